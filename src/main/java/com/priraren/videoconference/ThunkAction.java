package com.priraren.videoconference;

import kotlin.jvm.functions.Function0;

/** A no-argument action as the Java side names it. */
public interface ThunkAction extends Function0<Object> {
}
