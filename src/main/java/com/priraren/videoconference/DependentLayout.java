package com.priraren.videoconference;

/** A layout whose children depend on one another; type tells what changed them (0 before a draw). */
public interface DependentLayout {
    void onChildViewsChanged(int type);
}
