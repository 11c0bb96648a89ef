/*
 * Adapts a Runnable to a Choreographer frame callback, so the Runnable runs when the frame fires
 * and the frame time is ignored.
 */
package com.priraren.videoconference;

import android.view.Choreographer;

public final class FrameRunnableCallback implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public FrameRunnableCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.runnable.run();
    }
}
