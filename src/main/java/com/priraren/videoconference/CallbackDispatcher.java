/*
 * Handles the reply to the room request. A dispatcher built around another dispatcher passes both
 * the reply and the error straight to it, so a chain of them ends at one built with the activity
 * and token. On success it saves the trimmed name as "username" and opens MeetingTokenActivity
 * with the meeting type, the token, the reply's roomId and that name. On failure it clears
 * adLoaded and shows a toast.
 */
package com.priraren.videoconference;

import android.content.Intent;

import com.priraren.videoconference.Common.Activity.MeetingTokenActivity;
import com.priraren.videoconference.Common.Activity.StartMeetingActivity;

import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * The answer to the room request. Built (activity, token) it opens the preview screen with the new
 * room; built (callback, imageCompressor) it hands the answer on to that callback.
 */
public final class CallbackDispatcher implements JsMessageHandler {
    /**
     * Holds either a StartMeetingActivity or another CallbackDispatcher, and both callbacks tell
     * them apart with instanceof; anything else fails the cast to StartMeetingActivity.
     */
    public final Object target;
    /**
     * In the activity form this is the token String, which is passed on as the Meetingtoken extra.
     */
    public final Object extra;

    public CallbackDispatcher(StartMeetingActivity activity, String token) {
        this.target = activity;
        this.extra = token;
    }

    public CallbackDispatcher(CallbackDispatcher callback, ImageCompressor imageCompressor) {
        this.target = callback;
        this.extra = imageCompressor;
    }

    @Override
    public void onJsonReply(JSONObject body) {
        if (target instanceof CallbackDispatcher) {
            ((CallbackDispatcher) target).onJsonReply(body);
            return;
        }
        StartMeetingActivity activity = (StartMeetingActivity) target;
        // The same trimmed text is used for the stored username and for the participantName extra,
        // so the two always match; for example "  host  " becomes "host".
        String name = StringsKt.trim(activity.getEtName().getText().toString()).toString();
        AppPrefs.getPreferences(activity).edit().putString("username", name).apply();
        Intent intent = new Intent(activity, MeetingTokenActivity.class);
        intent.putExtra("MeetingOptionType", activity.meetingType);
        intent.putExtra("Meetingtoken", (String) extra);
        // optString gives an empty string when the reply has no roomId, so the next screen gets an
        // empty MeetingId rather than null.
        intent.putExtra("MeetingId", body.optString("roomId"));
        intent.putExtra("participantName", name);
        activity.startActivity(intent);
    }

    @Override
    public void onMessageReceived(NetworkError error) {
        if (target instanceof CallbackDispatcher) {
            ((CallbackDispatcher) target).onMessageReceived(error);
            return;
        }
        StartMeetingActivity activity = (StartMeetingActivity) target;
        // A failed request may be tried again.
        activity.adLoaded = false;
        String message = error.message;
        try {
            // If the body parses as a JSON object, its "error" field replaces the message, and
            // optString falls back to error.message when that field is missing. For example,
            // {"error":"Room full"} shows "Room full", while a body that is not JSON, or is null,
            // leaves error.message.
            message = new JSONObject(error.body).optString("error", message);
        } catch (Exception e) {
            // no JSON body: the error's own message
        }
        ToastUtils.showToast(activity, message);
    }
}
