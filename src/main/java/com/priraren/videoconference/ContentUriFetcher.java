package com.priraren.videoconference;

import android.content.ContentResolver;
import android.net.Uri;

/** Fetches a content Uri's data through a content resolver; kind tells the data's form. */
public final class ContentUriFetcher implements LocalFetcher {
    public final ContentResolver resolver;
    public final Uri uri;
    public final int kind;

    public ContentUriFetcher(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
        this.kind = kind;
    }
}
