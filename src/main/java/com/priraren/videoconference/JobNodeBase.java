/*
 * Abstract subtype of CoroutineJobBase that adds no members; InvokeOnceHandler extends it.
 */
package com.priraren.videoconference;

public abstract class JobNodeBase extends CoroutineJobBase {
}
