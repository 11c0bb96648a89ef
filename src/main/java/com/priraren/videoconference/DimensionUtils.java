package com.priraren.videoconference;

/** Number helpers. */
public final class DimensionUtils {
    public static int roundToInt(double value) {
        return (int) Math.round(value);
    }

    /** An object's identity hash in hex, as toString shows it. */
    public static String identityHex(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }
}
