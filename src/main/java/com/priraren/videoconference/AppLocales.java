/*
 * Thin wrappers that cast an untyped object to the platform LocaleManager, then set or read the
 * per-app locale list through it.
 */
package com.priraren.videoconference;

import android.app.LocaleManager;
import android.os.LocaleList;

public abstract class AppLocales {
    public static void setAppLocales(Object localeManager, LocaleList str) {
        ((LocaleManager) localeManager).setApplicationLocales(str);
    }

    public static LocaleList getAppLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }
}
