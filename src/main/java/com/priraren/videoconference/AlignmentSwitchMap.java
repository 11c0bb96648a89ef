/*
 * Builds a table indexed by Alignment ordinal giving START 1, END 2, CENTER 3 and 0 otherwise; a
 * NoSuchFieldError on any entry is swallowed alone.
 */
package com.priraren.videoconference;

public abstract class AlignmentSwitchMap {
    public static final int[] CASES = new int[Alignment.values().length];

    static {
        try {
            CASES[Alignment.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASES[Alignment.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASES[Alignment.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
