/*
 * Saves the chosen minimum fetch interval into the Remote Config metadata preferences, where the
 * following fetches read it as the least time between server fetches.
 */
package com.priraren.videoconference;

import java.util.concurrent.Callable;

/** Kind 2 stores Remote Config settings for the fetches that follow. */
public final class FetchTask implements Callable<Void> {
    public final int kind;
    public final RemoteConfigClient client;
    public final FetchSettings settings;

    public FetchTask(int kind, RemoteConfigClient client, FetchSettings settings) {
        this.kind = kind;
        this.client = client;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // The value is stored in seconds, and commit writes it before call returns, so a fetch
        // that runs afterwards already sees it.
        client.configCore.metadataStore.prefs.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumInterval).commit();
        return null;
    }
}
