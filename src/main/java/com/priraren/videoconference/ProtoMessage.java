/*
 * Holds a fifteen-field message. Its encoded size is computed once from the constructor arguments
 * and handed to SizedMessage, and writeTo emits the same fields in order FIELD_1 through FIELD_15.
 * A field added to or removed from writeTo needs the matching term in computeSize, or the stored
 * size will not match the bytes written.
 */
package com.priraren.videoconference;

public final class ProtoMessage extends SizedMessage {
    public static final byte[] EMPTY_BYTES = new byte[0];

    public final String firstString;
    public final String secondString;
    public final byte[] firstBytes;
    public final String thirdString;
    public final byte[] secondBytes;
    /**
     * Must not be null: computeSize reads mode.value during construction.
     */
    public final IntegerValue mode;
    public final long firstLong;
    public final long secondLong;
    public final SizedMessage[] firstMessages;
    /**
     * The three counts are written as unsigned ints, and only when non-zero.
     */
    public final int firstCount;
    public final SizedMessage[] firstItems;
    public final int secondCount;
    public final SizedMessage[] secondItems;
    public final int thirdCount;
    public final SizedMessage trailingMessage;

    public ProtoMessage(
            String firstString,
            String secondString,
            byte[] firstBytes,
            String thirdString,
            byte[] secondBytes,
            IntegerValue mode,
            long firstLong,
            long secondLong,
            SizedMessage[] firstMessages,
            int firstCount,
            SizedMessage[] firstItems,
            int secondCount,
            SizedMessage[] secondItems,
            int thirdCount,
            SizedMessage trailingMessage) {
        // The size must be known before the super call, which comes before any field is set.
        // computeSize is therefore static and works only on the arguments.
        super(
                computeSize(
                        firstString,
                        secondString,
                        firstBytes,
                        thirdString,
                        secondBytes,
                        mode,
                        firstLong,
                        secondLong,
                        firstMessages,
                        firstCount,
                        firstItems,
                        secondCount,
                        secondItems,
                        thirdCount,
                        trailingMessage));
        this.firstString = firstString;
        this.secondString = secondString;
        this.firstBytes = firstBytes;
        this.thirdString = thirdString;
        this.secondBytes = secondBytes;
        this.mode = mode;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.firstMessages = firstMessages;
        this.firstCount = firstCount;
        this.firstItems = firstItems;
        this.secondCount = secondCount;
        this.secondItems = secondItems;
        this.thirdCount = thirdCount;
        this.trailingMessage = trailingMessage;
    }

