package com.priraren.videoconference;

/** Reports a scope that was never closed. */
public final class ScopeLeaks {
    private ScopeLeaks() {
    }

    public static void raise(ReferenceNode leak) {
        throw new AssertionError("A scope was never closed", leak);
    }
}
