package com.priraren.videoconference;

import androidx.fragment.app.Fragment;

public final class FragmentTransitionTask implements Runnable {

    public final int kind;
    public final Fragment fragment;

    public FragmentTransitionTask(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Kind 0 starts the postponed enter transition; any other kind starts it too, through the
        // public call, as the fragment's own start-listener call isn't public.
        switch (kind) {
            case 0:
                final Fragment target = fragment;
                target.startPostponedEnterTransition();
                break;
            default:
                fragment.startPostponedEnterTransition();
                break;
        }
    }
}
