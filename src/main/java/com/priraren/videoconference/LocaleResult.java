/*
 * Holds one LocaleWrapper around a platform LocaleList, with a shared EMPTY instance built once
 * when the class loads.
 */
package com.priraren.videoconference;

import android.os.LocaleList;

/** A list of locales; EMPTY has none. */
public final class LocaleResult {
    public static final LocaleResult EMPTY = new LocaleResult(new LocaleWrapper(LocaleList.getEmptyLocaleList()));
    public final LocaleWrapper wrapper;

    public LocaleResult(LocaleWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