    private static int computeSize(
            String firstString,
            String secondString,
            byte[] firstBytes,
            String thirdString,
            byte[] secondBytes,
            IntegerValue mode,
            long firstLong,
            long secondLong,
            SizedMessage[] firstMessages,
            int firstCount,
            SizedMessage[] firstItems,
            int secondCount,
            SizedMessage[] secondItems,
            int thirdCount,
            SizedMessage trailingMessage) {
        int size = 0;
        // One field variable is reused for each descriptor in turn.
        FieldDescriptor field = SpanFields.FIELD_1;
        // Null strings add nothing, just as writeTo skips them. firstString is written with
        // writeString, the other two strings with writeStringValue.
        size += firstString == null ? 0 : ProtoSizer.sizeOfString(field, firstString);
        field = SpanFields.FIELD_2;
        size += ProtoSizer.sizeOfString(field, secondString);
        size +=
                ProtoSizer.sizeOfBytes(SpanFields.FIELD_3, firstBytes);
        field = SpanFields.FIELD_4;
        size += ProtoSizer.sizeOfString(field, thirdString);
        size +=
                ProtoSizer.sizeOfBytes(SpanFields.FIELD_5, secondBytes);
        field = SpanFields.FIELD_6;
        int numValue = mode.value;
        // A zero mode adds nothing, matching the check in writeTo. Otherwise the field's tag size
        // is added, plus the encoded length of the value.
        if (numValue != 0) {
            size += field.size;
            // A non-negative value adds the varint length from sizeOfVarint; for example, 300
            // needs nine bits, which is two bytes at seven bits per byte. A negative int is
            // sign-extended to 64 bits, which fills ten bytes.
            if (numValue >= 0) {
                size += ProtoBuffer.sizeOfVarint(numValue);
            } else {
                // a negative value always takes ten bytes
                size += 10;
            }
        }
        // writeTo writes each long only when it is non-zero.
        size +=
                ProtoSizer.sizeOfFixed64(SpanFields.FIELD_7, firstLong);
        size +=
                ProtoSizer.sizeOfFixed64(SpanFields.FIELD_8, secondLong);
        // The three message arrays and trailingMessage are sized and written with no check here,
        // so any empty or null handling falls to ProtoSizer and ProtoWriter.
        size +=
                ProtoSizer.sizeOfArray(SpanFields.FIELD_9, firstMessages);
        // Counts are sized as unsigned 32-bit values to match writeUnsignedInt in writeTo.
        size +=
                ProtoSizer.sizeOfUInt32(SpanFields.FIELD_10, firstCount);
        size +=
                ProtoSizer.sizeOfArray(SpanFields.FIELD_11, firstItems);
        size +=
                ProtoSizer.sizeOfUInt32(SpanFields.FIELD_12, secondCount);
        size +=
                ProtoSizer.sizeOfArray(SpanFields.FIELD_13, secondItems);
        size +=
                ProtoSizer.sizeOfUInt32(SpanFields.FIELD_14, thirdCount);
        size +=
                ProtoSizer.sizeOfMessage(SpanFields.FIELD_15, trailingMessage);
        return size;
    }

    @Override
    public final void writeTo(ProtoWriter output) {
        // Field order here follows descriptor order, FIELD_1 to FIELD_15.
        FieldDescriptor field = SpanFields.FIELD_1;
        String value = firstString;
        if (value == null) {
            // With no firstString nothing is written, but getClass() still throws
            // NullPointerException if output is null.
            output.getClass();
        } else {
            output.writeString(field, value);
        }
        field = SpanFields.FIELD_2;
        value = secondString;
        // A null secondString or thirdString is skipped, while both byte arrays are always passed
        // to writeBytes.
        if (value != null) {
            output.writeStringValue(field, value);
        }
        output.writeBytes(SpanFields.FIELD_3, firstBytes);
        field = SpanFields.FIELD_4;
        value = thirdString;
        if (value != null) {
            output.writeStringValue(field, value);
        }
        output.writeBytes(SpanFields.FIELD_5, secondBytes);
        field = SpanFields.FIELD_6;
        IntegerValue value0 = mode;
        // A zero mode is omitted, as in computeSize.
        if (value0.value != 0) {
            output.writeIntegerValue(field, value0);
        }
        field = SpanFields.FIELD_7;
        long value1 = firstLong;
        // Zero-valued longs are not written.
        if (value1 != 0) {
            output.writeFixedLong(field, value1);
        }
        field = SpanFields.FIELD_8;
        value1 = secondLong;
        if (value1 != 0) {
            output.writeFixedLong(field, value1);
        }
        output.writeArray(SpanFields.FIELD_9, firstMessages);
        field = SpanFields.FIELD_10;
        int value2 = firstCount;
        // A zero count is skipped, so the reader sees the field as absent.
        if (value2 != 0) {
            output.writeUnsignedInt(field, value2);
        }
        output.writeArray(SpanFields.FIELD_11, firstItems);
        field = SpanFields.FIELD_12;
        value2 = secondCount;
        if (value2 != 0) {
            output.writeUnsignedInt(field, value2);
        }
        output.writeArray(SpanFields.FIELD_13, secondItems);
        field = SpanFields.FIELD_14;
        value2 = thirdCount;
        if (value2 != 0) {
            output.writeUnsignedInt(field, value2);
        }
        // trailingMessage goes out last, unconditionally.
        output.writeMessage(SpanFields.FIELD_15, trailingMessage);
    }
}
