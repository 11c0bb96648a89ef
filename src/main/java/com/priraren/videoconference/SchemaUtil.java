package com.priraren.videoconference;

/** Helpers for schemas. */
public final class SchemaUtil {
    private SchemaUtil() {
    }

    /** Gives the destination message the source message's unknown fields. */
    public static void copyField(UnknownFieldsHelper helper, Object source, Object destination) {
        helper.set(destination, helper.get(source));
    }
}
