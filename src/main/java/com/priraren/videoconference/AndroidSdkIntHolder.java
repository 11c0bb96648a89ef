/*
 * Reads the Android API level once when the class loads, using reflection. sdkInt stays null when
 * Build.VERSION is absent, when its field is not an Integer, when reading it throws, or when the
 * value is not positive.
 */
package com.priraren.videoconference;

import java.lang.reflect.Field;

@SuppressWarnings("all")
public abstract class AndroidSdkIntHolder {
    public static final Integer sdkInt;

    static {
        Integer value;
        try {
            Class versionClass = Class.forName("android.os.Build$VERSION");
            Field sdkIntField = versionClass.getField("SDK_INT");
            Object sdkInt = sdkIntField.get((Object)null);
            value = sdkInt instanceof Integer ? (Integer)sdkInt : null;
        } catch (Throwable e) {
            value = null;
        }

        sdkInt = value != null && value.intValue() > 0 ? value : null;
    }
}
