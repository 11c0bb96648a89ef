/*
 * Abstract base with no members that gives reply proxy holders a common type.
 */
package com.priraren.videoconference;

public abstract class ReplyProxyBase {
}
