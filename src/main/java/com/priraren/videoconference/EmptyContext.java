/*
 * Identity element of OperatorChain. Combining with it returns the other chain unchanged, it holds
 * no keyed items, and applying it returns the starting value. The single INSTANCE is the shared
 * copy.
 */
package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class EmptyContext implements OperatorChain, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final OperatorChain combine(OperatorChain operatorChain) {
        Intrinsics.checkNotNullParameter(operatorChain, "context");
        return operatorChain;
    }

    @Override
    public final Object applyTo(Object a, SuspendFunction callback) {
        // The chain holds nothing, so the initial value passes straight through and the callback
        // is never called.
        return a;
    }

    @Override
    public final KeyedItem getOrNull(KeyMarker keyMarker) {
        Intrinsics.checkNotNullParameter(keyMarker, "key");
        return null;
    }

    @Override
    public final OperatorChain withKey(KeyMarker keyMarker) {
        Intrinsics.checkNotNullParameter(keyMarker, "key");
        // Removing a key from an empty chain leaves it empty, so the same instance is returned.
        return this;
    }

    @Override
    public final int hashCode() {
        // The constant hash fits a chain that has no elements.
        return 0;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
