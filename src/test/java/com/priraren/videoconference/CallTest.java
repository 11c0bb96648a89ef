/*
 * Robolectric tests that open the group and one-to-one call screens against a server started for
 * each test with one meeting registered, while other participants are PeerClient instances joined
 * to the same meeting. A test acts through the screen's buttons and dialogs, calls
 * FirstLaunchTest.run, then checks the screen's views and fields or counts the signalling methods
 * a peer has received, such as newConsumer when one of the user's streams reaches it,
 * consumerClosed, peerClosed, close and newPeer. Any room still joined is left before that test's
 * server stops.
 */
package com.priraren.videoconference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.priraren.videoconference.AdsClass.Rating_dialog;
import com.priraren.videoconference.GroupCall.Activity.GroupCallActivity;
import com.priraren.videoconference.OneToOneCall.OneToOneCallActivity;
import com.priraren.videoconference.device.PeerClient;
import com.priraren.videoconference.device.Signalling;
import com.priraren.videoconference.device.StandInServer;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J15 a meeting over the stand-in signalling: self and the others in the grid. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    /**
     * Started fresh before each test and stopped after it, so rooms and peers don't carry over
     * from one test to the next.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // Registers the meeting id that callIntent and joined both use, before any screen or peer
        // joins.
        server.rooms.put("abcd-efgh-ijkl", "2026-01-01T10:00:00Z");
        // The splash sets up the rating counters before any call screen opens.
        new Rating_dialog(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() throws Exception {
        // AppState.roomManager is static state; when a test ends with a call still joined, its
        // room is left here before the server it talks to is stopped.
        if (AppState.roomManager != null) {
            AppState.roomManager.leave();
            FirstLaunchTest.run(1);
        }
        server.stop();
    }

    /**
     * The extras a call screen reads at start: the registered meeting id, the meeting type
     * ("CreateMeeting" for the creator, "JoinMeeting" otherwise), the name shown to others, and
     * mic and camera both on. A caller can chain putExtra with the same key to replace one, as the
     * joiners who start with both off do.
     */
    static Intent callIntent(Class<?> screen, String name, String type) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("token", "token-of-this-run")
                .putExtra("meetingId", "abcd-efgh-ijkl").putExtra("MeetingType", type)
                .putExtra("participantName", name).putExtra("micEnabled", true).putExtra("webcamEnabled", true);
    }

    @Test
    public void groupCallJoinsTheRoomAndShowsItsParticipants() throws Exception {
        // setup takes the activity through its creation and resume, as when the app opens it.
        ActivityController<GroupCallActivity> controller = Robolectric.buildActivity(GroupCallActivity.class,
                callIntent(GroupCallActivity.class, "Ann", "CreateMeeting")).setup();
        GroupCallActivity call = controller.get();
        FirstLaunchTest.run(5);
        assertEquals("abcd-efgh-ijkl", ((TextView) call.findViewById(R.id.txtMeetingId)).getText().toString());
        // Right after joining, the grid holds only the user's own tile, and it comes first.
        assertEquals(1, call.callObserver.getTiles().size());
        assertTrue(call.callObserver.getTiles().get(0).isLocal);

        // Bob joins and sends video; his tile follows Ann's, and Bob is sent a newConsumer for
        // Ann's own streams.
        PeerClient bob = joined("Bob");
        bob.produce("video", new JSONObject());
        FirstLaunchTest.run(3);
        assertEquals(2, call.callObserver.getTiles().size());
        assertEquals("Bob", call.callObserver.getTiles().get(1).displayName);
        assertTrue(bob.methods().contains("newConsumer"));
        for (String name : new String[]{"Cid", "Dan", "Eve"}) {
            joined(name);
        }
        FirstLaunchTest.run(3);
        // Worked count: Ann, Bob, Cid, Dan and Eve make five tiles, which the observer spreads
        // over two items; after Bob leaves, four tiles fit in one.
        assertEquals(5, call.callObserver.getTiles().size());
        assertEquals(2, call.callObserver.getItemCount());

        bob.leave();
        FirstLaunchTest.run(3);
        assertEquals(4, call.callObserver.getTiles().size());
        assertEquals(1, call.callObserver.getItemCount());
        controller.destroy();
        FirstLaunchTest.run(1);
    }

    /** Another participant's phone, joined to the room. */
    PeerClient joined(String name) throws Exception {
        // Joins, through the test server, the same registered meeting that the call screens open.
        PeerClient peer = new PeerClient(server, "abcd-efgh-ijkl");
        peer.join(name);
        return peer;
    }

    /** A call screen opened as the app opens it, once it has joined the room. */
    static <T extends Activity> T openCall(Class<T> screen, String name, String type) throws Exception {
        T call = Robolectric.buildActivity(screen, callIntent(screen, name, type)).setup().get();
        FirstLaunchTest.run(5);
        return call;
    }

    /**
     * Counts exact matches among the method names the peer has received; for a peer that received
     * newConsumer, consumerClosed, newConsumer, count(peer, "newConsumer") is 2.
     */
    static int count(PeerClient peer, String method) {
        int count = 0;
        for (String received : peer.methods()) {
            if (received.equals(method)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void micAndCameraOffAndOnAreSeenByTheOtherParticipant() throws Exception {
        PeerClient bob = joined("Bob");
        GroupCallActivity call = openCall(GroupCallActivity.class, "Ann", "CreateMeeting");
        // Bob joined first, so Ann's two starting streams, mic and camera, reach him as two
        // newConsumer messages.
        assertEquals(2, count(bob, "newConsumer"));
        assertTrue(call.micEnabled);

        call.findViewById(R.id.btnMic).performClick();
        FirstLaunchTest.run(3);
        // Muting shows at Bob as one consumerClosed.
        assertEquals(1, count(bob, "consumerClosed"));
        assertFalse(call.micEnabled);

        call.findViewById(R.id.btnMic).performClick();
        FirstLaunchTest.run(3);
        // Unmuting sends a fresh stream, so newConsumer rises from 2 to 3; the camera then follows
        // the same path, giving consumerClosed 2 and newConsumer 4.
        assertEquals(3, count(bob, "newConsumer"));
        assertTrue(call.micEnabled);
        call.findViewById(R.id.btnWebcam).performClick();
        FirstLaunchTest.run(3);
        assertEquals(2, count(bob, "consumerClosed"));
        assertFalse(call.webcamEnabled);
        call.findViewById(R.id.btnWebcam).performClick();
        FirstLaunchTest.run(3);
        assertEquals(4, count(bob, "newConsumer"));
        assertTrue(call.webcamEnabled);
        // Ann leaves, so each joiner below opens its own call in the room where Bob is still
        // present.
        AppState.roomManager.leave();
        FirstLaunchTest.run(1);

        // A joiner who starts with both off sees the off icons on either screen; a tap turns each on.
        for (Class<? extends Activity> screen : java.util.List.of(GroupCallActivity.class, OneToOneCallActivity.class)) {
            Activity joiner = Robolectric.buildActivity(screen, callIntent(screen, "Cid", "JoinMeeting")
                    .putExtra("micEnabled", false).putExtra("webcamEnabled", false)).setup().get();
            FirstLaunchTest.run(5);
            assertEquals(R.drawable.ic_mic_off_24, icon(joiner, R.id.btnMic));
            assertEquals(R.drawable.ic_video_camera_off, icon(joiner, R.id.btnWebcam));
            // Bob's total already includes earlier streams, so it is read before the taps, and the
            // two taps must add exactly two, one per device.
            int streams = count(bob, "newConsumer");
            joiner.findViewById(R.id.btnMic).performClick();
            joiner.findViewById(R.id.btnWebcam).performClick();
            FirstLaunchTest.run(3);
            assertEquals(streams + 2, count(bob, "newConsumer"));
            assertEquals(R.drawable.ic_mic_on, icon(joiner, R.id.btnMic));
            assertEquals(R.drawable.ic_video_camera, icon(joiner, R.id.btnWebcam));
            AppState.roomManager.leave();
            FirstLaunchTest.run(1);
        }
    }

    static int icon(Activity screen, int button) {
        // Robolectric's drawable shadow reports the resource id the drawable was loaded from, so
        // icons compare directly with R.drawable ids.
        return shadowOf(((ImageView) screen.findViewById(button)).getDrawable()).getCreatedFromResId();
    }

    /** Clicks a row of the dialog shown last; its row count. */
    static int chooseRow(int row) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = dialog.getListView();
        // Footer views are subtracted so only option rows count, and the count is taken before the
        // click is performed.
        int count = rows.getAdapter().getCount() - rows.getFooterViewsCount();
        // The click passes no row view and uses the position as its id too.
        rows.performItemClick(null, row, row);
        return count;
    }

    @Test
    public void theCreatorEndsTheMeetingForAllAndAJoinerOnlyLeaves() throws Exception {
        PeerClient bob = joined("Bob");
        GroupCallActivity joiner = openCall(GroupCallActivity.class, "Cid", "JoinMeeting");
        joiner.findViewById(R.id.btnLeave).performClick();
        // A joiner's leave dialog offers a single row; choosing it finishes the screen, and Bob
        // then receives one peerClosed.
        assertEquals(1, chooseRow(0));
        FirstLaunchTest.run(3);
        assertTrue(joiner.isFinishing());
        assertEquals(1, count(bob, "peerClosed"));

        GroupCallActivity creator = openCall(GroupCallActivity.class, "Ann", "CreateMeeting");
        creator.findViewById(R.id.btnLeave).performClick();
        // The creator is offered two rows; row 1 ends the meeting, which reaches Bob as a close
        // message.
        assertEquals(2, chooseRow(1));
        FirstLaunchTest.run(3);
        assertTrue(creator.isFinishing());
        assertEquals(1, count(bob, "close"));
    }

    @Test
    public void chatShowsTheHistoryAndGoesBothWaysAndAHandIsRaised() throws Exception {
        PeerClient bob = joined("Bob");
        // Published with persist true before Ann joins, so it appears as the chat history when she
        // opens the chat.
        bob.request("pubsubPublish", new JSONObject().put("topic", "CHAT").put("message", "hello from Bob")
                .put("options", new JSONObject().put("persist", true)));
        GroupCallActivity call = openCall(GroupCallActivity.class, "Ann", "CreateMeeting");
        call.findViewById(R.id.btnChat).performClick();
        assertEquals(1, call.messageAdapter.getItemCount());

        // With the input empty, Send shows the enter_message toast instead of sending.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSend).performClick();
        assertEquals(call.getString(R.string.enter_message), ShadowToast.getTextOfLatestToast());
        call.inputField.setText("hi Bob");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSend).performClick();
        FirstLaunchTest.run(3);
        assertTrue(bob.received.toString().contains("hi Bob"));
        bob.request("pubsubPublish", new JSONObject().put("topic", "CHAT").put("message", "and again")
                .put("options", new JSONObject().put("persist", true)));
        FirstLaunchTest.run(3);
        // Three messages: Bob's earlier persisted one, Ann's "hi Bob", and Bob's new one, which
        // comes last at index 2.
        assertEquals(3, call.messageAdapter.getItemCount());
        assertEquals("and again", call.messageAdapter.messages.get(2).text);

        call.findViewById(R.id.btnMore).performClick();
        // Row 0 of the More dialog raises Ann's hand, which reaches Bob on the RAISE_HAND topic.
        chooseRow(0);
        FirstLaunchTest.run(2);
        assertTrue(bob.received.toString().contains("RAISE_HAND"));
        bob.request("pubsubPublish", new JSONObject().put("topic", "RAISE_HAND").put("message", "Raised hand")
                .put("options", new JSONObject().put("persist", false)));
        FirstLaunchTest.run(2);
        // The expected toast text, its two trailing spaces included, must match exactly.
        assertEquals("Bob raised hand  ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneToOneShowsTheOtherParticipantAndItsLeaveRowLeaves() throws Exception {
        OneToOneCallActivity call = openCall(OneToOneCallActivity.class, "Ann", "CreateMeeting");
        // Before anyone else joins, the other participant's card stays hidden.
        assertEquals(View.GONE, call.participantCard.getVisibility());
        PeerClient bob = joined("Bob");
        bob.produce("video", new JSONObject());
        FirstLaunchTest.run(3);
        // Bob's name fills the label, and his video and card are shown.
        assertEquals("Bob", call.nameText.getText().toString());
        assertEquals(View.VISIBLE, call.participantVideoView.getVisibility());
        assertEquals(View.VISIBLE, call.participantCard.getVisibility());

        bob.leave();
        FirstLaunchTest.run(3);
        // When Bob leaves, both his video and his card are hidden again.
        assertEquals(View.GONE, call.participantVideoView.getVisibility());
        assertEquals(View.GONE, call.participantCard.getVisibility());
        PeerClient cid = joined("Cid");
        FirstLaunchTest.run(2);

        call.findViewById(R.id.btnLeave).performClick();
        // On the one-to-one screen the creator is offered two rows; row 0 finishes the screen
        // without ending the meeting.
        assertEquals(2, chooseRow(0));
        FirstLaunchTest.run(3);
        assertTrue(call.isFinishing());
        bob = cid;
        // bob now names Cid, the participant still in the room: Cid must receive exactly one of
        // peerClosed and close, and no close.
        assertEquals(1, count(bob, "peerClosed") + count(bob, "close"));
        assertEquals(0, count(bob, "close"));

        // A joiner sees the one already in the room, its own preview in the small card.
        cid.produce("video", new JSONObject());
        OneToOneCallActivity joiner = openCall(OneToOneCallActivity.class, "Dee", "JoinMeeting");
        assertEquals("Cid", joiner.nameText.getText().toString());
        assertEquals(View.VISIBLE, joiner.participantCard.getVisibility());
        assertEquals(View.VISIBLE, joiner.participantVideoView.getVisibility());
        // The local card must not be stretched to full width once another participant is shown.
        assertTrue(joiner.localCard.getLayoutParams().width != ViewGroup.LayoutParams.MATCH_PARENT);
        // The session's peer store, read directly, must also list Cid by display name.
        PeersState known = (PeersState) AppState.roomManager.session.peersStore.getValue();
        assertTrue(known.map.values().stream().anyMatch(peer -> "Cid".equals(peer.displayName)));
    }

    @Test
    public void participantsCopyShareDoubleTapAndCameraSwitch() throws Exception {
        PeerClient bob = joined("Bob");
        GroupCallActivity call = openCall(GroupCallActivity.class, "Ann", "CreateMeeting");

        call.findViewById(R.id.btnMore).performClick();
        // Row 2 of the More dialog opens the participants bottom sheet, which lists Ann and Bob.
        chooseRow(2);
        RecyclerView list = call.bottomSheetDialog.findViewById(R.id.rvParticipantsLinearView);
        assertEquals(2, list.getAdapter().getItemCount());
        // A RecyclerView binds its rows only when laid out, so the list is measured and given a
        // 1000 by 1000 layout before its audio state is checked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // produce returns the new producer's id, which closeProducer then uses to stop Bob's mic
        // and turn isAudioOn back to false.
        String mic = bob.produce("audio", new JSONObject());
        FirstLaunchTest.run(2);
        assertTrue(((ParticipantsAdapter) list.getAdapter()).isAudioOn());
        bob.request("closeProducer", new JSONObject().put("producerId", mic));
        FirstLaunchTest.run(2);
        assertFalse(((ParticipantsAdapter) list.getAdapter()).isAudioOn());

        // The copy button puts the meeting id on the clipboard; the share button starts a chooser
        // whose wrapped intent carries the id as its text.
        call.findViewById(R.id.btnCopyContent).performClick();
        ClipboardManager clipboard = (ClipboardManager) call.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("abcd-efgh-ijkl", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        call.findViewById(R.id.btnshareCode).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("abcd-efgh-ijkl", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        View grid = call.findViewById(R.id.participants_Layout);
        // Two ACTION_UP touches on the grid hide the toolbar; two more show it again.
        for (int tap = 0; tap < 2; tap++) {
            shadowOf(grid).getOnTouchListener().onTouch(grid, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        assertEquals(View.GONE, call.findViewById(R.id.material_toolbar).getVisibility());
        for (int tap = 0; tap < 2; tap++) {
            shadowOf(grid).getOnTouchListener().onTouch(grid, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        assertEquals(View.VISIBLE, call.findViewById(R.id.material_toolbar).getVisibility());

        // The first call is left on the back camera; a later call starts from its own front one.
        call.findViewById(R.id.btnSwitchCameraMode).performClick();
        FirstLaunchTest.run(2);
        // One switch from the starting front camera leaves the call on BACK, and the screen stays
        // open.
        assertEquals("BACK", PeerConnectionHelper.facingMode);
        assertFalse(call.isFinishing());
        AppState.roomManager.leave();
        FirstLaunchTest.run(1);
        call = openCall(GroupCallActivity.class, "Ann", "CreateMeeting");
        assertEquals("FRONT", PeerConnectionHelper.facingMode);
        // Worked sequence: from FRONT, the first switch picks camera "0" and BACK, the second
        // camera "1" and FRONT, each checked on the local video track's capturer.
        for (String camera : new String[]{"0", "1"}) {
            call.findViewById(R.id.btnSwitchCameraMode).performClick();
            FirstLaunchTest.run(2);
            assertEquals(camera, ((LocalTrackHolder) AppState.roomManager.customTracks.get("videoTrack")).capturer.cameraCapturer.cameraName);
            assertEquals(camera.equals("0") ? "BACK" : "FRONT", PeerConnectionHelper.facingMode);
        }
    }

    @Test
    public void screenShareStartsAndStopsAndARemoteShareShows() throws Exception {
        PeerClient bob = joined("Bob");
        GroupCallActivity call = openCall(GroupCallActivity.class, "Ann", "CreateMeeting");
        call.findViewById(R.id.btnMore).performClick();
        // Row 1 of the More dialog asks for screen capture; a cancelled result sends nothing new,
        // so Bob still holds only Ann's two streams and sharing stays off.
        chooseRow(1);
        Intent refused = shadowOf(call).getNextStartedActivityForResult().intent;
        shadowOf(call).receiveResult(refused, android.app.Activity.RESULT_CANCELED, null);
        FirstLaunchTest.run(2);
        assertEquals(2, count(bob, "newConsumer"));
        assertFalse(call.isScreenSharing);

        call.findViewById(R.id.btnMore).performClick();
        chooseRow(1);
        Intent projection = shadowOf(call).getNextStartedActivityForResult().intent;
        // An OK result starts the share: Bob receives a message marked "share":true, and the local
        // share view appears.
        shadowOf(call).receiveResult(projection, android.app.Activity.RESULT_OK, new Intent());
        FirstLaunchTest.run(4);
        assertTrue(bob.received.toString().contains("\"share\":true"));
        assertEquals(View.VISIBLE, call.findViewById(R.id.localScreenShareView).getVisibility());

        call.findViewById(R.id.btnStopScreenShare).performClick();
        FirstLaunchTest.run(3);
        // Stopping closes the share stream at Bob, the first consumerClosed of this test, and
        // hides the local view.
        assertEquals(1, count(bob, "consumerClosed"));
        assertEquals(View.GONE, call.findViewById(R.id.localScreenShareView).getVisibility());

        bob.produce("video", new JSONObject().put("share", true));
        FirstLaunchTest.run(3);
        // A remote share marked share true is shown in shareView under Bob's name.
        assertEquals(View.VISIBLE, call.shareView.getVisibility());
        assertEquals("Bob", call.screenShareNameText.getText().toString());
    }

    /** The position of a label in the dialog shown last. */
    static int rowOf(String label) {
        ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int row = 0; row < rows.getAdapter().getCount() - rows.getFooterViewsCount(); row++) {
            if (label.equals(((OptionItem) rows.getAdapter().getItem(row)).name)) {
                return row;
            }
        }
        throw new AssertionError(label + " not offered");
    }

    @Test
    public void thePickedAudioDeviceCarriesTheCall() throws Exception {
        PeerClient bob = joined("Bob");
        OneToOneCallActivity call = openCall(OneToOneCallActivity.class, "Ann", "CreateMeeting");
        AudioManager audio = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);
        // A phone: it has an earpiece.
        shadowOf(call.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        // Re-reads the available devices after the telephony flag is set, so the picker offers the
        // earpiece.
        MeetingManager.audioRouter.updateAudioDeviceState();
        call.findViewById(R.id.btnAudioSelection).performClick();
        chooseRow(rowOf("Earpiece"));
        FirstLaunchTest.run(1);
        assertFalse(audio.isSpeakerphoneOn());
        // Earpiece turns the speakerphone off and becomes the router's selected device; Speaker
        // phone then turns it back on.
        assertEquals(AudioDevice.EARPIECE, MeetingManager.audioRouter.selectedAudioDevice);

        call.findViewById(R.id.btnAudioSelection).performClick();
        chooseRow(rowOf("Speaker phone"));
        FirstLaunchTest.run(1);
        assertTrue(audio.isSpeakerphoneOn());

        // A wired headset is plugged in: the picker offers it.
        call.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        FirstLaunchTest.run(1);
        call.findViewById(R.id.btnAudioSelection).performClick();
        chooseRow(rowOf("Wired headset"));
        FirstLaunchTest.run(1);
        // Picking the headset selects it, turns the speaker off and leaves the mic as it was.
        assertEquals(AudioDevice.WIRED_HEADSET, MeetingManager.audioRouter.selectedAudioDevice);
        assertFalse(audio.isSpeakerphoneOn());
        assertTrue(call.isMicEnabled);

        // A muted mic stays muted whichever device is picked: no new stream reaches Bob.
        call.findViewById(R.id.btnMic).performClick();
        FirstLaunchTest.run(2);
        // Read after muting, so the picks below must not add a newConsumer.
        int streams = count(bob, "newConsumer");
        // rows starts at 1 so the loop runs once, then takes the real row count from each
        // chooseRow: with three rows offered, rows 0, 1 and 2 are each picked once.
        int rows = 1;
        for (int row = 0; row < rows; row++) {
            call.findViewById(R.id.btnAudioSelection).performClick();
            rows = chooseRow(row);
            FirstLaunchTest.run(1);
        }
        assertEquals(streams, count(bob, "newConsumer"));
        assertFalse(call.isMicEnabled);
    }

    @Test
    public void aDroppedConnectionRejoinsTheRoom() throws Exception {
        PeerClient bob = joined("Bob");
        GroupCallActivity call = openCall(GroupCallActivity.class, "Ann", "CreateMeeting");
        // Ann's join reaches Bob as one newPeer.
        assertEquals(1, count(bob, "newPeer"));
        // The camera is off when the connection drops; the join turns it on again.
        call.findViewById(R.id.btnWebcam).performClick();
        FirstLaunchTest.run(3);
        // The server side closes every socket in the room except Bob's, which leaves only Ann's,
        // with 1001, the WebSocket code for going away.
        for (Signalling.Peer peer : server.signalling.rooms.get("abcd-efgh-ijkl").values()) {
            if (!peer.id.equals(bob.peerId)) {
                peer.socket.close(1001, "server going away");
            }
        }
        FirstLaunchTest.run(6);
        assertEquals(1, count(bob, "peerClosed"));
        // Ann's screen rejoins: Bob sees her leave once and join a second time, and the grid again
        // holds two tiles.
        assertEquals(2, count(bob, "newPeer"));
        assertEquals(2, call.callObserver.getTiles().size());
        // The mic and camera are sent again, as the buttons show.
        assertEquals(4, count(bob, "newConsumer"));
        assertTrue(call.micEnabled && call.webcamEnabled);
    }
}
