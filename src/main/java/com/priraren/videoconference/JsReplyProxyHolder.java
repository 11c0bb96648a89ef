/*
 * Mutable holder for a JsReplyProxy boundary interface, typed as a ReplyProxyBase.
 */
package com.priraren.videoconference;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class JsReplyProxyHolder extends ReplyProxyBase {
    public JsReplyProxyBoundaryInterface proxy;
}
