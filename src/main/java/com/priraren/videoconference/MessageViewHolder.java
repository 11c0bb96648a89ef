package com.priraren.videoconference;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The three view fields start null. MessageAdapter.onCreateViewHolder fills them after
 * construction.
 */
public final class MessageViewHolder extends RecyclerView.ViewHolder {
   public RelativeLayout messageLayout;
   public TextView messageText;
   public TextView timeText;

   public MessageViewHolder(View itemView) {
      super(itemView);
   }


}
