package com.priraren.videoconference;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.HashSet;
import java.util.Set;

/** Passes measurement events on to a connector listener; events names those it passes. */
public final class AnalyticsConduit {
    public final Set<String> events = new HashSet<>();
    public final AnalyticsConnector.AnalyticsConnectorListener listener;

    public AnalyticsConduit(AnalyticsConnector.AnalyticsConnectorListener listener) {
        this.listener = listener;
    }
}
