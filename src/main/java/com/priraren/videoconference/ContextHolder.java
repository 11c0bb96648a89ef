/*
 * Mutable holder that pairs an Android Context with an int array of ids.
 */
package com.priraren.videoconference;

import android.content.Context;

@SuppressWarnings({"NAME_SHADOWING"})
public final class ContextHolder extends ContextHolderBase {
    public Context context;
    public int[] ids;
}
