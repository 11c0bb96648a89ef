package com.priraren.videoconference;

/** One value of the meeting's store, replaced as a whole. */
public final class ObjectPool {
    private Object value;

    public ObjectPool(Object value) {
        this.value = value;
    }

    public synchronized Object getValue() {
        return value;
    }

    public synchronized void setValue(Object value) {
        this.value = value;
    }

    /** Borrows the value; release hands it back, changed or not. */
    public synchronized Object acquire() {
        return value;
    }

    public synchronized void release(Object value) {
        this.value = value;
    }
}
