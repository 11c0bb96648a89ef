/*
 * Reacts to banner ad events for one of two screens, chosen by type: 0 means the activity is a
 * HomeActivity, and any other value means a MeetingTokenActivity. If the activity does not match
 * the type, each callback throws ClassCastException. A click asks the screen to load a new
 * adaptive banner into the same container. A load swaps the activity's ad view into that
 * container. A failed load falls back to the activity's more-app banner when the remote settings
 * allow it. The listener keeps no state beyond the four constructor values.
 */
package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.priraren.videoconference.AdsClass.FirebaseGetData.RemoteConfigManager;
import com.priraren.videoconference.AdsClass.Glob;
import com.priraren.videoconference.AdsClass.moregetdata.Moreapp_data;
import com.priraren.videoconference.AdsClass.openads.AppOpenAds;
import com.priraren.videoconference.Common.Activity.HomeActivity;
import com.priraren.videoconference.Common.Activity.MeetingTokenActivity;

import java.util.List;

public final class BannerAdListener extends AdListener {
    public final BaseActivity activity;
    public final LinearLayout adContainer;
    public final Context context;
    /**
     * Picks the screen in every callback: 0 for home, anything else for the meeting-token screen.
     */
    public final int type;

    public BannerAdListener(BaseActivity baseActivity, LinearLayout linearLayout, Context context, int type) {
        this.type = type;
        this.activity = baseActivity;
        this.adContainer = linearLayout;
        this.context = context;
    }

    @Override
    public final void onAdClicked() {
        // A click sets the static AppOpenAds.isShowingAd flag and then asks the activity to call
        // Google_Adaptive_Banner with that screen's own banner unit id and the same adContainer.
        BaseActivity baseActivity = this.activity;
        switch (this.type) {
            case 0:
                super.onAdClicked();
                Log.e("google_ads--", "Banner_onAdClicked");
                AppOpenAds.isShowingAd = true;
                String homeScreenBannerId = Glob.homeScreen_google_banner;
                Intrinsics.checkNotNullExpressionValue(homeScreenBannerId, "homeScreen_google_banner");
                ((HomeActivity) baseActivity).Google_Adaptive_Banner(this.context, homeScreenBannerId, this.adContainer);
                break;
            default:
                super.onAdClicked();
                Log.e("google_ads--", "Banner_onAdClicked");
                AppOpenAds.isShowingAd = true;
                String meetingTokenBannerId = Glob.meetingtoken_google_banner;
                Intrinsics.checkNotNullExpressionValue(meetingTokenBannerId, "meetingtoken_google_banner");
                ((MeetingTokenActivity) baseActivity).Google_Adaptive_Banner(this.context, meetingTokenBannerId, this.adContainer);
                break;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError ad) {
        BaseActivity baseActivity = this.activity;
        List<Moreapp_data> moreApps;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(ad, "ad");
                Log.e("google_ads--", "Banner_onAdFailedToLoad" + ad);
                // The fallback needs all three conditions: the flag string equals exactly "yes"
                // (case-sensitive), the more-app list is non-null, and the list has at least one
                // entry. With an empty list or a flag of "Yes", nothing is shown and the failure
                // is only logged.
                if (Glob.show_more_app_banner.equals("yes") && (moreApps = RemoteConfigManager.moreapp_list) != null && moreApps.size() > 0) {
                    ((HomeActivity) baseActivity).showMoreAppBanner();
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(ad, "ad");
                Log.e("google_ads--", "Banner_onAdFailedToLoad" + ad);
                if (Glob.show_more_app_banner.equals("yes") && (moreApps = RemoteConfigManager.moreapp_list) != null && moreApps.size() > 0) {
                    ((MeetingTokenActivity) baseActivity).showMoreAppBanner();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onAdLoaded() {
        BaseActivity baseActivity = this.activity;
        LinearLayout linearLayout = this.adContainer;
        switch (this.type) {
            case 0:
                Log.e("google_ads--", "Banner_onAdLoaded");
                // Clearing the container first means it ends up holding only the loaded ad view,
                // whatever it held before.
                linearLayout.removeAllViews();
                linearLayout.addView(((HomeActivity) baseActivity).getAdViewGoogle());
                break;
            default:
                Log.e("google_ads--", "Banner_onAdLoaded");
                linearLayout.removeAllViews();
                linearLayout.addView(((MeetingTokenActivity) baseActivity).getAdView());
                break;
        }
    }
}
