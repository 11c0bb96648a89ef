package com.priraren.videoconference;

import androidx.webkit.internal.WebViewGlueCommunicator;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

/** Reaches the support-library glue inside the device's WebView. */
public final class WebViewGlue {
    private WebViewGlue() {
    }

    /** The WebView's provider factory; ClassNotFoundException when the WebView has no glue. */
    public static InvocationHandler loadProviderFactory()
            throws IllegalAccessException, InvocationTargetException, ClassNotFoundException, NoSuchMethodException {
        Class<?> glue = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false,
                WebViewGlueCommunicator.getWebViewClassLoader());
        return (InvocationHandler) glue.getDeclaredMethod("createWebViewProviderFactory").invoke(null);
    }
}
