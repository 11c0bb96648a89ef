/*
 * Maps each EncodingMode ordinal to a small switch case number: DEFAULT to 1, SIGNED to 2 and
 * FIXED to 3. A slot that is never assigned stays 0.
 */
package com.priraren.videoconference;

public abstract class EnumOrdinalMap {
    // Switch lookup table indexed by EncodingMode ordinal.
    public static final int[] ENCODING_MODE = new int[EncodingMode.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time raises
        // NoSuchFieldError, skips only that entry and leaves its slot 0.
        try {
            ENCODING_MODE[EncodingMode.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ENCODING_MODE[EncodingMode.SIGNED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ENCODING_MODE[EncodingMode.FIXED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
