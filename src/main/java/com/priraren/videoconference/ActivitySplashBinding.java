package com.priraren.videoconference;

import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.priraren.videoconference.Common.Activity.JoinMeetingActivity;

import kotlin.text.StringsKt;

/**
 * The splash screen's views. Built (imageCompressor, activity) it is the join screen's token
 * callback: with the token it looks the meeting up at the meeting API; a meeting that exists opens
 * the call, an unknown one is reported.
 */
public final class ActivitySplashBinding implements MeetingApiCallback {
    public RelativeLayout rootView;
    public LottieAnimationView loderAnimation;
    public ImageCompressor imageCompressor;
    public JoinMeetingActivity activity;
    public String token;

    public ActivitySplashBinding(RelativeLayout rootView, LottieAnimationView loderAnimation) {
        this.rootView = rootView;
        this.loderAnimation = loderAnimation;
    }

    public ActivitySplashBinding(ImageCompressor imageCompressor, JoinMeetingActivity activity) {
        this.imageCompressor = imageCompressor;
        this.activity = activity;
    }

    private String meetingId() {
        return StringsKt.trim(activity.meetingIdInput.getText().toString()).toString();
    }

    @Override
    public void onTokenReceived(Object token) {
        this.token = (String) token;
        imageCompressor.requestSession(meetingId(), this.token, this);
    }

    /** The meeting exists (its session start time came back). */
    @Override
    public void requestRoomCreation(Object secondsToStart) {
        new CallbackHub(activity, token).onTokenReceived(meetingId());
    }

    @Override
    public void onInvalidMeetingId(String response) {
        activity.setMeetingTypePending(false);
        new CallbackHub(activity, token).onInvalidMeetingId(response);
    }
}
