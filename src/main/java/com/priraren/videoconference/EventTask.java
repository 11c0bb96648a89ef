/*
 * Turns one numbered event from PeerEventHandler into listener calls. The owner is read as a
 * MeetingSession, and each registered CallEventHandler gets the call that matches the code.
 * Presenter events all read the session's current sharing peer rather than the event's own values.
 */
package com.priraren.videoconference;

import java.util.ArrayList;

/**
 * Hands one of PeerEventHandler's events to the meeting's listeners on the main thread: 0 the room
 * closed, 2 the meeting was joined, 12 an error, 7, 13, 19, 20 and 22 the presenter changed. The
 * other codes are logged.
 */
public final class EventTask implements Runnable {
    public final PeerEventHandler parent;
    public final Object value;
    public final Object value2;
    public final int code;

    public EventTask(PeerEventHandler parent, int code) {
        this(parent, null, null, code);
    }

    public EventTask(PeerEventHandler parent, Object value, int code) {
        this(parent, value, null, code);
    }

    public EventTask(PeerEventHandler parent, Object value, Object value2, int code) {
        this.parent = parent;
        this.value = value;
        this.value2 = value2;
        this.code = code;
    }

    @Override
    public void run() {
        MeetingSession session = (MeetingSession) parent.owner;
        // Loops over a copy, so a listener that adds or removes listeners during its callback
        // doesn't break this iteration.
        for (Object item : new ArrayList<>(session.listeners)) {
            CallEventHandler listener = (CallEventHandler) item;
            switch (code) {
                case 0:
                    listener.onMeetingLeft();
                    break;
                case 2:
                    listener.onMeetingJoined();
                    break;
                case 12:
                    // For code 12, value has to be a String or null; any other type throws
                    // ClassCastException here.
                    listener.onError((String) value);
                    break;
                case 7:
                case 13:
                case 19:
                case 20:
                case 22:
                    // These five codes ignore value and value2 and report whatever peer the
                    // session now holds as sharing, which may be null.
                    listener.onPresenterChanged((String) session.sharingPeerId);
                    break;
                default:
                    // The log line is written once for each listener, because it sits inside the
                    // loop.
                    LogFactory.debug("event", code, value, value2);
            }
        }
    }
}
