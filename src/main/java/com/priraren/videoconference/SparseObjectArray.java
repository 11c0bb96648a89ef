/*
 * Maps int keys to objects using two parallel arrays kept sorted by key, so lookups use binary
 * search over the first size entries. put appends keys larger than the last one and hands every
 * other key to insert. insert overwrites a matching key, reuses a slot marked DELETED at the
 * insertion point, or grows and shifts the arrays. Both grow paths size the new arrays the same
 * way, from a byte count rounded up to 2^n - 12. get treats DELETED slots as absent.
 */
package com.priraren.videoconference;

public final class SparseObjectArray implements Cloneable {
    // Marks a removed slot that insert can reuse.
    public static final Object DELETED = new Object();
    /**
     * Number of live slots; entries at and beyond it in keys and values are spare capacity.
     */
    public int size;
    public int[] keys;
    public Object[] values;

    public SparseObjectArray() {
        // Initial capacity: the smallest (2^n - 12)-byte block holding at least 40 bytes, in 4-byte slots.
        int arrayMinSize = 4;
        // Trace: n=4 gives 4 bytes, n=5 gives 20, and n=6 gives 52, the first of these to reach
        // 40, so the arrays start with 52 / 4 = 13 slots.
        while (true) {
            if (arrayMinSize < 32) {
                int targetByteSize = (1 << arrayMinSize) - 12;
                if (40 > targetByteSize) {
                    arrayMinSize++;
                    continue;
                }
                arrayMinSize = targetByteSize;
            } else {
                arrayMinSize = 40;
            }
            break;
        }
        arrayMinSize /= 4;
        keys = new int[arrayMinSize];
        values = new Object[arrayMinSize];
    }

    public final void put(int key, Object value) {
        int n = this.size;
        // Keys past the current last one are appended; anything else goes through insert.
        if (n == 0 || key > this.keys[n - 1]) {
            int i = 4;
            // Growing when full: with n = 13, (13 + 1) * 4 = 56 bytes rounds up to 2^7 - 12 = 116,
            // which gives 29 slots, and the old contents are copied to the front.
            if (n >= this.keys.length) {
                int arrayMinSize = (n + 1) * 4;
                while (true) {
                    if (i >= 32) {
                        break;
                    }
                    int targetByteSize = (1 << i) - 12;
                    if (arrayMinSize > targetByteSize) {
                        i++;
                    } else {
                        arrayMinSize = targetByteSize;
                        break;
                    }
                }
                int arrayMinSize2 = arrayMinSize / 4;
                int[] nkeys = new int[arrayMinSize2];
                Object[] nvalues = new Object[arrayMinSize2];
                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
                this.keys = nkeys;
                this.values = nvalues;
            }
            this.keys[n] = key;
            this.values[n] = value;
            this.size = n + 1;
            return;
        }
        // Keys at or below the last one need insert's search so that the sorted order holds.
        insert(key, value);
    }

    @Override
    public final SparseObjectArray clone() {
        try {
            // The arrays are cloned so the copy's puts do not write into this map's arrays; the
            // stored values themselves are shared.
            SparseObjectArray clone = (SparseObjectArray) super.clone();
            clone.keys = this.keys.clone();
            clone.values = this.values.clone();
            return clone;
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
    }

    public final Object get(int key, Integer valueIfKeyNotFound) {
        Object obj;
        int i = java.util.Arrays.binarySearch(this.keys, 0, this.size, key);
        // A negative search result means the key is absent; absent keys and DELETED slots both
        // yield the caller's fallback.
        return (i < 0 || (obj = this.values[i]) == DELETED) ? valueIfKeyNotFound : obj;
    }

    public final void insert(int key, Object value) {
        int i = java.util.Arrays.binarySearch(this.keys, 0, this.size, key);
        if (i >= 0) {
            this.values[i] = value;
            return;
        }
        // ~i recovers the insertion point, which is the index of the first key larger than key.
        int lo = ~i;
        // A DELETED slot at the insertion point can take the new key in place, since it sits
        // between a smaller key and a larger one; otherwise a new slot is opened.
        if (lo >= this.size || this.values[lo] != DELETED) {
            if (this.size >= this.keys.length) {
                int arrayMinSize = (this.size + 1) * 4;
                int i2 = 4;
                while (true) {
                    if (i2 >= 32) {
                        break;
                    }
                    int targetByteSize = (1 << i2) - 12;
                    if (arrayMinSize <= targetByteSize) {
                        arrayMinSize = targetByteSize;
                        break;
                    }
                    i2++;
                }
                int arrayMinSize2 = arrayMinSize / 4;
                int[] nkeys = new int[arrayMinSize2];
                Object[] nvalues = new Object[arrayMinSize2];
                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
                this.keys = nkeys;
                this.values = nvalues;
            }
            // Entries from lo to the end move one place right to open slot lo.
            int i3 = this.size - lo;
            if (i3 != 0) {
                int[] iArr = this.keys;
                System.arraycopy(iArr, lo, iArr, lo + 1, i3);
                Object[] objArr = this.values;
                System.arraycopy(objArr, lo, objArr, lo + 1, this.size - lo);
            }
            this.keys[lo] = key;
            this.values[lo] = value;
            this.size++;
            return;
        }
        this.keys[lo] = key;
        this.values[lo] = value;
    }

    @Override
    public final String toString() {
        if (this.size <= 0) {
            return "{}";
        }
        StringBuilder buffer = new StringBuilder(this.size * 28);
        buffer.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = this.keys[i];
            buffer.append(key);
            buffer.append('=');
            Object value = this.values[i];
            // A map that holds itself prints a marker instead of recursing into its own toString.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
