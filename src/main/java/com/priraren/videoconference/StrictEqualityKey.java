package com.priraren.videoconference;

import com.bumptech.glide.request.RequestOptions;

public final class StrictEqualityKey extends RequestOptions {
    @Override
    public final boolean equals(Object obj) {
        // Requires the exact type, so plain RequestOptions never equal this.
        return obj instanceof StrictEqualityKey && super.equals(obj);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }
}
