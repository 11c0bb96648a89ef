package com.priraren.videoconference;

/** Where a scope was opened (this throwable's stack), and the scope. */
public final class ReferenceNode extends Throwable {
    public final ScopeHandler handler;

    public ReferenceNode(ScopeHandler handler) {
        super("A scope was opened here");
        this.handler = handler;
    }
}
