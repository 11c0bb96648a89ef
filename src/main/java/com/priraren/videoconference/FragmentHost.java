package com.priraren.videoconference;

/** Hosts fragments; its fragment manager is told when the host goes away. */
public class FragmentHost {
    public final Manager fragmentManager;

    public FragmentHost(Manager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The host's fragment manager. */
    public interface Manager {
        void onDispose();
    }
}
