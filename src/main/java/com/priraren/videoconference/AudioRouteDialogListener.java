/*
 * Handles taps on option dialogs, with mode picking one of three actions. Mode 0, and every mode
 * other than 0 or 1, reads the tapped row's name from the list in first and maps it to an
 * AudioDevice. It then switches the call's microphone through the activity in second: a group call
 * for mode 0, a one-to-one call for the others. Both audio paths then register a fresh
 * ListenerAdapter as MeetingManager's device listener, push it the current route at once, and
 * refresh the ArrayAdapter held in third. Mode 1 hands everything to InAppMessagesManager.
 */
package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.onesignal.inAppMessages.internal.InAppMessage;
import com.onesignal.inAppMessages.internal.InAppMessagesManager;
import com.priraren.videoconference.GroupCall.Activity.GroupCallActivity;
import com.priraren.videoconference.OneToOneCall.OneToOneCallActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.webrtc.ThreadUtils;

public final class AudioRouteDialogListener implements DialogInterface.OnClickListener {
    // Selects which dialog action this listener performs; the three objects depend on it.
    public final int mode;
    /**
     * Their types depend on mode. For mode 0 and the default, first is an ArrayList of OptionItem
     * rows, second the call activity and third an ArrayAdapter. For mode 1 they are an
     * InAppMessagesManager, an InAppMessage and a List.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public AudioRouteDialogListener(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AudioDevice audioDevice;
        Object listAdapter = this.third;
        switch (this.mode) {

            case 0:
                ArrayList arrayList = (ArrayList) this.first;
                // which is the tapped row's position, so the list must hold the rows in the order
                // the dialog shows them; a position past the end throws IndexOutOfBoundsException.
                OptionItem groupItem = (OptionItem) arrayList.get(which);
                Intrinsics.checkNotNull(groupItem);
                String str = groupItem.name;
                // Matching uses the exact row text, so "Bluetooth" selects BLUETOOTH. Any other
                // text leaves audioDevice null, and that null is passed to changeMic as is.
                switch (str) {
                    case "Speaker phone":
                        audioDevice = AudioDevice.SPEAKER_PHONE;
                        break;
                    case "Earpiece":
                        audioDevice = AudioDevice.EARPIECE;
                        break;
                    case "Bluetooth":
                        audioDevice = AudioDevice.BLUETOOTH;
                        break;
                    case "Wired headset":
                        audioDevice = AudioDevice.WIRED_HEADSET;
                        break;
                    default:
                        audioDevice = null;
                        break;
                }
                GroupCallActivity groupCallActivity = (GroupCallActivity) this.second;
                Intrinsics.checkNotNull(groupCallActivity.meeting);
                // Every route switch builds a new high_quality audio track and hands it to
                // changeMic together with the device.
                LocalTrackHolder audioTrack = MeetingManager.createAudioTrack(groupCallActivity, "high_quality");
                groupCallActivity.meeting.changeMic(audioDevice, audioTrack);
                Intrinsics.checkNotNull(groupCallActivity.meeting);
                final ListenerAdapter listenerAdapter = new ListenerAdapter(groupCallActivity, 10);
                // getClass() throws NullPointerException when roomManager is null, so the static
                // listener is only replaced while a room manager exists.
                AppState.roomManager.getClass();
                // This is a static field, so the newest ListenerAdapter replaces whatever a
                // previous tap installed.
                MeetingManager.audioDeviceListener = listenerAdapter;
                AudioRouter audioDeviceManager = MeetingManager.audioRouter;
                AudioDevice audioDevice2 = audioDeviceManager.selectedAudioDevice;
                // checkIsOnMainThread throws when called off the main thread, so the immediate
                // callback below only ever runs there.
                ThreadUtils.checkIsOnMainThread();
                // The listener is called right away with the current selection and a snapshot of
                // the devices. The snapshot is copied into a new HashSet and wrapped read-only, so
                // later changes to audioDevices do not show in it.
                listenerAdapter.onAudioDeviceChanged(audioDevice2, Collections.unmodifiableSet(new HashSet(audioDeviceManager.audioDevices)));
                final ArrayAdapter arrayAdapter = (ArrayAdapter) listAdapter;
                arrayAdapter.notifyDataSetChanged();
                return;
            case 1:
                InAppMessage inAppMessage = (InAppMessage) this.second;
                List list = (List) this.third;
                InAppMessagesManager.onActionDialogClick((InAppMessagesManager) this.first, inAppMessage, list, dialogInterface, which);
                return;
            default:
                ArrayList arrayList2 = (ArrayList) this.first;
                OptionItem oneToOneItem = (OptionItem) arrayList2.get(which);
                Intrinsics.checkNotNull(oneToOneItem);
                String str2 = oneToOneItem.name;
                switch (str2) {
                    case "Speaker phone":
                        audioDevice = AudioDevice.SPEAKER_PHONE;
                        break;
                    case "Earpiece":
                        audioDevice = AudioDevice.EARPIECE;
                        break;
                    case "Bluetooth":
                        audioDevice = AudioDevice.BLUETOOTH;
                        break;
                    case "Wired headset":
                        audioDevice = AudioDevice.WIRED_HEADSET;
                        break;
                    default:
                        audioDevice = null;
                        break;
                }
                OneToOneCallActivity oneToOneCallActivity = (OneToOneCallActivity) this.second;
                // Unlike the group branch, a null meeting throws
                // UninitializedPropertyAccessException naming meeting before any track is created.
                if (oneToOneCallActivity.meeting == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("meeting");
                    throw null;
                }
                LocalTrackHolder audioTrack3 = MeetingManager.createAudioTrack(oneToOneCallActivity, "high_quality");
                oneToOneCallActivity.meeting.changeMic(audioDevice, audioTrack3);
                if (oneToOneCallActivity.meeting == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("meeting");
                    throw null;
                }
                final ListenerAdapter listenerAdapter2 = new ListenerAdapter(oneToOneCallActivity, 15);
                AppState.roomManager.getClass();
                MeetingManager.audioDeviceListener = listenerAdapter2;
                AudioRouter audioDeviceManager2 = MeetingManager.audioRouter;
                AudioDevice audioDevice3 = audioDeviceManager2.selectedAudioDevice;
                ThreadUtils.checkIsOnMainThread();
                listenerAdapter2.onAudioDeviceChanged(audioDevice3, Collections.unmodifiableSet(new HashSet(audioDeviceManager2.audioDevices)));
                final ArrayAdapter arrayAdapter2 = (ArrayAdapter) listAdapter;
                arrayAdapter2.notifyDataSetChanged();
                return;
        }
    }
}
