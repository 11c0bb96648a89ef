package com.priraren.videoconference;

/** Signalling calls need a joined room client. */
public final class RpcGuard {
    public static void check() {
        if (AppState.roomManager == null || AppState.roomManager.messagingStore == null) {
            throw new IllegalStateException("Not in a meeting");
        }
    }
}
