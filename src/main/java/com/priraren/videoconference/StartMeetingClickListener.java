/*
 * Handles clicks on the start-meeting screen, choosing its behavior from the action code fixed at
 * construction. Codes 0 and 1 store the chosen meeting type on the activity and swap highlighting
 * between the two options. Code 2 shows an interstitial ad, goes back and logs the event. Any
 * other code validates the entered name, network access and meeting type in that order, and only
 * requests an auth token when all three pass. The activity's meetingType field is shared state:
 * the start path refuses to continue while it is null.
 */
package com.priraren.videoconference;

import kotlin.text.StringsKt;

import androidx.core.content.ContextCompat;

import android.text.Editable;
import android.util.Log;
import android.view.View;

import com.priraren.videoconference.AdsClass.Google_inter_ads;
import com.priraren.videoconference.AdsClass.MyApplication;
import com.priraren.videoconference.Common.Activity.StartMeetingActivity;

public final class StartMeetingClickListener implements View.OnClickListener {

    // Selects which click action this listener performs
    public final int action;

    public final StartMeetingActivity activity;

    public StartMeetingClickListener(StartMeetingActivity startMeetingActivity, int action) {
        this.action = action;
        this.activity = startMeetingActivity;
    }

    @Override
    public final void onClick(View view) {

        StartMeetingActivity startMeetingActivity = this.activity;
        switch (this.action) {

            // One-to-one meeting selected
            case 0:
                // The stored value is the localized label, so it is what later steps see as the
                // meeting type.
                startMeetingActivity.meetingType = startMeetingActivity.getString(R.string.one_to_one_meeting);
                // Each selection restyles both options, so exactly one appears highlighted after
                // any click.
                startMeetingActivity.llSingleMeeting.setBackgroundResource(R.drawable.item_bg_selected);
                startMeetingActivity.llGroupMeeting.setBackgroundResource(R.drawable.bg_edittext);
                startMeetingActivity.tvSingleMeeting.setTextColor(startMeetingActivity.getColor(R.color.black));
                startMeetingActivity.tvGroupMeeting.setTextColor(startMeetingActivity.getColor(R.color.coloredittexttitel));
                startMeetingActivity.ivSingleMeeting.setColorFilter(ContextCompat.getColor(startMeetingActivity, R.color.black));
                startMeetingActivity.ivGroupMeeting.setColorFilter(ContextCompat.getColor(startMeetingActivity, R.color.coloredittexttitel));
                return;

            // Group meeting selected
            case 1:
                startMeetingActivity.meetingType = startMeetingActivity.getString(R.string.group_meeting);
                startMeetingActivity.llSingleMeeting.setBackgroundResource(R.drawable.bg_edittext);
                startMeetingActivity.llGroupMeeting.setBackgroundResource(R.drawable.item_bg_selected);
                startMeetingActivity.tvSingleMeeting.setTextColor(startMeetingActivity.getColor(R.color.coloredittexttitel));
                startMeetingActivity.tvGroupMeeting.setTextColor(startMeetingActivity.getColor(R.color.black));
                startMeetingActivity.ivSingleMeeting.setColorFilter(ContextCompat.getColor(startMeetingActivity, R.color.coloredittexttitel));
                startMeetingActivity.ivGroupMeeting.setColorFilter(ContextCompat.getColor(startMeetingActivity, R.color.black));
                return;

            // Back button
            case 2:
                // The ad is requested before back navigation runs, while the activity is still the
                // current context.
                Google_inter_ads.googleinter_show(startMeetingActivity, "Inter_ad_act_google");
                startMeetingActivity.getOnBackPressedDispatcher().onBackPressed();
                Log.e("VideoMeeting--", "StartMeetingActivity_onBackpress");
                StringHelpers.logEvent(MyApplication.mFirebaseAnalytics, "StartMeetingActivity_onBackpress");
                return;

            // Start meeting
            default:
                // A null Editable is treated as an empty name rather than failing.
                Editable text = startMeetingActivity.getEtName().getText();
                String trimmedName = text != null
                        ? StringsKt.trim(text.toString()).toString()
                        : "";

                // Trimming means a name such as "   " becomes empty and is rejected with the same
                // prompt as no input.
                if (trimmedName.length() == 0) {
                    ToastUtils.showToast(startMeetingActivity, startMeetingActivity.getString(R.string.plz_enter_name));
                } else {
                    ImageCompressor imageCompressor = new ImageCompressor(startMeetingActivity);
                    // Network is checked before the meeting type, so with no connection the user
                    // sees only the connection message.
                    if (imageCompressor.isNetworkAvailable()) {
                        if (startMeetingActivity.meetingType != null) {
                            // The callback receives the activity and this compressor, which carry
                            // the state needed to continue once the token arrives.
                            imageCompressor.fetchAuthToken(new AppEventHandler(11, startMeetingActivity, imageCompressor));
                        } else {
                            ToastUtils.showToast(startMeetingActivity, startMeetingActivity.getString(R.string.plz_select_meeting_type));
                        }
                    } else {
                        ToastUtils.showToast(startMeetingActivity, startMeetingActivity.getString(R.string.no_internet_connection));
                    }
                }
        }
    }
}
