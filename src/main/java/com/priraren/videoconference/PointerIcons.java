/*
 * Static wrappers over Android PointerIcon factories, which build an icon from a bitmap, a system
 * icon type or a resource.
 */
package com.priraren.videoconference;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.PointerIcon;

public abstract class PointerIcons {
    /**
     * The hotspot coordinates give the point in the bitmap that tracks the pointer position.
     */
    public static PointerIcon createFromBitmap(Bitmap bitmap, float hotSpotX, float hotSpotY) {
        return PointerIcon.create(bitmap, hotSpotX, hotSpotY);
    }

    public static PointerIcon getSystemPointerIcon(Context context, int type) {
        return PointerIcon.getSystemIcon(context, type);
    }

    public static PointerIcon loadPointerIcon(Resources resources, int resourceId) {
        return PointerIcon.load(resources, resourceId);
    }
}
