package com.priraren.videoconference;

/**
 * An immutable message whose encoded size is computed once and handed to the superclass.
 * computeSize and writeTo must cover the same fields with matching conditions, or the stored size
 * will not fit what is written.
 */
public final class ProtoMessage extends ProtoMessage2 {
    public static final byte[] EMPTY_BYTES = new byte[0];

    public final String firstString;
    public final String secondString;
    public final byte[] firstBytes;
    public final String thirdString;
    public final byte[] secondBytes;
    public final IntegerValue mode;
    public final long firstLong;
    public final long secondLong;
    public final oo000Ooo[] firstMessages;
    public final int firstCount;
    public final b[] firstItems;
    public final int secondCount;
    public final b[] secondItems;
    public final int thirdCount;
    public final oo000Ooo trailingMessage;

    public ProtoMessage(
            String firstString,
            String secondString,
            byte[] firstBytes,
            String thirdString,
            byte[] secondBytes,
            IntegerValue mode,
            long firstLong,
            long secondLong,
            oo000Ooo[] firstMessages,
            int firstCount,
            b[] firstItems,
            int secondCount,
            b[] secondItems,
            int thirdCount,
            oo000Ooo trailingMessage) {
        // Java requires super(...) to come first, so the size is computed from the arguments
        // before any field is assigned.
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
            oo000Ooo[] firstMessages,
            int firstCount,
            b[] firstItems,
            int secondCount,
            b[] secondItems,
            int thirdCount,
            oo000Ooo trailingMessage) {
        int size = 0;
        o0O00OOO field = ooOOoOO.OooO00o;
        // Null strings add nothing, just as writeTo skips them. firstString uses the size term
        // oo0o00Oo.OooO00o and the writer method ooOO, while the other two strings use OooO0O0 and
        // OoooooO. Keep each pair together when editing.
        size += firstString == null ? 0 : (field.OooO0OO + oo0o00Oo.OooO00o);
        field = ooOOoOO.OooO0O0;
        size += secondString == null ? 0 : (field.OooO0OO + oo0o00Oo.OooO0O0);
        // Byte arrays, longs, repeated arrays, counts and trailingMessage are sized by helpers
        // that receive the raw value. Whether null, empty or zero adds anything is decided inside
        // those helpers.
        size +=
                oo0o00Oo.OooO0O0(ooOOoOO.OooO0OO, firstBytes);
        field = ooOOoOO.OooO0Oo;
        size += thirdString == null ? 0 : (field.OooO0OO + oo0o00Oo.OooO0O0);
        size +=
                oo0o00Oo.OooO0O0(ooOOoOO.OooO0o0, secondBytes);
        field = ooOOoOO.OooO0o;
        int numValue = mode.OooO00o;
        // A zero mode adds nothing, matching the check in writeTo. Otherwise the field's OooO0OO
        // is added, plus the encoded length of the value.
        if (numValue != 0) {
            size += field.OooO0OO;
            if (numValue >= 0) {
                size += o0Oo00o.OooO00o(numValue);
            } else {
                // a negative value always takes ten bytes
                size += 10;
            }
        }
        size +=
                oo0o00Oo.OooO0OO(ooOOoOO.OooO0oO, firstLong);
        size +=
                oo0o00Oo.OooO0OO(ooOOoOO.OooO0oo, secondLong);
        size +=
                oo0o00Oo.OooO0o0(ooOOoOO.OooO, firstMessages);
        size +=
                oo0o00Oo.OooO0o(ooOOoOO.OooOO0, firstCount);
        size +=
                oo0o00Oo.OooO0o0(ooOOoOO.OooOO0O, firstItems);
        size +=
                oo0o00Oo.OooO0o(ooOOoOO.OooOO0o, secondCount);
        size +=
                oo0o00Oo.OooO0o0(ooOOoOO.OooOOO0, secondItems);
        size +=
                oo0o00Oo.OooO0o(ooOOoOO.OooOOO, thirdCount);
        size +=
                oo0o00Oo.OooO0Oo(ooOOoOO.OooOOOO, trailingMessage);
        return size;
    }

    @Override
    public final void writeTo(ProtoWriter output) {
        o0O00OOO field = ooOOoOO.OooO00o;
        String value = firstString;
        if (value == null) {
            // A null firstString writes nothing. Calling output.getClass() still throws
            // NullPointerException for a null output, so both branches reject a null writer.
            output.getClass();
        } else {
            output.ooOO(field, value);
        }
        field = ooOOoOO.OooO0O0;
        value = secondString;
        if (value != null) {
            output.OoooooO(field, value);
        }
        output.OooOOoo(ooOOoOO.OooO0OO, firstBytes);
        field = ooOOoOO.OooO0Oo;
        value = thirdString;
        if (value != null) {
            output.OoooooO(field, value);
        }
        output.OooOOoo(ooOOoOO.OooO0o0, secondBytes);
        field = ooOOoOO.OooO0o;
        IntegerValue value0 = mode;
        // Mode is skipped at 0 because computeSize counted no bytes for it. Writing it anyway
        // would exceed the size given to the superclass.
        if (value0.OooO00o != 0) {
            output.OoooOOO(field, value0);
        }
        field = ooOOoOO.OooO0oO;
        long value1 = firstLong;
        if (value1 != 0) {
            output.OooooOo(field, value1);
        }
        field = ooOOoOO.OooO0oo;
        value1 = secondLong;
        if (value1 != 0) {
            output.OooooOo(field, value1);
        }
        output.OooO0oO(ooOOoOO.OooO, firstMessages);
        field = ooOOoOO.OooOO0;
        int value2 = firstCount;
        if (value2 != 0) {
            output.o00O0O(field, value2);
        }
        output.OooO0oO(ooOOoOO.OooOO0O, firstItems);
        field = ooOOoOO.OooOO0o;
        value2 = secondCount;
        if (value2 != 0) {
            output.o00O0O(field, value2);
        }
        output.OooO0oO(ooOOoOO.OooOOO0, secondItems);
        field = ooOOoOO.OooOOO;
        value2 = thirdCount;
        if (value2 != 0) {
            output.o00O0O(field, value2);
        }
        output.OooO0Oo(ooOOoOO.OooOOOO, trailingMessage);
    }
}
