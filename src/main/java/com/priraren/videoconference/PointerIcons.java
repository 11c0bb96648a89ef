package com.priraren.videoconference;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.PointerIcon;

/**
 * Thin wrappers over PointerIcon, which needs API level 24.
 */
public abstract class PointerIcons {
    /**
     * f and f2 are the hotspot x and y within the bitmap.
     */
    public static PointerIcon createFromBitmap(Bitmap bitmap, float f, float f2) {
        return PointerIcon.create(bitmap, f, f2);
    }

    public static PointerIcon getSystemPointerIcon(Context context, int i) {
        return PointerIcon.getSystemIcon(context, i);
    }

    public static PointerIcon loadPointerIcon(Resources resources, int i) {
        return PointerIcon.load(resources, i);
    }
}
