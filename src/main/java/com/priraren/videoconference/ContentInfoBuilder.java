package com.priraren.videoconference;

import android.net.Uri;
import android.os.Bundle;

/** Builds a received content item (clip, source, flags, link, extras). */
public interface ContentInfoBuilder {
    void setFlags(int flags);

    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);

    ParsedWrapper build();
}
