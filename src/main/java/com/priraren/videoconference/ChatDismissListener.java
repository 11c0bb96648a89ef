/*
 * Runs when the chat dialog closes. It removes the owner's chat listener from the meeting's "CHAT"
 * topic and restores the owner's fullscreen or immersive window flags. The kind decides whether
 * the owner is cast to a group call or a one-to-one call activity, so a mismatched kind makes the
 * cast throw.
 */
package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import com.priraren.videoconference.GroupCall.Activity.GroupCallActivity;
import com.priraren.videoconference.OneToOneCall.OneToOneCallActivity;

public final class ChatDismissListener implements DialogInterface.OnDismissListener {

  public final int kind;
  public final BaseActivity owner;

  public ChatDismissListener(BaseActivity baseActivity, int kind) {
    this.kind = kind;
    this.owner = baseActivity;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    switch (this.kind) {
      case 0:
        // Kind 0 needs a group call owner whose meeting is set, or the null check throws.
        GroupCallActivity owner = (GroupCallActivity) this.owner;
        MeetingSession meetingSession = owner.meeting;
        Intrinsics.checkNotNull(meetingSession);
        meetingSession.pubSub
            .unsubscribe("CHAT", owner.chatMessageListener);
        owner.applyFullscreenFlags();
        return;
      default:
        OneToOneCallActivity owner2 = (OneToOneCallActivity) this.owner;
        MeetingSession meetingSession2 = owner2.meeting;
        // With any other kind, an unset meeting throws an uninitialized-property error and nothing
        // is unsubscribed.
        if (meetingSession2 != null) {
          meetingSession2.pubSub
              .unsubscribe("CHAT", owner2.chatMessageListener);
          owner2.applyImmersiveMode();
          return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("meeting");
        throw null;
    }
  }
}
