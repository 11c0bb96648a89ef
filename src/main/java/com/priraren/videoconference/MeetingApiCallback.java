package com.priraren.videoconference;

/**
 * The meeting API's callbacks: a token to use (by default it goes on to the room request), the
 * room request, a server message and an unknown meeting id.
 */
public interface MeetingApiCallback {
    default void onTokenReceived(Object token) {
        requestRoomCreation(token);
    }

    default void requestRoomCreation(Object token) {
    }

    default void showResponse(String response) {
    }

    default void onInvalidMeetingId(String response) {
    }
}
