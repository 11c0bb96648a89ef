package com.priraren.videoconference;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * The meeting id's buttons on a call screen. Built as (activity, meetingId) it copies the id to
 * the clipboard; built as (meetingId, activity) it shares the id through the system's share sheet.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String meetingId;
    public final boolean copy;

    public ShareClickListener(Activity activity, String meetingId) {
        this.activity = activity;
        this.meetingId = meetingId;
        this.copy = true;
    }

    public ShareClickListener(String meetingId, Activity activity) {
        this.activity = activity;
        this.meetingId = meetingId;
        this.copy = false;
    }

    @Override
    public void onClick(View view) {
        if (copy) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("meetingId", meetingId));
            ToastUtils.showToast(activity, activity.getString(R.string.meeting_id_copied));
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, meetingId);
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }
}
