package com.priraren.videoconference;

/** A font provider found on the device, and the loader of its fonts. */
public final class FontProviderResult {
    public final FontLoader loader;

    public FontProviderResult(FontLoader loader) {
        this.loader = loader;
    }
}
