/*
 * Abstract one-argument function whose toString gives its simple class name, an "@" and an
 * identity-based hex string.
 */
package com.priraren.videoconference;

public abstract class NamedFunction {
    public abstract Object apply(Object obj);

    @Override // java.lang.Object
    public final String toString() {
        return getClass().getSimpleName() + "@" + DimensionUtils.identityHex(this);
    }
}
