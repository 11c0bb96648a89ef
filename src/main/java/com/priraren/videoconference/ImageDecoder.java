package com.priraren.videoconference;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.Response;

/** Decodes an image response; a body that isn't an image is a parse error. */
public final class ImageDecoder {
    public static AppEventHandler decode(Response response) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        return new AppEventHandler(bitmap, 1);
    }
}
