package com.priraren.videoconference;

import java.util.Arrays;

public final class TransitionCallbacks extends h3 implements m3 {
    public final g3 transition;

    public long lastTime;

    public TransitionCallbacks(g3 transition) {
        this.transition = transition;
        this.lastTime = -1L;
        Arrays.fill(new long[20], Long.MIN_VALUE);
    }

    /**
     * Cancelling the transition does nothing here and resets no state.
     */
    @Override
    public final void onTransitionCancel(g3 transition) {
    }
}
