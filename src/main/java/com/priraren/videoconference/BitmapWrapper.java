package com.priraren.videoconference;

import android.graphics.Bitmap;

/** A bitmap and the pool it returns to. */
public final class BitmapWrapper {
    public final Bitmap bitmap;
    public final BitmapCache cache;

    public BitmapWrapper(Bitmap bitmap, BitmapCache cache) {
        this.bitmap = bitmap;
        this.cache = cache;
    }
}
