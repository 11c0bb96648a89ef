/*
 * Wraps one fixed value as a Supplier whose equality, hash and string form all depend on that
 * value.
 */
package com.priraren.videoconference;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;
import java.util.function.Supplier;

// Supplier that always returns the same instance
public final class InstanceSupplier<T> implements Supplier<T>, Serializable {

    public final T instance;

    public InstanceSupplier(T instance) {
        this.instance = instance;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any InstanceSupplier matches regardless of its type argument, so equal wrapped values
        // make equal suppliers.
        if (obj instanceof InstanceSupplier) {
            return Objects.equals(this.instance, ((InstanceSupplier) obj).instance);
        }
        return false;
    }

    @Override
    public final T get() {
        return this.instance;
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array stays consistent with equals, and a null instance hashes to
        // 31.
        return Arrays.hashCode(new Object[]{this.instance});
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.instance);
        return "Suppliers.ofInstance(" + valueOf + ")";
    }
}
