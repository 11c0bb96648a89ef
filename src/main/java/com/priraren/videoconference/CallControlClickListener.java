/*
 * Handles taps on the one-to-one call screen, with the mode fixed at construction choosing one
 * action: the participants dialog, webcam or mic toggles, leave options, a bottom-right options
 * menu, a camera change, the chat bottom sheet and its buttons, stopping a screen share, or
 * leaving the meeting. Each action reads or changes state held on the activity, such as its
 * meeting session, toggle flags, chat sheet and message input. Mode 5 builds the chat sheet and
 * attaches modes 6 and 7 to its send and close buttons. Modes 6, 7 and 8 work on the sheet and
 * input stored on the activity.
 */
package com.priraren.videoconference;

import android.view.Gravity;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.priraren.videoconference.OneToOneCall.OneToOneCallActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Click handler for the one-to-one call screen; {@code mode} selects which action runs.
 */
public final class CallControlClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 to 11 have their own branches, and any other value
     * leaves the meeting.
     */
    public final int mode;
    /**
     * Screen whose fields and methods every branch reads or updates.
     */
    public final OneToOneCallActivity activity;

    public CallControlClickListener(OneToOneCallActivity oneToOneCallActivity, int mode) {
        this.mode = mode;
        this.activity = oneToOneCallActivity;
    }

    @Override
    public final void onClick(View v) {
        final OneToOneCallActivity activity = this.activity;
        switch (this.mode) {
            // Modes 0 and 9 both open the participants dialog.
            case 0:
                activity.showParticipantsDialog();
                return;
            // Toggles the webcam. When it is on, the room manager disables it. When it is off, a
            // front-camera track is built with the quality string shown and handed to the room
            // manager to enable. In both paths an unset meeting throws an uninitialized-property
            // exception naming "meeting" before the room manager is called.
            case 1:
                if (activity.isWebcamEnabled) {
                    MeetingSession meetingSession = activity.meeting;
                    if (meetingSession == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("meeting");
                        throw null;
                    }
                    AppState.roomManager.disableWebcam(null);
                    return;
                }
                LocalTrackHolder createTrack = MeetingManager.createCameraVideoTrack("h480p_w720p", "front", ContentType.DETAIL, true, activity, MeetingManager.cameraObserver);
                MeetingSession meetingSession2 = activity.meeting;
                if (meetingSession2 != null) {
                    AppState.roomManager.enableWebcam(createTrack, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("meeting");
                    throw null;
                }
            // Opens the leave choices.
            case 2:
                activity.showLeaveOptions();
                return;
            // Builds a two-row menu. The first row is share or stop-share, whichever matches
            // isScreenSharing. The second is the participants label followed by the participants
            // map size plus one, so a map with 2 entries shows a count of 3. A tapped row is
            // handled by OneToOneCallClickListener with mode 0.
            case 3:
                MeetingSession meetingSession3 = activity.meeting;
                if (meetingSession3 != null) {
                    int size = ((HashMap) meetingSession3.participants).size() + 1;
                    ArrayList arrayList = new ArrayList();
                    String string = activity.getString(R.string.share_screen);
                    Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.ic_screen_share);
                    // getDrawable can return null, and checkNotNull turns that into an exception
                    // before the item is built.
                    Intrinsics.checkNotNull(drawable);
                    OptionItem shareItem = new OptionItem(string, drawable);
                    String string2 = activity.getString(R.string.stop_screen_share);
                    Drawable drawable2 = ContextCompat.getDrawable(activity, R.drawable.ic_screen_share);
                    Intrinsics.checkNotNull(drawable2);
                    OptionItem stopShareItem = new OptionItem(string2, drawable2);
                    String string3 = activity.getString(R.string.participants);
                    String m = string3 + " (" + size + ")";
                    Drawable drawable3 = ContextCompat.getDrawable(activity, R.drawable.ic_people);
                    Intrinsics.checkNotNull(drawable3);
                    OptionItem participantsItem = new OptionItem(m, drawable3);
                    if (activity.isScreenSharing) {
                        arrayList.add(stopShareItem);
                    } else {
                        arrayList.add(shareItem);
                    }
                    arrayList.add(participantsItem);
                    final OptionsListAdapter optionsListAdapter = new OptionsListAdapter(activity, arrayList, 1);
                    MaterialAlertDialogBuilder adapter = new MaterialAlertDialogBuilder(activity, R.style.AlertDialogCustom).setAdapter(optionsListAdapter, new OneToOneCallClickListener(activity, 0));
                    AlertDialog create = adapter.create();
                    ListView listView = create.getListView();
                    // Dividers are light grey and 2 px high. An empty footer view is added with
                    // footer dividers turned off, so no line is drawn below the last row.
                    int color = ContextCompat.getColor(activity, R.color.md_grey_200);
                    listView.setDivider(new ColorDrawable(color));
                    listView.setFooterDividersEnabled(false);
                    listView.addFooterView(new View(activity));
                    listView.setDividerHeight(2);
                    Window window = create.getWindow();
                    Intrinsics.checkNotNull(window);
                    // The dialog sits in the bottom-right corner.
                    window.getAttributes().gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    // The new params copy the current attributes, including the gravity just set,
                    // and then override only width and height.
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    Window window2 = create.getWindow();
                    Intrinsics.checkNotNull(window2);
                    layoutParams.copyFrom(window2.getAttributes());
                    // The width is 80% of the screen width, e.g. 1080 px gives 864 px.
                    layoutParams.width = DimensionUtils.roundToInt(activity.getScreenWidth() * 0.8d);
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    Window window3 = create.getWindow();
                    Intrinsics.checkNotNull(window3);
                    // Writing the params back applies the bottom-right placement and the 80% width
                    // before show.
                    window3.setAttributes(layoutParams);
                    create.show();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("meeting");
                throw null;
            // Asks the meeting session to change the webcam. An unset meeting throws instead.
            case 4:
                MeetingSession meetingSession4 = activity.meeting;
                if (meetingSession4 != null) {
                    meetingSession4.changeWebcam();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("meeting");
                    throw null;
                }
            // Builds and shows the chat bottom sheet. The sheet, message input, chat listener and
            // message adapter are stored on the activity for later modes and callbacks.
            case 5:
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.DialogStyle);
                activity.bottomSheet = bottomSheetDialog;
                // The status bar turns white while chat is open. Immersive mode is reapplied when
                // the sheet is hidden, when it reaches offset 0, or when it is closed through mode
                // 7.
                activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.white));
                View inflate = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.activity_chat, (ViewGroup) activity.findViewById(R.id.layout_chat));
                activity.bottomSheet.setContentView(inflate);
                // The material design_bottom_sheet frame carries the sheet's behavior. If the
                // frame is missing, the expanded and skip-collapsed settings are not applied.
                FrameLayout frameLayout = (FrameLayout) activity.bottomSheet.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (frameLayout != null) {
                    // Skipping the collapsed state means a downward drag hides the sheet instead
                    // of stopping at peek height.
                    BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
                    BottomSheetBehavior.from(frameLayout).setSkipCollapsed(true);
                }
                // This listener reapplies immersive mode when the sheet is swiped away.
                BottomSheetStateListener bottomSheetStateListener = new BottomSheetStateListener(activity);
                activity.bottomSheet.getBehavior().addBottomSheetCallback(bottomSheetStateListener);
                RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.messageRcv);
                activity.messageInput = (EditText) inflate.findViewById(R.id.etMessage);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.ic_close);
                ((TextView) inflate.findViewById(R.id.participant_heading)).setText(activity.getString(R.string.CHAT));
                TextView textView = activity.messageInput;
                if (textView != null) {
                    textView.setHint(activity.getString(R.string.write_message));
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                EditText editText = activity.messageInput;
                if (editText != null) {
                    // The input takes focus at once, and ActivityRunnable mode 0 is posted to run
                    // 500 ms later.
                    editText.requestFocus();
                }
                EditText editText2 = activity.messageInput;
                if (editText2 != null) {
                    editText2.postDelayed(new ActivityRunnable(activity, 0), 500L);
                }
                activity.messageInput.setOnTouchListener(new MessageFieldTouchListener(1));
                ImageView imageView2 = (ImageView) inflate.findViewById(R.id.btnSend);
                // Send starts disabled. The text watcher is given the send button so it can react
                // to typed text.
                imageView2.setEnabled(false);
                activity.messageInput.setOnFocusChangeListener(new MessageFocusListener(activity, 2));
                activity.messageInput.addTextChangedListener(new EditTextWatcher(activity, imageView2, 1));
                // Subscribing to the CHAT topic returns the existing message list, which seeds the
                // adapter, and new messages reach the listener stored on the activity. The topic
                // name must match the one mode 6 publishes to.
                ChatMessageAddListener chatMessageAddListener = new ChatMessageAddListener(1, recyclerView, activity);
                activity.chatMessageListener = chatMessageAddListener;
                MeetingSession meetingSession5 = activity.meeting;
                if (meetingSession5 != null) {
                    List history = meetingSession5.pubSub.subscribe("CHAT", chatMessageAddListener);
                    Intrinsics.checkNotNull(history);
                    MeetingSession meetingSession6 = activity.meeting;
                    if (meetingSession6 != null) {
                        activity.messageAdapter = new MessageAdapter(activity, history, meetingSession6);
                        recyclerView.setAdapter(activity.messageAdapter);
                        recyclerView.addOnLayoutChangeListener(new ChatLayoutChangeListener(1, recyclerView, activity));
                        // The send and close buttons run modes 6 and 7 of this class.
                        inflate.findViewById(R.id.btnSend).setOnClickListener(new CallControlClickListener(activity, 6));
                        imageView.setOnClickListener(new CallControlClickListener(activity, 7));
                        activity.bottomSheet.setOnDismissListener(new ChatDismissListener(activity, 1));
                        // The cancel listener set before show is replaced by variant 1 right after
                        // show, so later cancels run variant 1.
                        activity.bottomSheet.setOnCancelListener(new CancelKeyboardListener(activity, 0));
                        activity.bottomSheet.show();
                        activity.bottomSheet.setOnCancelListener(new CancelKeyboardListener(activity, 1));
                        Window window4 = activity.bottomSheet.getWindow();
                        // The window can be null, in which case the layout is left as is.
                        // Otherwise the sheet fills the screen in both directions.
                        if (window4 == null) {
                            return;
                        }
                        window4.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("meeting");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("meeting");
                throw null;
            // Reads the typed text. Empty input only shows a toast and publishes nothing.
            // Otherwise the text goes to the CHAT topic with sendNotify set, and the input is
            // cleared.
            case 6:
                String obj = activity.messageInput.getText().toString();
                if (obj.length() <= 0) {
                    ToastUtils.showToast(activity, activity.getString(R.string.enter_message));
                    return;
                }
                PublishCallback publishCallback = new PublishCallback();
                publishCallback.sendNotify = true;
                MeetingSession meetingSession7 = activity.meeting;
                if (meetingSession7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("meeting");
                    throw null;
                }
                meetingSession7.pubSub.getClass();
                PubSub.publish("CHAT", obj, publishCallback);
                activity.messageInput.setText("");
                return;
            // Closes the chat: immersive mode is reapplied before the sheet is dismissed.
            case 7:
                activity.applyImmersiveMode();
                activity.bottomSheet.dismiss();
                return;
            // Dismisses the sheet without reapplying immersive mode.
            case 8:
                activity.bottomSheet.dismiss();
                return;
            case 9:
                activity.showParticipantsDialog();
                return;
            // Stops screen sharing only while isScreenSharing is set. Otherwise the tap does
            // nothing.
            case 10:
                if (activity.isScreenSharing) {
                    MeetingSession meetingSession8 = activity.meeting;
                    if (meetingSession8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("meeting");
                        throw null;
                    }
                    meetingSession8.stopScreenShare();
                    return;
                }
                return;
            // Toggles the mic. When it is on, the room manager disables it. When it is off, a
            // high_quality audio track is created and handed to the room manager to enable.
            // isMicEnabled is flipped right after the request is made.
            case 11:
                if (activity.isMicEnabled) {
                    MeetingSession meetingSession9 = activity.meeting;
                    if (meetingSession9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("meeting");
                        throw null;
                    }
                    AppState.roomManager.disableMic(null);
                } else {
                    LocalTrackHolder createAudioTrack = MeetingManager.createAudioTrack(activity, "high_quality");
                    MeetingSession meetingSession10 = activity.meeting;
                    if (meetingSession10 != null) {
                        AppState.roomManager.enableMic(createAudioTrack, null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("meeting");
                        throw null;
                    }
                }
                activity.isMicEnabled = !activity.isMicEnabled;
                return;
            // Any mode outside 0 to 11, for example 12, leaves the meeting.
            default:
                MeetingSession meetingSession11 = activity.meeting;
                if (meetingSession11 != null) {
                    meetingSession11.leave();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("meeting");
                    throw null;
                }
        }
    }
}
