package com.priraren.videoconference;

import java.util.HashMap;

/**
 * Guard built with 0, untyped attribute map, and a flag that starts false.
 */
public final class SessionState {

    public final SessionGuard guard = new SessionGuard(0);

    public final HashMap attributes = new HashMap();

    public boolean connected = false;

}
