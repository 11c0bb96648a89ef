/*
 * Stores unknown fields as parallel tag and value arrays whose first count slots are live; EMPTY
 * is one shared immutable instance, while create gives a mutable one with room for eight.
 */
package com.priraren.videoconference;

import java.util.Arrays;

/** The fields of a message that its type doesn't know: tags and their values. */
public final class UnknownFields {
    public static final UnknownFields EMPTY = new UnknownFields(0, new int[0], new Object[0], false);

    public int count;
    public int[] tags;
    public Object[] objects;
    public boolean isMutable;
    public int memoizedSerializedSize = -1;

    private UnknownFields(int count, int[] tags, Object[] objects, boolean isMutable) {
        this.count = count;
        this.tags = tags;
        this.objects = objects;
        this.isMutable = isMutable;
    }

    public static UnknownFields create() {
        return new UnknownFields(0, new int[8], new Object[8], true);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof UnknownFields)) {
            return false;
        }
        UnknownFields fields = (UnknownFields) other;
        // Only the first count tags and values take part, so spare capacity doesn't matter: a
        // mutable instance with count 0 equals EMPTY, and isMutable is ignored.
        return count == fields.count
                && Arrays.equals(Arrays.copyOf(tags, count), Arrays.copyOf(fields.tags, count))
                && Arrays.deepEquals(Arrays.copyOf(objects, count), Arrays.copyOf(fields.objects, count));
    }

    @Override
    public int hashCode() {
        // Hashes the same live slots that equals compares, so equal instances give equal hashes
        // whatever their array lengths.
        return 31 * (31 * count + Arrays.hashCode(Arrays.copyOf(tags, count)))
                + Arrays.deepHashCode(Arrays.copyOf(objects, count));
    }
}
