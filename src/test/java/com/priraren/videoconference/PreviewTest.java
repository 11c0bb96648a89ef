/*
 * A Robolectric test of the meeting preview: it builds MeetingTokenActivity from an intent
 * carrying the meeting id, token, option type and participant name, then checks the camera and mic
 * toggles, copying and sharing the id, the intent that starts the group call, and the release of
 * the camera when the screen is destroyed.
 */
package com.priraren.videoconference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.priraren.videoconference.Common.Activity.MeetingTokenActivity;
import com.priraren.videoconference.GroupCall.Activity.GroupCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J13 the meeting preview: camera and mic before the call, the id, and the start. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    @Test
    public void previewTogglesCameraAndMicCopiesSharesAndStartsTheCall() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetingTokenActivity.class)
                .putExtra("MeetingId", "abcd-efgh-ijkl").putExtra("Meetingtoken", "token-of-this-run")
                .putExtra("MeetingOptionType", RuntimeEnvironment.getApplication().getString(R.string.group_meeting))
                .putExtra("participantName", "Ann");
        // The intent's extras are what the preview reads; the group_meeting option type is
        // expected to lead to GroupCallActivity.
        MeetingTokenActivity preview = Robolectric.buildActivity(MeetingTokenActivity.class, intent).setup().get();
        assertEquals("abcd-efgh-ijkl", ((TextView) preview.findViewById(R.id.tvMeetingId)).getText().toString());
        // With the camera on, the preview view must render the local track.
        assertEquals(preview.localTrack.track, preview.joinView.getTrack());
        org.webrtc.CameraVideoCapturer camera = preview.localTrack.capturer.cameraCapturer;
        assertTrue(camera.capturing);

        // Turning the webcam off must detach the track and stop the capturer, and show the name's
        // initial instead.
        preview.btnWebcam.performClick();
        assertEquals(null, preview.joinView.getTrack());
        assertFalse(camera.capturing);
        assertEquals(View.VISIBLE, preview.cameraOffText.getVisibility());
        // "A" is the first letter of the participant name "Ann".
        assertEquals("A", preview.cameraOffText.getText().toString());
        preview.btnMic.performClick();
        // The mic button's drawable must switch to ic_mic_off_24.
        assertEquals(R.drawable.ic_mic_off_24, shadowOf(preview.btnMic.getDrawable()).getCreatedFromResId());

        preview.findViewById(R.id.ivPaste).performClick();
        ClipboardManager clipboard = (ClipboardManager) preview.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("abcd-efgh-ijkl", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        preview.findViewById(R.id.tvShare).performClick();
        // Share starts an intent whose EXTRA_TEXT is the bare meeting id.
        assertEquals("abcd-efgh-ijkl", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        preview.findViewById(R.id.tvStartMetting).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroupCallActivity.class.getName(), call.getComponent().getClassName());
        // Both toggles were turned off above; the default true makes a missing extra fail.
        assertFalse(call.getBooleanExtra("micEnabled", true));
        assertFalse(call.getBooleanExtra("webcamEnabled", true));
        assertEquals("abcd-efgh-ijkl", call.getStringExtra("meetingId"));

        // Leaving the preview with the camera on releases it.
        org.robolectric.android.controller.ActivityController<MeetingTokenActivity> left =
                Robolectric.buildActivity(MeetingTokenActivity.class, intent).setup();
        camera = left.get().localTrack.capturer.cameraCapturer;
        org.webrtc.MediaStreamTrack track = left.get().localTrack.track;
        // Pausing, stopping and destroying with the camera still on must stop the capture and
        // dispose of the track.
        left.pause().stop().destroy();
        assertFalse(camera.capturing);
        assertTrue(track.isDisposed());
    }
}
