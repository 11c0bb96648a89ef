/*
 * Dispatches button clicks on a group call screen, with mode choosing the action and every action
 * working on the same GroupCallActivity. Most actions read or replace state held by the activity:
 * its meeting, mic, webcam and screen-share flags, chat bottom sheet, input field, message
 * listener and adapter. Opening the chat (mode 6) builds the sheet and wires new instances of this
 * class with modes 7 and 8 to its send and close buttons. Those modes therefore rely on inputField
 * and bottomSheetDialog having been set there first. Mic and webcam changes go through
 * AppState.roomManager, using tracks freshly built by MeetingManager.
 */
package com.priraren.videoconference;

import android.view.Gravity;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.priraren.videoconference.GroupCall.Activity.GroupCallActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class GroupCallClickListener implements View.OnClickListener {
    // Selects which group call action this listener performs.
    public final int mode;

    public final GroupCallActivity activity;

    public GroupCallClickListener(GroupCallActivity groupCallActivity, int mode) {
        this.mode = mode;
        this.activity = groupCallActivity;
    }

    @Override
    public final void onClick(View view) {
        GroupCallActivity groupCallActivity = this.activity;
        switch (this.mode) {
            // Modes 0 and 1 behave the same. Each toggles the mic based on the activity's
            // micEnabled flag, which nothing in this method writes.
            case 0:
                if (groupCallActivity.micEnabled) {
                    Intrinsics.checkNotNull(groupCallActivity.meeting);
                    AppState.roomManager.disableMic(null);
                    return;
                } else {
                    // Every enable builds a new high_quality audio track rather than reusing an
                    // earlier one.
                    LocalTrackHolder audioTrack = MeetingManager.createAudioTrack(groupCallActivity, "high_quality");
                    MeetingSession meetingSession = groupCallActivity.meeting;
                    Intrinsics.checkNotNull(meetingSession);
                    AppState.roomManager.enableMic(audioTrack, null);
                    return;
                }
            case 1:
                if (groupCallActivity.micEnabled) {
                    Intrinsics.checkNotNull(groupCallActivity.meeting);
                    AppState.roomManager.disableMic(null);
                    return;
                } else {
                    LocalTrackHolder audioTrack2 = MeetingManager.createAudioTrack(groupCallActivity, "high_quality");
                    Intrinsics.checkNotNull(groupCallActivity.meeting);
                    AppState.roomManager.enableMic(audioTrack2, null);
                    return;
                }
            case 2:
                // The webcam toggle follows webcamEnabled in the same way. Enabling builds a new
                // front camera track at the h480p_w720p preset that reports to
                // MeetingManager.cameraObserver.
                if (groupCallActivity.webcamEnabled) {
                    Intrinsics.checkNotNull(groupCallActivity.meeting);
                    AppState.roomManager.disableWebcam(null);
                    return;
                } else {
                    LocalTrackHolder videoTrack = MeetingManager.createCameraVideoTrack("h480p_w720p", "front", ContentType.DETAIL, true, groupCallActivity, MeetingManager.cameraObserver);
                    Intrinsics.checkNotNull(groupCallActivity.meeting);
                    AppState.roomManager.enableWebcam(videoTrack, null);
                    return;
                }
            case 3:
                groupCallActivity.showLeaveDialog();
                return;
            case 4:
                // The header count is the participants map's size plus one, so a map holding 3
                // entries shows "Participants (4)". The map must be a HashMap, or the cast throws.
                int size = ((HashMap) groupCallActivity.meeting.participants).size() + 1;
                ArrayList arrayList = new ArrayList();

                String string = groupCallActivity.getString(R.string.raise_hand);
                Drawable raiseHandDrawable = ContextCompat.getDrawable(groupCallActivity, R.drawable.raise_hand);
                Intrinsics.checkNotNull(raiseHandDrawable);
                OptionItem raiseHandItem = new OptionItem(string, raiseHandDrawable);

                String string2 = groupCallActivity.getString(R.string.share_screen);
                Drawable drawable2 = ContextCompat.getDrawable(groupCallActivity, R.drawable.ic_screen_share);
                Intrinsics.checkNotNull(drawable2);
                OptionItem shareItem = new OptionItem(string2, drawable2);

                String string3 = groupCallActivity.getString(R.string.stop_screen_share);
                Drawable drawable3 = ContextCompat.getDrawable(groupCallActivity, R.drawable.ic_screen_share);
                Intrinsics.checkNotNull(drawable3);
                OptionItem stopShareItem = new OptionItem(string3, drawable3);

                StringBuilder sb = new StringBuilder();
                sb.append(groupCallActivity.getString(R.string.participants));
                sb.append(" (");
                sb.append(size);
                sb.append(")");

                Drawable peopleDrawable = ContextCompat.getDrawable(groupCallActivity, R.drawable.ic_people);
                Intrinsics.checkNotNull(peopleDrawable);
                OptionItem participantsItem = new OptionItem(sb.toString(), peopleDrawable);
                // Rows go in the order raise hand, one screen-share row, participants. The
                // dialog's click listener receives the tapped row's position, so reordering the
                // rows changes the position each one is reported with.
                arrayList.add(raiseHandItem);

                // Only one of the two screen-share rows is ever added. A true isScreenSharing
                // selects the stop row. Both rows use the same icon and differ only in text.
                if (groupCallActivity.isScreenSharing) {
                    arrayList.add(stopShareItem);
                } else {
                    arrayList.add(shareItem);
                }

                arrayList.add(participantsItem);

                final OptionsListAdapter optionsListAdapter = new OptionsListAdapter(groupCallActivity, arrayList, 1);

                final MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(groupCallActivity, R.style.AlertDialogCustom).setAdapter(optionsListAdapter, new GroupCallDialogListener(groupCallActivity, 0));
                final AlertDialog optionsDialog = materialAlertDialogBuilder.create();
                // create() builds the dialog without showing it, so its list and window can be
                // styled before show().
                final ListView listView = optionsDialog.getListView();
                int color = ContextCompat.getColor(groupCallActivity, R.color.md_grey_200);
                // Rows are separated by 2 px grey dividers, and an empty footer view is added
                // under the last row.
                listView.setDivider(new ColorDrawable(color));
                listView.setFooterDividersEnabled(false);
                listView.addFooterView(new View(groupCallActivity));
                listView.setDividerHeight(2);
                Window window = optionsDialog.getWindow();
                Intrinsics.checkNotNull(window);
                // The menu is anchored to the bottom-right corner.
                window.getAttributes().gravity = Gravity.BOTTOM | Gravity.RIGHT;
                // The new params copy the window's current attributes, so the bottom-right gravity
                // set above survives when setAttributes replaces them with the new width and
                // height.
                final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window2 = optionsDialog.getWindow();
                Intrinsics.checkNotNull(window2);
                layoutParams.copyFrom(window2.getAttributes());
                // The width is 80% of the screen width, so a 1080 px wide screen gives 864.
                layoutParams.width = DimensionUtils.roundToInt(groupCallActivity.getScreenWidth() * 0.8d);
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                Window window3 = optionsDialog.getWindow();
                Intrinsics.checkNotNull(window3);
                window3.setAttributes(layoutParams);
                optionsDialog.show();
                return;
            case 5:
                // No null check is made here, so meeting must already be set.
                groupCallActivity.meeting.changeWebcam();
                return;
            case 6:
                // With no meeting yet, the click does nothing.
                if (groupCallActivity.meeting != null) {
                    // Each open builds a new sheet and overwrites bottomSheetDialog, so modes 8
                    // and 9 always act on the latest sheet.
                    groupCallActivity.bottomSheetDialog = new BottomSheetDialog(groupCallActivity, R.style.DialogStyle);
                    Window window4 = groupCallActivity.getWindow();
                    // The activity's status bar turns white while the chat is open.
                    window4.setStatusBarColor(ContextCompat.getColor(groupCallActivity, R.color.white));
                    View view2 = LayoutInflater.from(groupCallActivity.getApplicationContext()).inflate(R.layout.activity_chat, (ViewGroup) groupCallActivity.findViewById(R.id.layout_chat));
                    BottomSheetDialog bottomSheetDialog = groupCallActivity.bottomSheetDialog;
                    Intrinsics.checkNotNull(bottomSheetDialog);
                    bottomSheetDialog.setContentView(view2);
                    // design_bottom_sheet is the Material container inside the dialog; when it is
                    // found, the sheet opens fully expanded.
                    FrameLayout frameLayout = groupCallActivity.bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                    if (frameLayout != null) {
                        // Skipping the collapsed state means a downward drag hides the sheet
                        // instead of stopping half open.
                        BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
                        BottomSheetBehavior.from(frameLayout).setSkipCollapsed(true);
                    }
                    // Hiding the sheet, or sliding it to exactly the collapsed offset, restores
                    // fullscreen through ChatSheetCallback.
                    final ChatSheetCallback bottomSheetCallback = new ChatSheetCallback(groupCallActivity);
                    groupCallActivity.bottomSheetDialog.getBehavior().addBottomSheetCallback(bottomSheetCallback);
                    final RecyclerView recyclerView = view2.findViewById(R.id.messageRcv);
                    // inputField is kept on the activity because mode 7 later reads the message
                    // text from it.
                    groupCallActivity.inputField = view2.findViewById(R.id.etMessage);
                    ImageView imageView = view2.findViewById(R.id.ic_close);
                    TextView textView = view2.findViewById(R.id.participant_heading);
                    textView.setText(groupCallActivity.getString(R.string.CHAT));
                    TextView textView2 = groupCallActivity.inputField;
                    if (textView2 != null) {
                        textView2.setHint(groupCallActivity.getString(R.string.write_message));
                    }
                    recyclerView.setLayoutManager(new LinearLayoutManager(groupCallActivity.getApplicationContext()));
                    recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    TextView textView3 = groupCallActivity.inputField;
                    if (textView3 != null) {
                        textView3.requestFocus();
                    }
                    TextView textView4 = groupCallActivity.inputField;
                    if (textView4 != null) {
                        textView4.postDelayed(new ChatInputRunnable(groupCallActivity, 0), 500);
                    }
                    groupCallActivity.inputField.setOnTouchListener(new MessageFieldTouchListener(0));
                    ImageView imageView2 = view2.findViewById(R.id.btnSend);
                    // Send starts disabled; the text watcher receives the button along with the
                    // activity.
                    imageView2.setEnabled(false);
                    groupCallActivity.inputField.setOnFocusChangeListener(new MessageFocusListener(groupCallActivity, 1));
                    groupCallActivity.inputField.addTextChangedListener(new EditTextWatcher(groupCallActivity, imageView2, 0));
                    // The listener subscribes to the CHAT topic before the adapter exists, and it
                    // reads activity.messageAdapter on each message. The adapter assigned below
                    // must therefore be in place before the first live message is delivered.
                    groupCallActivity.chatMessageListener = new ChatMessageAddListener(0, recyclerView, groupCallActivity);
                    MeetingSession meetingSession6 = groupCallActivity.meeting;
                    Intrinsics.checkNotNull(meetingSession6);
                    MessageListener messageListener = groupCallActivity.chatMessageListener;
                    // The list returned by subscribe is what the adapter is built from.
                    List list = meetingSession6.pubSub.subscribe("CHAT", messageListener);
                    Intrinsics.checkNotNull(list);
                    MeetingSession meetingSession7 = groupCallActivity.meeting;
                    Intrinsics.checkNotNull(meetingSession7);
                    groupCallActivity.messageAdapter = new MessageAdapter(groupCallActivity, list, meetingSession7);
                    MessageAdapter messageAdapter = groupCallActivity.messageAdapter;
                    recyclerView.setAdapter(messageAdapter);
                    // Every relayout of the list scrolls back to the newest message.
                    recyclerView.addOnLayoutChangeListener(new ChatLayoutChangeListener(0, recyclerView, groupCallActivity));
                    // Send and close reuse this class, with modes 7 and 8, on the same activity.
                    view2.findViewById(R.id.btnSend).setOnClickListener(new GroupCallClickListener(groupCallActivity, 7));
                    imageView.setOnClickListener(new GroupCallClickListener(groupCallActivity, 8));
                    Dialog dialog = groupCallActivity.bottomSheetDialog;
                    Intrinsics.checkNotNull(dialog);
                    dialog.setOnDismissListener(new ChatDismissListener(groupCallActivity, 0));
                    groupCallActivity.bottomSheetDialog.setOnCancelListener(new ChatCancelListener(groupCallActivity, 1));
                    groupCallActivity.bottomSheetDialog.show();
                    Window window5 = groupCallActivity.bottomSheetDialog.getWindow();
                    // Once shown, the window is stretched to match the screen in both directions.
                    if (window5 != null) {
                        window5.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    // The stored language code is reapplied to the activity's resources through a
                    // fresh Configuration that carries only the locale. Strings loaded afterwards
                    // use that language.
                    String language = AppPrefs.getLanguageCode(groupCallActivity);
                    Locale locale = new Locale(language);
                    Configuration configuration = new Configuration();
                    configuration.locale = locale;
                    Resources resources = groupCallActivity.getResources();
                    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                    return;
                }
                return;
            case 7:
                String string4 = groupCallActivity.inputField.getText().toString();
                // Only emptiness is checked, so text made only of spaces, such as "  " with length
                // 2, is still sent. An empty field shows a toast instead.
                if (string4.length() > 0) {
                    PublishCallback publishCallback = new PublishCallback();
                    publishCallback.persist = true;
                    // getClass() throws NullPointerException when pubSub is null, so the static
                    // publish is reached only while the meeting has a pub/sub object.
                    groupCallActivity.meeting.pubSub.getClass();
                    PubSub.publish("CHAT", string4, publishCallback);
                    // The field is cleared only after publish returns.
                    groupCallActivity.inputField.setText("");
                    return;
                }
                ToastUtils.showToast(groupCallActivity, groupCallActivity.getString(R.string.enter_message));
                return;
            case 8:
                // The close button restores fullscreen flags first and then dismisses the sheet;
                // mode 9 only dismisses it.
                groupCallActivity.applyFullscreenFlags();
                groupCallActivity.bottomSheetDialog.dismiss();
                return;
            case 9:
                groupCallActivity.bottomSheetDialog.dismiss();
                return;
            case 10:
                // Mode 10 opens the audio route dialog and then reapplies the stored locale as
                // mode 6 does; mode 11 opens it without that step.
                groupCallActivity.showAudioSelectionDialog();
                String language2 = AppPrefs.getLanguageCode(groupCallActivity);
                Locale locale2 = new Locale(language2);
                Configuration configuration2 = new Configuration();
                configuration2.locale = locale2;
                Resources resources2 = groupCallActivity.getResources();
                resources2.updateConfiguration(configuration2, resources2.getDisplayMetrics());
                return;
            case 11:
                groupCallActivity.showAudioSelectionDialog();
                return;
            default:
                // Screen share is stopped only when isScreenSharing is true. Otherwise the
                // click is ignored.
                if (groupCallActivity.isScreenSharing) {
                    Intrinsics.checkNotNull(groupCallActivity.meeting);
                    groupCallActivity.meeting.stopScreenShare();
                    return;
                }
                return;
        }
    }
}
