package com.priraren.videoconference;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Remote Config's fetch side: the metadata store (which also prepares a fetch), the headers sent
 * with every fetch, and the executor fetches run on.
 */
public final class ConfigCore {
    /** Twelve hours, in seconds. */
    public static final long DEFAULT_FETCH_INTERVAL = 12 * 60 * 60;
    public final Context context;
    public final ConfigMetadataStore metadataStore;
    public final ConfigMetadataStore fetchClient;
    public final HashMap<String, String> defaults = new HashMap<>();
    public final Executor backgroundExecutor = Executors.newSingleThreadExecutor();

    public ConfigCore(Context context) {
        this.context = context;
        this.metadataStore = new ConfigMetadataStore(context);
        this.fetchClient = metadataStore;
    }
}
