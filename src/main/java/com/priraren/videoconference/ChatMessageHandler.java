/*
 * Shows toasts for pub/sub messages inside a call screen. The kind fixed at construction decides
 * which activity the host is cast to and what text appears. Each branch compares the sender id
 * with the local participant's id from the host's meeting, so the user's own chat messages are not
 * echoed back, while the user's own raised hand gets its own wording.
 */
package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import com.priraren.videoconference.GroupCall.Activity.GroupCallActivity;
import com.priraren.videoconference.OneToOneCall.OneToOneCallActivity;

public final class ChatMessageHandler implements MessageListener {
    public final BaseActivity host;
    public final int kind;

    public ChatMessageHandler(BaseActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    // kind 0: raised hand in a group call, 1: group call chat message, otherwise: one-to-one chat message
    @Override
    public final void onMessageReceived(PubSubMessage msg) {
        Participant localP;
        switch (kind) {
            case 0:
                String raiserId = msg.senderId;
                // Kinds 0 and 1 need a GroupCallActivity host; any other host fails the cast.
                GroupCallActivity act1 = (GroupCallActivity) this.host;
                MeetingSession ms1 = act1.meeting;
                // With no meeting or no local participant the local id is null, so only a null
                // sender id would count as the user's own.
                String localId = (ms1 == null || (localP = (Participant) ms1.localParticipant) == null) ? null : localP.id;
                if (Intrinsics.areEqual(raiserId, localId)) {
                    ToastUtils.showToast(act1, "You raised hand");
                } else {
                    ToastUtils.showToast(act1, msg.senderName + " raised hand  ");
                }
                return;
            case 1:
                String senderId = msg.senderId;
                GroupCallActivity act2 = (GroupCallActivity) this.host;
                MeetingSession ms2 = act2.meeting;
                String id2 = (ms2 == null || (localP = (Participant) ms2.localParticipant) == null) ? null : localP.id;
                // No toast when Intrinsics.areEqual(senderId, local id) is true.
                if (!Intrinsics.areEqual(senderId, id2)) {
                    // For example, sender name X with text hi gives the toast "X says: hi".
                    ToastUtils.showToast(act2, msg.senderName + " says: " + msg.text);
                }
                return;
            default:
                String otherId = msg.senderId;
                OneToOneCallActivity act3 = (OneToOneCallActivity) this.host;
                MeetingSession ms3 = act3.meeting;
                // Unlike the group cases, a null meeting does not fall back to a null id;
                // Intrinsics.throwUninitializedPropertyAccessException is called and then a NullPointerException is thrown.
                if (ms3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("meeting");
                    throw null;
                }
                Participant participant = (Participant) ms3.localParticipant;
                // In this branch only a missing local participant yields a null local id.
                String localId3 = participant != null ? participant.id : null;
                if (!Intrinsics.areEqual(otherId, localId3)) {
                    ToastUtils.showToast(act3, msg.senderName + " says: " + msg.text);
                }
                return;
        }
    }
}
