/*
 * Shows chat messages as they arrive. Each message is appended to the message list of the calling
 * activity's adapter, the whole list is redrawn, and the RecyclerView jumps to the new last row.
 */
package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import com.priraren.videoconference.GroupCall.Activity.GroupCallActivity;
import com.priraren.videoconference.OneToOneCall.OneToOneCallActivity;

public final class ChatMessageAddListener implements MessageListener {
    // 0 for the group call chat, otherwise the one-to-one call chat.
    public final int mode;
    public final RecyclerView recyclerView;
    public final BaseActivity activity;

    public ChatMessageAddListener(int mode, RecyclerView recyclerView, BaseActivity baseActivity) {
        this.mode = mode;
        this.activity = baseActivity;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onMessageReceived(PubSubMessage message) {
        int i = this.mode;
        if (i != 0) {
            OneToOneCallActivity oneToOneCallActivity = (OneToOneCallActivity) this.activity;
            MessageAdapter messageAdapter = oneToOneCallActivity.messageAdapter;
            // The adapter is read from the activity on every message, so the activity must have
            // assigned it before the first message arrives; a null adapter throws here.
            Intrinsics.checkNotNull(messageAdapter);
            messageAdapter.messages.add(message);
            messageAdapter.notifyDataSetChanged();
            // After the add, size - 1 is the new message, so the fifth message lands at position
            // 4.
            this.recyclerView.scrollToPosition(messageAdapter.messages.size() - 1);
        } else {
            // Mode 0 uses the group call's adapter. Every other mode uses the one-to-one call's.
            GroupCallActivity groupCallActivity = (GroupCallActivity) this.activity;
            MessageAdapter messageAdapter3 = groupCallActivity.messageAdapter;
            Intrinsics.checkNotNull(messageAdapter3);
            messageAdapter3.messages.add(message);
            messageAdapter3.notifyDataSetChanged();
            this.recyclerView.scrollToPosition(messageAdapter3.messages.size() - 1);
        }
    }
}
