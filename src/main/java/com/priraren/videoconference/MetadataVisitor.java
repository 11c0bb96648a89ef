/*
 * Declares two callbacks, one given a MediaExtractor and one a MediaMetadataRetriever, each with
 * an extra object; only the extractor callback may throw IOException.
 */
package com.priraren.videoconference;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MetadataVisitor {
    void visitExtractor(MediaExtractor extractor, Object object) throws IOException;

    void visitRetriever(MediaMetadataRetriever retriever, Object object);
}
