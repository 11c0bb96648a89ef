package com.priraren.videoconference;

import android.database.Cursor;
import android.net.Uri;

/** Finds the thumbnail of a media Uri. */
public interface ThumbnailQuery {
    Cursor queryThumbnail(Uri uri);
}
