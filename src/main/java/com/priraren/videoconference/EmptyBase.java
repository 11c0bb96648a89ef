/*
 * Abstract class with no members, so subclasses inherit nothing from it.
 */
package com.priraren.videoconference;

public abstract class EmptyBase {}
