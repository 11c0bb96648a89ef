package com.priraren.videoconference;

import android.graphics.Bitmap;

/** A pool of bitmaps to reuse. */
public interface BitmapCache {
    void put(Bitmap bitmap);
}
