package com.priraren.videoconference;

public final class StrictEqualityKey extends BaseEqualityKey {
    @Override
    public final boolean equals(Object obj) {
        // Requires the exact type, so a plain BaseEqualityKey never equals this.
        return obj instanceof StrictEqualityKey && super.equals(obj);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }
}
