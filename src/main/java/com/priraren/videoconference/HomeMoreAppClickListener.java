/*
 * Opens the link of one more-app entry when a view is clicked, reading
 * RemoteConfigManager.moreapp_list at click time at the stored position. Types 0 and 1 log a
 * banner click and use the activity's own openUrl. Every other type logs a native click and uses
 * the static HomeActivity.openExternalUrl.
 */
package com.priraren.videoconference;

import android.util.Log;
import android.view.View;

import com.priraren.videoconference.AdsClass.FirebaseGetData.RemoteConfigManager;
import com.priraren.videoconference.Common.Activity.HomeActivity;

public final class HomeMoreAppClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int type;
    public final int position;

    public HomeMoreAppClickListener(HomeActivity homeActivity, int position, int type) {
        this.type = type;
        this.activity = homeActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        // The list is read on each click, not at construction, so position must still be inside
        // the list's current size or get throws IndexOutOfBoundsException. For a three-entry list,
        // the valid positions are 0 to 2.
        int position = this.position;
        switch (this.type) {
            case 0:
                Log.e("moreappads---", "moreapp_Banner_click");
                homeActivity.openUrl(homeActivity, RemoteConfigManager.moreapp_list.get(position).getAppLink());
                break;
            case 1:
                Log.e("moreappads---", "moreapp_Banner_click");
                homeActivity.openUrl(homeActivity, RemoteConfigManager.moreapp_list.get(position).getAppLink());
                break;
            case 2:
                Log.e("VideoMeeting_moreappads---", "moreapp_Big_Native_click");
                HomeActivity.openExternalUrl(homeActivity, RemoteConfigManager.moreapp_list.get(position).getAppLink());
                break;
            case 3:
                Log.e("VideoMeeting_moreappads---", "moreapp_Big_Native_click");
                HomeActivity.openExternalUrl(homeActivity, RemoteConfigManager.moreapp_list.get(position).getAppLink());
                break;
            default:
                Log.e("VideoMeeting_moreappads---", "moreapp_Big_Native_click");
                HomeActivity.openExternalUrl(homeActivity, RemoteConfigManager.moreapp_list.get(position).getAppLink());
                break;
        }
    }
}
