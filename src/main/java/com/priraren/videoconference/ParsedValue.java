package com.priraren.videoconference;

/** A built content item. */
public final class ParsedValue {
    public final Object content;

    public ParsedValue(Object content) {
        this.content = content;
    }

    /**
     * Content x prints as ContentInfoCompat{x}, and null content as ContentInfoCompat{null}.
     */
    @Override
    public String toString() {
        return "ContentInfoCompat{" + content + "}";
    }
}
