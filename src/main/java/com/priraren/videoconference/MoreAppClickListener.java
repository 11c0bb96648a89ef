/*
 * Opens the link of the more-apps entry at position in RemoteConfigManager.moreapp_list, using the
 * activity's openLink.
 */
package com.priraren.videoconference;

import android.view.View;

import com.priraren.videoconference.AdsClass.FirebaseGetData.RemoteConfigManager;
import com.priraren.videoconference.Common.Activity.StartMeetingActivity;

/** A tap on the start screen's more-apps card (button 0, card 1, icon 2) opens that app's link. */
public final class MoreAppClickListener implements View.OnClickListener {
    public final StartMeetingActivity activity;
    public final int position;
    public final int kind;

    public MoreAppClickListener(StartMeetingActivity activity, int position, int kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // position indexes the remote-config list directly, so it must be within the list's
        // current size or get throws.
        activity.openLink(activity, RemoteConfigManager.moreapp_list.get(position).getAppLink());
    }
}
