/*
 * Removes a finished transition from the list of running transitions kept for its owner's scene
 * root, then detaches itself from that transition.
 */
package com.priraren.videoconference;

import androidx.transition.Transition;

import android.view.ViewGroup;

import java.util.ArrayList;

public final class TransitionEndListener extends TransitionListenerAdapter {
    public final SceneChangeListener owner;
    public final RunningTransitionsMap runningTransitions;

    public TransitionEndListener(SceneChangeListener owner, RunningTransitionsMap runningTransitions) {
        this.owner = owner;
        this.runningTransitions = runningTransitions;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        ViewGroup sceneRoot = this.owner.sceneRoot;

        // Drop the finished transition from those running on its scene root.
        ArrayList<Transition> currentTransitions = this.runningTransitions.getOrDefault(sceneRoot, null);
        // The scene root needs a list in the map here; a missing entry yields null and this call
        // throws.
        currentTransitions.remove(transition);
        // Unregistering stops this listener from firing again for the same transition.
        transition.removeListener(this);
    }
}
