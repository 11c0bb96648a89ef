/*
 * One listener class serves every button on the preview screen, switching on a mode fixed at
 * construction and reading and flipping state held on the activity. The mic and camera toggles
 * change only the activity's flags and icons, and the camera toggle also calls toggleCamera.
 * Starting the meeting hands those flags, the token, the meeting id and the name to the call
 * screen as intent extras.
 */
package com.priraren.videoconference;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.priraren.videoconference.Common.Activity.MeetingTokenActivity;
import com.priraren.videoconference.GroupCall.Activity.GroupCallActivity;
import com.priraren.videoconference.OneToOneCall.OneToOneCallActivity;

/**
 * The preview screen's buttons: 0 back, 1 microphone on/off, 2 camera on/off, 3 start the meeting,
 * 4 copy the meeting id, 5 share it.
 */
public final class MeetingTokenClickListener implements View.OnClickListener {
    public final MeetingTokenActivity activity;
    public final int mode;

    public MeetingTokenClickListener(MeetingTokenActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Any mode outside 0 to 4 falls to the share branch.
        switch (mode) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                activity.micOn = !activity.micOn;
                activity.btnMic.setImageResource(activity.micOn ? R.drawable.ic_mic_on : R.drawable.ic_mic_off_24);
                return;
            case 2:
                activity.cameraOn = !activity.cameraOn;
                activity.btnWebcam.setImageResource(activity.cameraOn ? R.drawable.ic_video_camera : R.drawable.ic_video_camera_off);
                activity.toggleCamera();
                return;
            case 3:
                // The preview's camera is released before the call screen opens its own.
                if (activity.cameraOn) {
                    // cameraOn is cleared only for the toggleCamera call, then restored, so the
                    // call screen still receives webcamEnabled as true.
                    activity.cameraOn = false;
                    activity.toggleCamera();
                    activity.cameraOn = true;
                }
                // Any meeting type other than the one-to-one label, null included, opens the group
                // call.
                boolean oneToOne = activity.getString(R.string.one_to_one_meeting).equals(activity.meetingOptionType);
                Intent intent = new Intent(activity, oneToOne ? OneToOneCallActivity.class : GroupCallActivity.class);
                intent.putExtra("token", activity.meetingToken);
                intent.putExtra("meetingId", activity.meetingId);
                // MeetingType is always CreateMeeting on this path.
                intent.putExtra("MeetingType", "CreateMeeting");
                intent.putExtra("micEnabled", activity.micOn);
                intent.putExtra("webcamEnabled", activity.cameraOn);
                intent.putExtra("participantName", activity.participantName);
                activity.startActivity(intent);
                // Finishing takes the preview off the back stack once the call screen starts.
                activity.finish();
                return;
            case 4:
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label only describes the clip; the copied text is the meeting id
                // itself, which the toast shows as well.
                clipboard.setPrimaryClip(ClipData.newPlainText("Meeting Id", activity.meetingId));
                ToastUtils.showToast(activity, activity.meetingId);
                return;
            default:
                // A plain-text send intent whose only content is the meeting id.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, activity.meetingId);
                activity.startActivity(share);
        }
    }
}
