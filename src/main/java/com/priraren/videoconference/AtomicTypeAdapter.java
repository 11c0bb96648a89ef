/*
 * Converts AtomicLong and AtomicLongArray values to and from JSON numbers by passing each long
 * through a delegate adapter, or adds null handling around a delegate for any other type. The kind
 * chosen at construction picks the branch in both read and write, so one instance always reads and
 * writes the same form.
 */
package com.priraren.videoconference;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicTypeAdapter extends TypeAdapter {
    public final TypeAdapter delegate;
    public final int kind;

    // kind 0: AtomicLong, 1: AtomicLongArray, otherwise: null-safe wrapper around the delegate
    public AtomicTypeAdapter(TypeAdapter delegate, int kind) {
        super();
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        Object rawValue;
        switch (kind) {
            case 0:
                // The delegate must produce a Number; its long value seeds the new AtomicLong.
                Number n = (Number) delegate.read(reader);
                return new AtomicLong(n.longValue());
            case 1:
                // Longs are buffered first because an AtomicLongArray has a fixed length; for [3,
                // 5] the list holds two values, and a length-2 array then gets 3 and 5.
                ArrayList<Long> tempList = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    tempList.add(((Number) delegate.read(reader)).longValue());
                }
                reader.endArray();
                int count = tempList.size();
                AtomicLongArray array = new AtomicLongArray(count);
                for (int i = 0; i < count; i++) {
                    array.set(i, tempList.get(i));
                }
                return array;
            default:
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                } else {
                    rawValue = delegate.read(reader);
                    return rawValue;
                }
        }
    }

    @Override
    public final void write(JsonWriter writer, Object val) throws IOException {
        int len;
        AtomicLongArray arr;
        switch (kind) {
            case 0:
                // Only the current value is written, as a Long, so the JSON holds a plain number.
                Long val2 = ((AtomicLong) val).get();
                delegate.write(writer, val2);
                return;
            case 1:
                arr = (AtomicLongArray) val;
                writer.beginArray();
                len = arr.length();
                // Each element goes through the delegate in index order, the same order the read
                // loop fills the array.
                for (int i = 0; i < len; i++) {
                    Long val3 = arr.get(i);
                    delegate.write(writer, val3);
                }
                writer.endArray();
                return;
            default:
                // A null value is written as JSON null without calling the delegate, matching the
                // NULL check in read.
                if (val == null) {
                    writer.nullValue();
                } else {
                    delegate.write(writer, val);
                }
                return;
        }
    }
}
