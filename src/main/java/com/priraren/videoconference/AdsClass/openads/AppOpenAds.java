/*
 * Loads an AdMob app open ad and shows it when the app process returns to the foreground. The
 * constructor registers the object for activity callbacks, which keep currentActivity pointing at
 * the latest started or resumed activity. It also registers it as a process lifecycle observer,
 * whose ON_START calls showAdIfAvailable. fetchAd stores a loaded ad in the static appOpenAd with
 * its load time, and isAdAvailable rejects ads older than four hours. While an ad shows,
 * isShowingAd stays set; on dismissal the ad is cleared and another is fetched, and if none is
 * ready, showing starts a fetch instead.
 */
package com.priraren.videoconference.AdsClass.openads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.priraren.videoconference.AdsClass.Glob;
import com.priraren.videoconference.AdsClass.MyApplication;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

public class AppOpenAds implements
        LifecycleObserver,
        Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "VideoMeeting_googleappopenads---";
    public static AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private MyApplication myApplication;
    /**
     * These flags are set to true on load and on show, and nothing in this class resets them.
     */
    public static boolean isloaded_appopn, isshowed_appopn;
    private Activity currentActivity;
    private long loadTime = 0;
    public static boolean isShowingAd = false;

    /**
     * Constructor.
     *
     * @param myApplication
     */
    public AppOpenAds(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        Log.e(LOG_TAG, "appopen_init");
    }

    /**
     * Request an ad.
     */
    private AdRequest getAdRequest() {
        Bundle extras = new Bundle();
        // Passes the content rating from Glob to the AdMob adapter as a network extra.
        extras.putString("max_ad_content_rating", Glob.max_ad_content_rating);
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
    }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     *
     * @param numHours
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example with numHours 4: an ad loaded 3 hours ago gives 10,800,000 ms < 14,400,000 ms,
        // so true; at 5 hours it gives false.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Method that loads an AppOpenAd.
     *
     * @param app_openads
     */
    public void fetchAd(String app_openads) {
        // Returns early while a fresh ad is held, which avoids duplicate loads. A stale ad does
        // not block a new request.
        if (isAdAvailable()) {
            return;
        }
        Log.e(LOG_TAG, "appopen_fetch_ad-- " + " " + app_openads);

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        appOpenAd = ad;
                        // loadTime changes only on success, so a failed load leaves any earlier ad
                        // and its time as they were.
                        loadTime = (new Date()).getTime();
                        isloaded_appopn = true;
                        Log.e(LOG_TAG, "appopen__ad_loaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Failures are only logged; the next showAdIfAvailable call starts another
                        // fetch.
                        Log.e(LOG_TAG, "appopen__failed_load" + loadAdError);
                    }
                };

        AdRequest request = getAdRequest();
        // The ad is loaded with the application context, so the load does not depend on any
        // activity.
        AppOpenAd.load(
                myApplication,
                app_openads,
                request,
                loadCallback);
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Process ON_START fires when the app comes back from the background, not on every switch
        // between activities.
        showAdIfAvailable();
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        if ((!isShowingAd) && isAdAvailable()) {
            Log.e(LOG_TAG, "appopen_show_ad_if");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            appOpenAd = null;
                            isShowingAd = false;
                            /**
                             * Reload AppOpenAd
                             */
                            fetchAd(Glob.app_openads);
                            Log.e(LOG_TAG, "appopen_ad_dismiss");


                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.e(LOG_TAG, "appopen_failed_to_show" + adError);

                            // Called when fullscreen content failed to show.
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            isShowingAd = true;
                            isshowed_appopn = true;
                            Log.e(LOG_TAG, "appopen_show_full");
                        }
                    };
            appOpenAd.show(currentActivity);
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        } else {
            // This also runs while an ad is on screen; fetchAd then returns at once, because a
            // fresh ad is still held.
            fetchAd(Glob.app_openads);
            Log.e(LOG_TAG, "appopen_reload_ad");

        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        Log.e(LOG_TAG, "appopen_onActivityResumed");

    }

    @Override
    public void onActivityStopped(Activity activity) {
    }


    @Override
    public void onActivityPaused(Activity activity) {
        Log.e(LOG_TAG, "appopen_onActivityPaused");

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // currentActivity becomes null whenever any activity is destroyed, so a later start or
        // resume must set it again before an ad can be shown.
        currentActivity = null;
    }
}
