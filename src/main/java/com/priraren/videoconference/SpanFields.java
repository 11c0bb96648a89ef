/*
 * Pairs each field number from 1 to 15 with its protobuf tag, so writers can emit field keys
 * without computing them.
 */
package com.priraren.videoconference;

/** The fields of ProtoMessage, in field-number order, with their wire types. */
public final class SpanFields {
    /**
     * The second argument is the tag, the field number times 8 plus the wire type: 10 is 1*8+2, a
     * length-delimited field.
     */
    public static final FieldDescriptor FIELD_1 = FieldDescriptor.of(1, 10, "field_1");
    public static final FieldDescriptor FIELD_2 = FieldDescriptor.of(2, 18, "field_2");
    public static final FieldDescriptor FIELD_3 = FieldDescriptor.of(3, 26, "field_3");
    public static final FieldDescriptor FIELD_4 = FieldDescriptor.of(4, 34, "field_4");
    public static final FieldDescriptor FIELD_5 = FieldDescriptor.of(5, 42, "field_5");
    /**
     * 48 is 6*8+0, a varint, unlike the length-delimited fields before it.
     */
    public static final FieldDescriptor FIELD_6 = FieldDescriptor.of(6, 48, "field_6");
    /**
     * 57 is 7*8+1, and 65 below is 8*8+1; both are 64-bit fixed-width fields.
     */
    public static final FieldDescriptor FIELD_7 = FieldDescriptor.of(7, 57, "field_7");
    public static final FieldDescriptor FIELD_8 = FieldDescriptor.of(8, 65, "field_8");
    public static final FieldDescriptor FIELD_9 = FieldDescriptor.of(9, 74, "field_9");
    public static final FieldDescriptor FIELD_10 = FieldDescriptor.of(10, 80, "field_10");
    public static final FieldDescriptor FIELD_11 = FieldDescriptor.of(11, 90, "field_11");
    public static final FieldDescriptor FIELD_12 = FieldDescriptor.of(12, 96, "field_12");
    public static final FieldDescriptor FIELD_13 = FieldDescriptor.of(13, 106, "field_13");
    public static final FieldDescriptor FIELD_14 = FieldDescriptor.of(14, 112, "field_14");
    public static final FieldDescriptor FIELD_15 = FieldDescriptor.of(15, 122, "field_15");
}
