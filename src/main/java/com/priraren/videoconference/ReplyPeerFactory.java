/*
 * Wraps a WebView reply proxy in a JsReplyProxyHolder each time it is called.
 */
package com.priraren.videoconference;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

import java.util.concurrent.Callable;

/** Makes the app-side peer of a WebView reply proxy; kind tells which peer. */
public final class ReplyPeerFactory implements Callable<Object> {
    public final IsomorphicObjectBoundaryInterface proxy;
    public final int kind;

    public ReplyPeerFactory(IsomorphicObjectBoundaryInterface proxy, int kind) {
        this.proxy = proxy;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // Every call returns a new holder; the cast throws ClassCastException if the proxy isn't a
        // JsReplyProxyBoundaryInterface.
        JsReplyProxyHolder holder = new JsReplyProxyHolder();
        holder.proxy = (JsReplyProxyBoundaryInterface) proxy;
        return holder;
    }
}
