/*
 * Session data: a zero-permit semaphore, a raw attribute map and a connected flag.
 */
package com.priraren.videoconference;

import java.util.HashMap;
import java.util.concurrent.Semaphore;

public final class SessionState {

    public final Semaphore guard = new Semaphore(0);

    public final HashMap attributes = new HashMap();

    public boolean connected = false;

}
