/*
 * Finds MediaStore image thumbnails and supplies content-URI fetchers and loaders, all through one
 * ContentResolver.
 */
package com.priraren.videoconference;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ThumbnailResolver implements ThumbnailQuery, UriFetcherFactory, SourceFactoryProvider {
    public static final String[] DATA_PROJECTION = {MediaStore.Images.ImageColumns.DATA};
    public final ContentResolver resolver;

    public ThumbnailResolver(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public Cursor queryThumbnail(Uri uri) {
        // The Uri's last path segment is taken as the image id. The query matches thumbnails of
        // kind 1 for that id and returns only the DATA column.
        String imageId = uri.getLastPathSegment();
        String[] selection = {imageId};
        // The Cursor is handed back open, so the caller must close it; ContentResolver.query may
        // also return null.
        return resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                DATA_PROJECTION,
                MediaStore.Images.Thumbnails.KIND + " = 1 AND " + MediaStore.Images.Thumbnails.IMAGE_ID + " = ?", selection,
                null);
    }

    @Override
    public LocalFetcher openUri(Uri uri) {
        // Each call creates a new fetcher over the same resolver and Uri.
        return new ContentUriFetcher(resolver, uri, 1);
    }

    @Override
    public ModelLoader createLoader(MultiLoaderFactory multiFactory) {
        return new UriSourceLoader(this);
    }
}
