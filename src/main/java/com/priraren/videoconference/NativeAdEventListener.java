/*
 * Reacts to native ad events on three screens chosen by type: 0 for HomeActivity, 1 for
 * JoinMeetingActivity and any other value for StartMeetingActivity. onAdLoaded is the exception:
 * it treats 2 like 1, and every other value, 0 included, only calls super. A click sets
 * AppOpenAds.isShowingAd and asks the screen to load a new native ad. A failed load may fall back
 * to a more-app native view. The cast in each branch throws ClassCastException when the activity
 * does not match the type.
 */
package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.priraren.videoconference.AdsClass.FirebaseGetData.RemoteConfigManager;
import com.priraren.videoconference.AdsClass.Glob;
import com.priraren.videoconference.AdsClass.moregetdata.Moreapp_data;
import com.priraren.videoconference.AdsClass.openads.AppOpenAds;
import com.priraren.videoconference.Common.Activity.HomeActivity;
import com.priraren.videoconference.Common.Activity.JoinMeetingActivity;
import com.priraren.videoconference.Common.Activity.StartMeetingActivity;

import java.util.List;

public final class NativeAdEventListener extends AdListener {
    public final BaseActivity activity;
    public final int type;

    public NativeAdEventListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override
    public final void onAdClicked() {
        BaseActivity baseActivity = this.activity;
        switch (this.type) {
            case 0:
                super.onAdClicked();
                Log.e("VideoMeeting_google_ads--", "Big_Native_onAdClicked");
                AppOpenAds.isShowingAd = true;
                // The home screen reloads with the exit native ad unit id, not an id specific to
                // the screen.
                String exitNativeAdId = Glob.exit_native_ad_id;
                Intrinsics.checkNotNullExpressionValue(exitNativeAdId, "exit_native_ad_id");
                ((HomeActivity) baseActivity).loadNativeAd(exitNativeAdId);
                break;
            case 1:
                super.onAdClicked();
                AppOpenAds.isShowingAd = true;
                Log.e("VideoMeeting_google_ads--", "Small_Native_onAdClicked");
                FrameLayout frameLayout = ((JoinMeetingActivity) baseActivity).frameMain;
                // The small-native screens need their frame field set. If it is still null, the
                // click throws UninitializedPropertyAccessException under the name frmmain.
                if (frameLayout != null) {
                    String joinMeetingNativeId = Glob.joinmeeting_native_banner;
                    Intrinsics.checkNotNullExpressionValue(joinMeetingNativeId, "joinmeeting_native_banner");
                    ((JoinMeetingActivity) baseActivity).loadNativeAd(frameLayout, joinMeetingNativeId);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("frmmain");
                    throw null;
                }
            default:
                super.onAdClicked();
                AppOpenAds.isShowingAd = true;
                Log.e("VideoMeeting_google_ads--", "Small_Native_onAdClicked");
                FrameLayout frameLayout2 = ((StartMeetingActivity) baseActivity).frmmain;
                if (frameLayout2 != null) {
                    String createMeetingNativeId = Glob.createmeeting_native_banner;
                    Intrinsics.checkNotNullExpressionValue(createMeetingNativeId, "createmeeting_native_banner");
                    ((StartMeetingActivity) baseActivity).loadNativeAd(frameLayout2, createMeetingNativeId);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("frmmain");
                    throw null;
                }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        BaseActivity baseActivity = this.activity;
        List<Moreapp_data> moreApps;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                // super.onAdFailedToLoad runs before the fallback check, and the error is added to
                // the log line through its string form.
                super.onAdFailedToLoad(loadAdError);
                Log.e("VideoMeeting_google_ads--", "Big_Native_onAdFailedToLoad" + loadAdError);
                // Type 0 checks show_more_app_native, while other types check
                // show_more_app_native_banner. In each case the flag must equal "yes" and the
                // more-app list must be non-null with at least one entry; otherwise the failure is
                // only logged.
                if (Glob.show_more_app_native.equals("yes") && (moreApps = RemoteConfigManager.moreapp_list) != null && moreApps.size() > 0) {
                    ((HomeActivity) baseActivity).showMoreAppNative();
                    break;
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                super.onAdFailedToLoad(loadAdError);
                Log.e("VideoMeeting_google_ads--", "Small_Native_onAdFailedToLoad" + loadAdError);
                if (Glob.show_more_app_native_banner.equals("yes") && (moreApps = RemoteConfigManager.moreapp_list) != null && moreApps.size() > 0) {
                    ((JoinMeetingActivity) baseActivity).showMoreAppNativeAd();
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                super.onAdFailedToLoad(loadAdError);
                Log.e("VideoMeeting_google_ads--", "Small_Native_onAdFailedToLoad" + loadAdError);
                if (Glob.show_more_app_native_banner.equals("yes") && (moreApps = RemoteConfigManager.moreapp_list) != null && moreApps.size() > 0) {
                    ((StartMeetingActivity) baseActivity).showMoreAppNativeAd();
                    break;
                }
                break;
        }
    }

    @Override
    public void onAdLoaded() {
        // For example, type 1 or 2 logs Small_Native_onAdLoad. Type 0 or 3 only calls super, so a
        // successful home-screen load writes no log line.
        switch (this.type) {
            case 1:
                super.onAdLoaded();
                Log.e("VideoMeeting_google_ads--", "Small_Native_onAdLoad");
                break;
            case 2:
                super.onAdLoaded();
                Log.e("VideoMeeting_google_ads--", "Small_Native_onAdLoad");
                break;
            default:
                super.onAdLoaded();
                break;
        }
    }
}
