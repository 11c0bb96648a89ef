/*
 * Keeps four numbers as an immutable value and saves or loads them as a fixed 24-byte record: two
 * big-endian ints, then two big-endian longs. readFromFile reads in exactly the order that
 * writeToFile writes, so changing either order makes existing files unreadable or wrong.
 */
package com.priraren.videoconference;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class PersistedState {
    public final int firstInt;
    public final int secondInt;
    public final long firstLong;
    public final long secondLong;

    public PersistedState(int firstInt, int secondInt, long firstLong, long secondLong) {
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
    }

    /**
     * Throws EOFException if the file holds fewer than 24 bytes; any bytes after the first 24 are
     * ignored.
     */
    public static PersistedState readFromFile(File persistedFile) throws IOException {
        try (DataInputStream dataInputStream = new DataInputStream(new FileInputStream(persistedFile))) {
            return new PersistedState(dataInputStream.readInt(), dataInputStream.readInt(), dataInputStream.readLong(), dataInputStream.readLong());
        }
    }

    public final void writeToFile(File file) throws IOException {
        // The result of delete is ignored; FileOutputStream truncates an existing file in any
        // case.
        file.delete();
        try (DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file))) {
            dataOutputStream.writeInt(this.firstInt);
            dataOutputStream.writeInt(this.secondInt);
            dataOutputStream.writeLong(this.firstLong);
            dataOutputStream.writeLong(this.secondLong);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof PersistedState)) {
            return false;
        }
        PersistedState persistedState = (PersistedState) obj;
        return this.secondInt == persistedState.secondInt && this.firstLong == persistedState.firstLong && this.firstInt == persistedState.firstInt && this.secondLong == persistedState.secondLong;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal states get equal hashes; the
        // field order differs from the constructor's but only has to be consistent.
        return Objects.hash(this.secondInt, this.firstLong, this.firstInt, this.secondLong);
    }
}
