package com.priraren.videoconference;

import android.graphics.Rect;
import android.view.View;

/** Clips a view to a rectangle. */
public final class ViewRectHelper {
    public static void applyRect(Rect rect, View view) {
        view.setClipBounds(rect);
    }
}
