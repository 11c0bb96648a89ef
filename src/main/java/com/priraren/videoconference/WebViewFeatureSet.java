package com.priraren.videoconference;

import androidx.webkit.internal.WebViewGlueCommunicator;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

/** WebView features that the served webkit library doesn't name, asked of the WebView itself. */
public enum WebViewFeatureSet {
    MESSAGE_PAYLOAD("WEB_MESSAGE_ARRAY_BUFFER");

    private final String feature;

    WebViewFeatureSet(String feature) {
        this.feature = feature;
    }

    public boolean isSupported() {
        return BoundaryInterfaceReflectionUtil.containsFeature(
                WebViewGlueCommunicator.getFactory().getWebViewFeatures(), feature);
    }
}
