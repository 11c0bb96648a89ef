/*
 * Opens the link of the more-apps entry at position. The entry is looked up in
 * RemoteConfigManager.moreapp_list at tap time, not when the listener is built, so position must
 * still be in range when the banner is tapped, or get throws.
 */
package com.priraren.videoconference;

import android.view.View;

import com.priraren.videoconference.AdsClass.FirebaseGetData.RemoteConfigManager;
import com.priraren.videoconference.Common.Activity.MeetingTokenActivity;

/** A tap on the preview screen's more-apps banner (card 0, button 1) opens that app's link. */
public final class BannerClickListener implements View.OnClickListener {
    public final MeetingTokenActivity activity;
    public final int position;
    public final int kind;

    public BannerClickListener(MeetingTokenActivity activity, int position, int kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.openUrl(activity, RemoteConfigManager.moreapp_list.get(position).getAppLink());
    }
}
