/*
 * Shows a list of PubSubMessage items in a RecyclerView as chat bubbles. onCreateViewHolder
 * inflates item_message_list and stores its three views in a MessageViewHolder. onBindViewHolder
 * then fills those views for each position and styles the row by whether the sender is the
 * session's local participant. The adapter keeps the caller's list by reference, so changes to
 * that list appear only after the adapter is notified.
 */
package com.priraren.videoconference;

import android.view.Gravity;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final Context context;
   public final MeetingSession userSession;
   public final List<PubSubMessage> messages;

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list, parent, false);
      MessageViewHolder viewHolder = new MessageViewHolder(view);
      // Views are looked up once per holder here, so binding reuses them and does not call
      // findViewById on every scroll.
      viewHolder.messageLayout = (RelativeLayout) view.findViewById(R.id.messageLayout);
      viewHolder.messageText = (TextView) view.findViewById(R.id.message);
      viewHolder.timeText = (TextView) view.findViewById(R.id.messageTime);
      return viewHolder;
   }



   public MessageAdapter(BaseActivity context, List<PubSubMessage> messages, MeetingSession userSession) {
      this.context = context;
      new ArrayList<>();
      this.messages = messages;
      this.userSession = userSession;

   }

   @Override
   public int getItemCount() {
      return messages.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // This cast holds because onCreateViewHolder creates only MessageViewHolder instances.
      MessageViewHolder viewHolder = (MessageViewHolder) holder;
      PubSubMessage message = messages.get(position);
      viewHolder.messageText.setText(message.text);
      // "hh:mm a" is a 12-hour clock with a marker, so 14:05 shows as 02:05 PM in an English
      // locale. The default locale and time zone apply.
      DateFormat formatter = new SimpleDateFormat("hh:mm a");
      // Date(long) reads the timestamp as milliseconds since the epoch.
      Date date = new Date(message.timestamp);
      // A row counts as the user's own when senderId equals the local participant's id. areEqual
      // accepts null on either side.
      boolean isCurrentUser = Intrinsics.areEqual(message.senderId, ((Participant) this.userSession.localParticipant).id);
      if (isCurrentUser) {
         viewHolder.messageText.setBackgroundResource(R.drawable.bg_sms_send);
         viewHolder.messageText.setTextColor(this.context.getResources().getColor(R.color.white));
         // The user's own messages align right.
         viewHolder.messageLayout.setGravity(Gravity.RIGHT);
         viewHolder.timeText.setText(this.context.getString(R.string.you) + " | " + formatter.format(date));
      } else {
         viewHolder.messageText.setBackgroundResource(R.drawable.bg_sms_recive);
         viewHolder.messageText.setTextColor(this.context.getResources().getColor(R.color.black));
         viewHolder.messageLayout.setGravity(Gravity.LEFT);
         // Other senders' names are cut at the end to fit 200 pixels, measured with the time
         // label's paint, before the separator and time are added.
         viewHolder.timeText.setText(TextUtils.ellipsize(message.senderName, viewHolder.timeText.getPaint(), 200f, TextUtils.TruncateAt.END) + " | " + formatter.format(date));
      }
   }

}
