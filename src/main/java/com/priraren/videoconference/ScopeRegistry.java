package com.priraren.videoconference;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ConcurrentHashMap;

/** The scopes still open, keyed by references that the queue reports once collected. */
public final class ScopeRegistry extends ReferenceQueue<Object> {
    public final ConcurrentHashMap<Reference<?>, ReferenceNode> references;
    public final ConcurrentHashMap<Reference<?>, ReferenceNode> active;

    public ScopeRegistry(ConcurrentHashMap<Reference<?>, ReferenceNode> references) {
        this.references = references;
        this.active = references;
    }
}
