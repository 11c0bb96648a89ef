package com.priraren.videoconference;

/** Number helpers of the call screens. */
public final class DimensionUtils {
    public static int roundToInt(double value) {
        return (int) Math.round(value);
    }
}
