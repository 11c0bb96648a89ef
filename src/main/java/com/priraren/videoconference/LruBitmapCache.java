package com.priraren.videoconference;

import android.graphics.Bitmap;
import android.util.LruCache;

/** The shared in-memory bitmap cache, sized in kilobytes to an eighth of the heap. */
public final class LruBitmapCache extends LruCache<String, Bitmap> {
    public static final int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
    public static LruBitmapCache instance;

    public LruBitmapCache() {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount() / 1024;
    }
}
