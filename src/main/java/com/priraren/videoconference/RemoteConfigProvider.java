/*
 * Creates the Remote Config client on the first request and returns that same client afterwards;
 * the method is synchronized, so concurrent first calls still make only one.
 */
package com.priraren.videoconference;

import android.content.Context;

/** Gives the app's one Remote Config client. */
public final class RemoteConfigProvider {
    private final Context context;
    private RemoteConfigClient client;

    public RemoteConfigProvider(Context context) {
        this.context = context;
    }

    public synchronized RemoteConfigClient getRemoteConfig() {
        if (client == null) {
            client = new RemoteConfigClient(context);
        }
        return client;
    }
}
