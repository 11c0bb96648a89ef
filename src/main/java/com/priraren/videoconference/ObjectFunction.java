package com.priraren.videoconference;

import kotlin.jvm.functions.Function1;

/** A one-argument function as the Java side names it. */
public interface ObjectFunction extends Function1<Object, Object> {
}
