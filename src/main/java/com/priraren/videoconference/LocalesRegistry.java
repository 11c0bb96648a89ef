package com.priraren.videoconference;

import androidx.collection.ArraySet;

import java.lang.ref.WeakReference;

/**
 * The app's UI delegates, as weak references, and the app's locales: fallback where the platform
 * keeps none, localesSynced once they have been synced with the platform's.
 */
public abstract class LocalesRegistry {
    public static final ArraySet<WeakReference<LocalesRegistry>> entries = new ArraySet<>();
    public static LocaleResult fallback;
    public static boolean localesSynced;
}
