package com.priraren.videoconference;

import kotlin.jvm.functions.Function2;

/** A two-argument function as the Java side names it. */
public interface SuspendFunction extends Function2<Object, Object, Object> {
}
