/*
 * Holds the platform API level, read once in the static initializer. SDK_INT is null off Android,
 * after any reflection failure, or when the read value is zero or negative.
 */
package com.priraren.videoconference;

import java.lang.reflect.Field;

@SuppressWarnings("all")
public abstract class AndroidSdkVersion {
    public static final Integer SDK_INT;

    static {
        Integer sdkInt;
        try {
            // Read Build.VERSION.SDK_INT reflectively so this also loads outside Android
            Class<?> versionClass = Class.forName("android.os.Build$VERSION");
            Field sdkIntField = versionClass.getField("SDK_INT");
            Object versionValue = sdkIntField.get(null);
            sdkInt = (versionValue instanceof Integer) ? (Integer) versionValue : null;
        } catch (Throwable ignore) {
            sdkInt = null;
        }
        // A zero or negative level is treated like a failed read, so callers need only a null
        // check before using the value.
        SDK_INT = (sdkInt != null && sdkInt > 0) ? sdkInt : null;
    }
}
