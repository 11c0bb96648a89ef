package com.priraren.videoconference;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor;

public abstract class AnchorTypeSwitchMap {
    /**
     * Maps each ConstraintAnchor.Type ordinal to a fixed case number from 1 to 9, and slots left at 0 match no
     * case. Because the array is sized by values().length, reordering constants keeps lookups
     * valid.
     */
    public static final int[] CASES = new int[ConstraintAnchor.Type.values().length];

    static {
        // Each assignment has its own try, so a constant absent at runtime skips only its slot.
        try {
            CASES[ConstraintAnchor.Type.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[ConstraintAnchor.Type.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[ConstraintAnchor.Type.TOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[ConstraintAnchor.Type.BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[ConstraintAnchor.Type.BASELINE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[ConstraintAnchor.Type.CENTER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[ConstraintAnchor.Type.CENTER_X.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[ConstraintAnchor.Type.CENTER_Y.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[ConstraintAnchor.Type.NONE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
