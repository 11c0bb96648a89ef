/*
 * Passes on a true release notification to the target while holding the lock object's monitor.
 */
package com.priraren.videoconference;

public final class SyncedReleaseListener implements ReleaseListener {
    public final LockOwner lock;
    public final ReleaseTarget target;

    public SyncedReleaseListener(LockOwner lockObject, ReleaseTarget targetRelease) {
        lock = lockObject;
        target = targetRelease;
    }

    @Override
    public final void onReleased(boolean released) {
        // A false notification is ignored.
        if (released) {
            synchronized (lock) {
                target.release();
            }
        }
    }
}
