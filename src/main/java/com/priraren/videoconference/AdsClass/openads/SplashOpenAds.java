/*
 * Loads a Google app-open ad for the splash screen, shows it when a chain of flags allows, and
 * then sends the user on to the next screen. Lifecycle callbacks keep currentActivity and ispaued
 * current, and those two fields decide whether a finished load may show the ad or whether a failed
 * load may navigate. All state is static and shared with SplashActivity through isNavigated, which
 * every path sets before it navigates. The constructor must run before any load, because loadAd
 * uses myApplication and its failure callback writes to the splashOpenAds instance.
 */
package com.priraren.videoconference.AdsClass.openads;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.priraren.videoconference.AdsClass.Glob;
import com.priraren.videoconference.AdsClass.Google_inter_ads;
import com.priraren.videoconference.AdsClass.Language_activity;
import com.priraren.videoconference.AdsClass.MyApplication;
import com.priraren.videoconference.AdsClass.Rating_dialog;
import com.priraren.videoconference.Common.Activity.HomeActivity;
import com.priraren.videoconference.ExtraActivity.ContinueActivity;
import com.priraren.videoconference.ExtraActivity.IntroActivity;
import com.priraren.videoconference.ExtraActivity.SplashActivity;
import com.priraren.videoconference.AppPrefs;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

/**
 * Every field below is static except runnable and mHandler, so a second instance writes into the
 * same ad and flag state as the first.
 */
