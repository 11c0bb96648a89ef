/*
 * Robolectric tests of the screens that start and join a meeting, checking the toasts for bad
 * input and the activity each screen starts after the server replies. A StandInServer runs around
 * each test, and its rooms map is read to confirm a room was created and filled to give a room to
 * join. Glob.AUTH_TOKEN is set before each test, and replies are awaited with FirstLaunchTest.run
 * before the started intent is read.
 */
package com.priraren.videoconference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.priraren.videoconference.AdsClass.Glob;
import com.priraren.videoconference.Common.Activity.JoinMeetingActivity;
import com.priraren.videoconference.Common.Activity.MeetingTokenActivity;
import com.priraren.videoconference.Common.Activity.StartMeetingActivity;
import com.priraren.videoconference.GroupCall.Activity.GroupCallActivity;
import com.priraren.videoconference.device.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J12 start a meeting (a room is created at the meeting API), J14 join one. */
@RunWith(RobolectricTestRunner.class)
public class MeetingEntryTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // AUTH_TOKEN is static, so a fixed value here keeps each test independent of what earlier
        // tests left in it.
        Glob.AUTH_TOKEN = "token-of-this-run";
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startChecksTheNameThenCreatesARoomAndOpensThePreview() throws Exception {
        StartMeetingActivity start = Robolectric.buildActivity(StartMeetingActivity.class).setup().get();
        // Join with an empty name gives the plz_enter_name toast.
        start.findViewById(R.id.btnJoin).performClick();
        assertEquals(start.getString(R.string.plz_enter_name), ShadowToast.getTextOfLatestToast());

        ((EditText) start.findViewById(R.id.etName)).setText("Ann");
        start.findViewById(R.id.llGroupMeeting).performClick();
        start.findViewById(R.id.btnJoin).performClick();
        FirstLaunchTest.run(3);
        Intent preview = nextStarted();
        assertEquals(MeetingTokenActivity.class.getName(), preview.getComponent().getClassName());
        // The MeetingId extra of the preview intent must be a key the server now holds in rooms.
        assertTrue(server.rooms.containsKey(preview.getStringExtra("MeetingId")));
    }

    @Test
    public void joinChecksTheIdAndOpensTheCallScreenOfAnExistingRoom() throws Exception {
        // A room is stored before the screen is built so that joining it can succeed; only its key
        // matters to the checks below.
        server.rooms.put("abcd-efgh-ijkl", "2026-01-01T10:00:00Z");
        JoinMeetingActivity join = Robolectric.buildActivity(JoinMeetingActivity.class).setup().get();
        ((EditText) join.findViewById(R.id.etName)).setText("Bob");
        ((EditText) join.findViewById(R.id.etMeetingId)).setText("abcd-efgh");
        // abcd-efgh has two groups where the stored id has three, and it is rejected with the
        // invalid_meeting_id toast.
        join.findViewById(R.id.btnJoin).performClick();
        assertEquals(join.getString(R.string.invalid_meeting_id), ShadowToast.getTextOfLatestToast());

        ((EditText) join.findViewById(R.id.etMeetingId)).setText("wxyz-wxyz-wxyz");
        join.findViewById(R.id.btnJoin).performClick();
        FirstLaunchTest.run(3);
        // A well-formed id with no entry in rooms starts no activity, even after three looper
        // seconds.
        assertNull(nextStarted());

        ((EditText) join.findViewById(R.id.etMeetingId)).setText(" abcd-efgh-ijkl ");
        join.findViewById(R.id.llGroupMeeting).performClick();
        join.findViewById(R.id.btnJoin).performClick();
        FirstLaunchTest.run(3);
        Intent call = nextStarted();
        assertEquals(GroupCallActivity.class.getName(), call.getComponent().getClassName());
        // The id was typed with spaces around it, and the extra must carry it trimmed.
        assertEquals("abcd-efgh-ijkl", call.getStringExtra("meetingId"));
        assertEquals("Bob", call.getStringExtra("participantName"));
    }
}
