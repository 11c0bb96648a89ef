package com.priraren.videoconference;

/** Runs a room step (the task's action, e.g. 3 to join once let in) on the call's own thread. */
public final class RoomStateRunnable implements Runnable {
    public final RoomStateTask task;
    public final int action;

    public RoomStateRunnable(RoomStateTask task, int action) {
        this.task = task;
        this.action = action;
    }

    @Override
    public void run() {
        ((CallManager) task.holder.callManager).handler.post(new RoomStateTask(task.holder, action));
    }
}