public class SplashOpenAds implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Holds the one cached ad; it is cleared on dismissal or a failed show, and isAdAvailable also
     * requires it to be under four hours old.
     */
    public static AppOpenAd appOpenAd = null;
    public static boolean isShowingAd = false;
    /**
     * Overwritten on each activity start, resume and pause, so it is the activity most recently
     * touched, which later shows or navigates from.
     */
    public static Activity currentActivity;
    public static MyApplication myApplication;
    public static SplashOpenAds splashOpenAds;
    /**
     * Stops a second request while one is in flight; both load callbacks reset it.
     */
    public static boolean isLoadingAd = false;
    public static boolean isFailedtoLoad = false;
    /**
     * Epoch milliseconds of the last successful load; the initial 0 makes any age check fail until
     * a load succeeds.
     */
    public static long loadTime = 0;
    /**
     * Kept on the instance so onActivityPaused can cancel the delayed fallback navigation
     * scheduled after a failed load.
     */
    Runnable runnable;
    private static String LOG_TAG = "VideoMeeting_" + "googlesplashappopenads" + "---";
    /**
     * True from an activity pause until the next resume; while set, a finished load will not show
     * the ad and the fallback will not navigate.
     */
    public static boolean ispaued = false;
    Handler mHandler = null;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * Used by onMoveToForeground, which has no activity or listener of its own, so it uses
     * currentActivity and a listener that does nothing.
     */
    private static void showAdIfAvailable2(String admob_splash_open_id) {
        Log.e(LOG_TAG, "Splashopen_showif_moveto");
        showAdIfAvailable2(currentActivity, admob_splash_open_id, new SplashOpenAds.OnShowAdCompleteListener() {
            @Override
            public void onShowAdComplete() {
            }
        });
    }

    /**
     * The guard order matters: offline does nothing, an ad already on screen does nothing, and a
     * missing or stale ad starts a load whose callback may show it later instead of showing here.
     */
    private static void showAdIfAvailable2(@NonNull final Activity activity, String admob_splash_open_id, @NonNull final SplashOpenAds.OnShowAdCompleteListener onShowAdCompleteListener) {
        if (Glob.isConnected(activity) == false) {
            return;
        }

        if (isShowingAd) {
            return;
        }
        if (!isAdAvailable()) {
            loadAd(activity, admob_splash_open_id);
            return;
        }
        Log.e(LOG_TAG, "Splashopen_showif_avail");

        // The callback is attached before show so that dismissal and failure always reach the
        // navigation code below.
        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        SplashActivity.isOpenAdInProgress = false;
                        SplashOpenAds.appOpenAd = null;
                        Glob.issplash_opensucess=true;
                        isShowingAd = true;
                        Log.e(LOG_TAG, "Splashopen_ad_closed");
                        onShowAdCompleteListener.onShowAdComplete();
                        if (Glob.splash_CloseTimer.matches("yes")) {
                            Google_inter_ads.starttimner();
                        }

                        // Navigation is posted 50 ms after dismissal rather than started inside
                        // the callback.
                        Handler handler1 = new Handler();
                        handler1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SplashActivity.isNavigated = true;
                                intentact(activity);
                            }
                        }, 50);

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        appOpenAd = null;
                        isShowingAd = false;
                        Log.e(LOG_TAG, "Splashopen_failed_toshow" + adError);
                        onShowAdCompleteListener.onShowAdComplete();
                        // A failed show navigates only while not paused and not yet navigated;
                        // setting isNavigated first keeps any later path from starting a second
                        // screen.
                        if (!ispaued) {
                            if (!SplashActivity.isNavigated) {
                                SplashActivity.isNavigated = true;
                                intentact(activity);
                            }
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowingAd = true;
                        Glob.issplash_opensucess=true;
                        Log.e(LOG_TAG, "Splashopen_Showed_full");
                    }
                });
        appOpenAd.show(activity);
    }

    /**
     * Each construction registers another set of activity callbacks and another process observer
     * with no removal, and it rebinds the static fields to the newest arguments.
     */
    public SplashOpenAds(@NonNull MyApplication myApplication, @NonNull Activity currentActivity) {
        this.currentActivity = currentActivity;
        this.splashOpenAds = this;
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        // Observe the process lifecycle to catch app-foreground events
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        Log.e(LOG_TAG, "SplashAct_splashopen_init");
    }

    /**
     * Moves on from the splash. The target is ContinueActivity until isCheckContinue is set, then
     * the language screen until isCheckLanguage is set, then Home or Intro depending on
     * AppPrefs.isIntroShown. The calling activity is always finished.
     */
    public static void intentact(Activity activity) {
        new Rating_dialog(activity).Count_main();
        // Unless Exit_dialog_ad_show is "yes", the ExitDialogShow count in the
        // PermissionDeniedCount preferences goes up by one, so a stored 2 becomes 3; apply writes
        // it in the background.
        if (!Glob.Exit_dialog_ad_show.equals("yes")) {
            // Throws at once if activity is null, before any preference is touched.
            Intrinsics.checkNotNullParameter(activity, "context");
            SharedPreferences sharedPreferences = activity.getSharedPreferences("PermissionDeniedCount", Activity.MODE_PRIVATE);
            int exitDialogCount = sharedPreferences.getInt("ExitDialogShow", 0);
            exitDialogCount++;
            SharedPreferences.Editor editor = activity.getSharedPreferences("PermissionDeniedCount", Activity.MODE_PRIVATE).edit();
            editor.putInt("ExitDialogShow", exitDialogCount);
            editor.apply();
        }

        if (AppPrefs.getPreferences(activity).getBoolean("isCheckContinue", false)) {
            if (AppPrefs.getPreferences(activity).getBoolean("isCheckLanguage", false)) {
                if (AppPrefs.isIntroShown(activity)) {
                    Intent intent = new Intent(activity, HomeActivity.class);
                    activity.startActivity(intent);
                } else {
                    activity.startActivity(new Intent(activity, IntroActivity.class));
                }
            } else {
                activity.startActivity(new Intent(activity, Language_activity.class).putExtra("language", "splash"));
            }
        } else {
            activity.startActivity(new Intent(activity, ContinueActivity.class));
        }
        // The caller is finished after the next screen starts, so back does not return to the
        // splash.
        activity.finish();
    }


    /**
     * For an ad loaded at time T, this stays true until T plus 14,400,000 ms, which is four hours.
     */
    public static boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    private static void loadAd(Context context, String admob_splash_open_id) {
        // Returns without a request when one is already running or a fresh ad is cached.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        isLoadingAd = true;
        Bundle extras = new Bundle();
        // The content rating limit reaches AdMob as a network extra on the request.
        extras.putString("max_ad_content_rating", Glob.max_ad_content_rating);

        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        Log.e(LOG_TAG, "Splashopen_load_ad");

        // Loading uses the Application context rather than an activity.
        AppOpenAd.load(
                myApplication, admob_splash_open_id, request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                        isFailedtoLoad = false;
                        loadTime = (new Date()).getTime();
                        Log.e(LOG_TAG, "Splashopen_adloaded");
                        // The ad shows straight from the load only when every check holds: online
                        // mode is not "yes", splash show is "yes", the splash has not navigated,
                        // no update is pending, an activity is known, the ad is fresh and nothing
                        // is paused. matches needs the whole string to be "yes".
                        if (!Glob.online_splash_appopn.matches("yes")) {
                            if (Glob.Splash_appopn_show.matches("yes")) {
                                if (!SplashActivity.isNavigated) {
                                    if (!Glob.updatenow.matches("yes")) {
                                        if (currentActivity != null) {
                                            if (isAdAvailable()) {
                                                if (!ispaued) {
                                                    Log.e(LOG_TAG, "Splashopen_show_from_load");
                                                    showAdIfAvailable1(currentActivity, new SplashOpenAds.OnShowAdCompleteListener() {
                                                        @Override
                                                        public void onShowAdComplete() {
                                                            Log.e(LOG_TAG, "onShowAdComplete.");
                                                            // This listener only records isNavigated; the screen
                                                            // change itself comes from the dismiss or
                                                            // failed-show callback.
                                                            SplashActivity.isNavigated = true;
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(LOG_TAG, "Splashopen_failed_load" + loadAdError);
                        isLoadingAd = false;
                        isFailedtoLoad = true;
                        // A failed load schedules fallback navigation 3500 ms later on a Handler
                        // bound to the looper of the thread running this callback, stored on the
                        // instance so a pause can cancel it.
                        splashOpenAds.mHandler = new Handler();
                        splashOpenAds.runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (!Glob.online_splash_appopn.matches("yes")) {
                                    if (!ispaued) {
                                        if (!SplashActivity.isNavigated) {
                                            if (!Glob.updatenow.matches("yes")) {
                                                if (currentActivity != null) {
                                                    // While the no-internet dialog is up, the fallback
                                                    // leaves navigation to that dialog's flow.
                                                    if (!SplashActivity.isNoInternetDialogShowing) {
                                                        SplashActivity.isNavigated = true;
                                                        Log.e(LOG_TAG, "Splashopen_intent_from_fail");
                                                        intentact(currentActivity);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        };
                        splashOpenAds.mHandler.postDelayed(splashOpenAds.runnable, 3500);
                    }
                });
    }

    /**
     * Public entry point that fills in the splash ad unit id from Glob.
     */
    public static void showAdIfAvailable1(
            @NonNull final Activity activity, @NonNull final SplashOpenAds.OnShowAdCompleteListener onShowAdCompleteListener) {

        Log.e(LOG_TAG, "showAdIfAvailable1   ");
        showAdIfAvailable2(activity, Glob.splash_app_openads, onShowAdCompleteListener);
    }

    /**
     * Example: numHours 4 gives a limit of 14,400,000 ms, so an ad loaded three hours ago
     * (10,800,000 ms) passes; a clock set backwards makes the difference negative, which also
     * passes.
     */
    private static boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }


    /**
     * Runs when the whole process comes to the foreground; it tries to show or load only while the
     * splash has not navigated.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        splashOpenAds = this;
        Log.e(LOG_TAG, "issplashshowed  " + SplashActivity.isNavigated);
        if (!SplashActivity.isNavigated) {
            showAdIfAvailable2(Glob.splash_app_openads);
        }
        Log.e(LOG_TAG, "Splashopen_movetoforeground");
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        this.splashOpenAds = this;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Tracks the visible activity so a later load or foreground event acts on it.
        this.currentActivity = activity;
        if (activity != null) {
            Log.e(LOG_TAG, "Splashopen_act_start");
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        this.currentActivity = activity;
        // Resuming only clears the flag; a fallback cancelled by the pause is not scheduled again
        // here.
        this.ispaued = false;
        Log.e(LOG_TAG, "Splashopen_onActivityResumed");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Log.e(LOG_TAG, "Splashopen_onActivityPaused");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Pausing blocks any show or fallback navigation and cancels a pending fallback so it
        // cannot fire while the app is in the background.
        this.ispaued = true;
        this.currentActivity = activity;
        if (this.mHandler != null) {
            if (runnable != null) {
                mHandler.removeCallbacks(runnable);
            }
        }
        Log.e(LOG_TAG, "Splashopen_onActivityPaused");
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Log.e(LOG_TAG, "Splashopen_onActivityDestroyed");
    }
}
