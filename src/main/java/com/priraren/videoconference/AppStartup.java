package com.priraren.videoconference;

/** The meeting SDK's event bus (AppState.eventBus), made once at app start. */
public final class AppStartup {
    public static void initialize() {
        if (AppState.eventBus == null) {
            AppState.eventBus = new AppStartup();
        }
    }
}
