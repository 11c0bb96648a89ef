package com.priraren.videoconference;

import android.os.LocaleList;

/** The platform's list of locales. */
public final class LocaleWrapper {
    public final LocaleList locales;

    public LocaleWrapper(LocaleList locales) {
        this.locales = locales;
    }
}
