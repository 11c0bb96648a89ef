/*
 * Holds a Transition and a lastTime that starts at -1, and overrides onTransitionCancel with an
 * empty body so cancelling triggers no action here.
 */
package com.priraren.videoconference;

import androidx.transition.Transition;

import java.util.Arrays;

public final class TransitionCallbacks extends TransitionListenerAdapter implements TransitionSeekController {
    public final Transition transition;

    public long lastTime;

    public TransitionCallbacks(Transition transition) {
        this.transition = transition;
        this.lastTime = -1L;
        Arrays.fill(new long[20], Long.MIN_VALUE);
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
    }
}
