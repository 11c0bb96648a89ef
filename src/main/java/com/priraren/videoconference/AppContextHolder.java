/*
 * Lazy singleton that holds the Firebase app's application context and the single
 * RemoteConfigProvider built from it. FirebaseApp must be initialized before the first getInstance
 * call. getService is synchronized, so concurrent first calls share one provider; a request for
 * any other class throws IllegalArgumentException.
 */
package com.priraren.videoconference;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/** The app's Firebase-side components, made on first request with the app's context. */
public final class AppContextHolder {
    private static AppContextHolder instance;
    private final Context context;
    private RemoteConfigProvider remoteConfigProvider;

    private AppContextHolder(Context context) {
        this.context = context;
    }

    public static synchronized AppContextHolder getInstance() {
        if (instance == null) {
            instance = new AppContextHolder(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public synchronized Object getService(Class<?> type) {
        if (type != RemoteConfigProvider.class) {
            throw new IllegalArgumentException("no component " + type.getName());
        }
        if (remoteConfigProvider == null) {
            remoteConfigProvider = new RemoteConfigProvider(context);
        }
        return remoteConfigProvider;
    }
}
