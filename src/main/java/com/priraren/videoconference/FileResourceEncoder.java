package com.priraren.videoconference;

import java.io.File;

/** Writes a resource to a file. */
public interface FileResourceEncoder {
    boolean writeBitmap(Object bitmap, File bitmapFile, ResourceOptions options);

    EncodeMode createRequest(ResourceOptions options);
}
