/*
 * Builds a Glide disk-cache key from everything that changes a decoded resource's bytes. The key's
 * digest is fed the size, signature, source key, transformation, options and resource class, in
 * that order. equals and hashCode compare and hash the same seven fields, so two equal keys find
 * the same cache entry.
 */
package com.priraren.videoconference;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Objects;

/** The disk-cache key of a decoded resource: its source, signature, size, transformation and class. */
public final class DiskCacheKey implements Key {
    public final ArrayPool pool;
    public final Key sourceKey;
    public final Key signature;
    public final int width;
    public final int height;
    public final Transformation transformation;
    public final Class resourceClass;
    public final Options options;

    public DiskCacheKey(ArrayPool pool, Key sourceKey, Key signature, int width, int height,
                        Transformation transformation, Class resourceClass, Options options) {
        this.pool = pool;
        this.sourceKey = sourceKey;
        this.signature = signature;
        this.width = width;
        this.height = height;
        this.transformation = transformation;
        this.resourceClass = resourceClass;
        this.options = options;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Width and height go in as two big-endian 4-byte ints in an 8-byte buffer, so 100×50 and
        // 50×100 give different bytes.
        messageDigest.update(ByteBuffer.allocate(8).putInt(width).putInt(height).array());
        // The order of these updates is part of the key: reordering them changes every digest, so
        // entries written under the old order are no longer found.
        signature.updateDiskCacheKey(messageDigest);
        sourceKey.updateDiskCacheKey(messageDigest);
        // With no transformation nothing is added here, and the next part of the digest follows
        // straight on.
        if (transformation != null) {
            transformation.updateDiskCacheKey(messageDigest);
        }
        options.updateDiskCacheKey(messageDigest);
        // The class name is written with Key.CHARSET (UTF-8), so the same class gives the same
        // bytes on every device.
        messageDigest.update(resourceClass.getName().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DiskCacheKey)) {
            return false;
        }
        DiskCacheKey other = (DiskCacheKey) o;
        // Objects.equals lets two keys that both have no transformation count as equal; the other
        // fields are expected to be non-null.
        return width == other.width && height == other.height && sourceKey.equals(other.sourceKey)
                && signature.equals(other.signature) && Objects.equals(transformation, other.transformation)
                && resourceClass.equals(other.resourceClass) && options.equals(other.options);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal keys land in the same hash bucket.
        return Objects.hash(sourceKey, signature, width, height, transformation, resourceClass, options);
    }
}
