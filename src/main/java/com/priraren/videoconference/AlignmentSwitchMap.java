package com.priraren.videoconference;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor;

public abstract class AlignmentSwitchMap {
    /**
     * Maps each o0o00o0 ordinal to a fixed case number from 1 to 9, and slots left at 0 match no
     * case. Because the array is sized by values().length, reordering constants keeps lookups
     * valid.
     */
    public static final int[] $SwitchMap$com$priraren$videoconference$o0o00o0 = new int[ConstraintAnchor.Type.values().length];

    static {
        // Each assignment has its own try, so a constant absent at runtime skips only its slot.
        try {
            $SwitchMap$com$priraren$videoconference$o0o00o0[ConstraintAnchor.Type.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$priraren$videoconference$o0o00o0[ConstraintAnchor.Type.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$priraren$videoconference$o0o00o0[ConstraintAnchor.Type.TOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$priraren$videoconference$o0o00o0[ConstraintAnchor.Type.BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$priraren$videoconference$o0o00o0[ConstraintAnchor.Type.BASELINE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$priraren$videoconference$o0o00o0[ConstraintAnchor.Type.CENTER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$priraren$videoconference$o0o00o0[ConstraintAnchor.Type.CENTER_X.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$priraren$videoconference$o0o00o0[ConstraintAnchor.Type.CENTER_Y.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$priraren$videoconference$o0o00o0[ConstraintAnchor.Type.NONE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
