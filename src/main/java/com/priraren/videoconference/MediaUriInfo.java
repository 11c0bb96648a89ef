/*
 * Immutable holder of a media Uri with three int values and an enabled flag, all set at
 * construction.
 */
package com.priraren.videoconference;

import android.net.Uri;

public final class MediaUriInfo {
    public final Uri uri;
    public final int firstInt;
    public final int secondInt;
    public final boolean enabled;
    public final int thirdInt;

    public MediaUriInfo(Uri uri, int first, int second, boolean enabled, int third) {
        // getClass() throws on a null uri, so no instance holds one.
        uri.getClass();
        this.uri = uri;
        this.firstInt = first;
        this.secondInt = second;
        this.enabled = enabled;
        this.thirdInt = third;
    }
}
