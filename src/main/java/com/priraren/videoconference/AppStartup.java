package com.priraren.videoconference;

import org.json.JSONObject;

/** The meeting SDK's event bus (AppState.eventBus), made once at app start. */
public final class AppStartup extends CallbackRegistry {
    public static void initialize() {
        if (AppState.eventBus == null) {
            AppState.eventBus = new AppStartup();
        }
    }

    /** A stats monitor for a producer's source; it is kept until the connection fails. */
    public ProducerStatsMonitor bindProducer(StatsSource source, JSONObject data) {
        ProducerCallback callback = new ProducerCallback(source, data);
        callbacks.add(callback);
        return callback;
    }

    /** A closed stream's stats monitor is dropped. */
    public void removeSource(Object source) {
        callbacks.remove(source);
    }
}
