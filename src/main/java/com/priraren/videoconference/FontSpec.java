package com.priraren.videoconference;

/** A text's font: family, name and style. */
public final class FontSpec {
    public String family;
    public String name;
    public String style;
}
