/*
 * Keeps a chat list scrolled to its newest message each time the RecyclerView is laid out again.
 * It reads the message count from the adapter of the group or one-to-one call activity that mode
 * selects.
 */
package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.priraren.videoconference.GroupCall.Activity.GroupCallActivity;
import com.priraren.videoconference.OneToOneCall.OneToOneCallActivity;

public final class ChatLayoutChangeListener implements View.OnLayoutChangeListener {

    // 0 for the group call chat, otherwise the one-to-one call chat.
    public final int mode;

    public final RecyclerView recyclerView;

    public final BaseActivity activity;

    public ChatLayoutChangeListener(int mode, RecyclerView recyclerView, BaseActivity baseActivity) {
        this.mode = mode;
        this.recyclerView = recyclerView;
        this.activity = baseActivity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.mode) {

            case 0:
                MessageAdapter messageAdapter = ((GroupCallActivity) this.activity).messageAdapter;
                Intrinsics.checkNotNull(messageAdapter);
                // Scrolls to the last index, so 12 messages give position 11. The activity must be
                // a GroupCallActivity here, or the cast throws ClassCastException.
                this.recyclerView.scrollToPosition(messageAdapter.messages.size() - 1);
                return;
            default:
                // Any nonzero mode needs a OneToOneCallActivity whose messageAdapter is non-null.
                MessageAdapter messageAdapter2 = ((OneToOneCallActivity) this.activity).messageAdapter;
                Intrinsics.checkNotNull(messageAdapter2);
                this.recyclerView.scrollToPosition(messageAdapter2.messages.size() - 1);
                return;


        }

    }
}
