package com.priraren.videoconference;

import android.graphics.drawable.Icon;
import android.net.Uri;

/**
 * Static accessors for android.graphics.drawable.Icon. Any non-Icon argument throws
 * ClassCastException.
 */
public abstract class IconFields {
    public static int getResId2(Object obj) {
        return ((Icon) obj).getResId();
    }

    public static String getResPackage2(Object obj) {
        return ((Icon) obj).getResPackage();
    }

    public static int getType2(Object obj) {
        return ((Icon) obj).getType();
    }

    public static Uri getUri2(Object obj) {
        return ((Icon) obj).getUri();
    }
}
