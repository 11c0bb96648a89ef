/*
 * Loads and shows AdMob interstitials under frequency limits kept in static fields shared across
 * the app. GoogleIntrestial requests an ad and attaches a full-screen callback once it loads.
 * Showing counts toward the cap, sets AppOpenAds.isShowingAd and preloads the next ad; dismissing
 * starts a cooldown timer and posts message 5050 to ScreenShareChecker.handler. Screens call
 * googleinter_show: the first request shows any ready ad at once, and later ones count clicks and
 * show only when the gap is exceeded and the cooldown has ended. GoogleIntrestial must run once
 * before any ad is ready, since googleinter_show reloads only after a recorded failure.
 */
package com.priraren.videoconference.AdsClass;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.priraren.videoconference.AdsClass.openads.AppOpenAds;
import com.priraren.videoconference.ScreenShareChecker;

public class Google_inter_ads {

    public static String LOG_TAG = "VideoMeeting_googleinterads---";
    /**
     * Ready ad; null until a load succeeds and again after a load or show failure.
     */
    public static InterstitialAd admobINter;
    /**
     * aderror is what lets googleinter_show retry a load; firsttime moves it onto the counted path
     * after the first display.
     */
    public static boolean aderror = false, firsttime = false;
    public static int adsclick = 0;
    /**
     * With these defaults, one ad may show in total, a show needs adsclick of at least 2, and the
     * cooldown lasts 20000 ms, that is 20 seconds.
     */
    public static int ginter_max_inter_ads_show = 1, Origional_ads_show = 0, ginter_gapbetweentwointer = 1, ginter_CountDownTimer = 20000;
    public static boolean AdsShowIntervaltime = false;

    /**
     * With a gap of 1, adsclick 1 fails (1 <= 1) and adsclick 2 passes and resets to 0, so every
     * second counted request qualifies; the reset happens on any true result, even when no ad is
     * loaded to show.
     */
    private static boolean AdsShowornot() {
        if (AdsShowIntervaltime || adsclick <= ginter_gapbetweentwointer || Origional_ads_show == ginter_max_inter_ads_show) {
            Log.e(LOG_TAG, "GInter_AdsShowornot_false");
            return false;
        } else {
            adsclick = 0;
            Log.e(LOG_TAG, "GInter_AdsShowornot_true");
            return true;
        }
    }

    public static void GoogleIntrestial(Activity thiss) {
        Glob.issplash_intercall = true;
        Log.e(LOG_TAG, "request_to_gInter_load");
        // Once the cap is reached, no request is made.
        if (Origional_ads_show != ginter_max_inter_ads_show) {
            Log.d(LOG_TAG, "init");

            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", Glob.max_ad_content_rating);
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            InterstitialAd.load(thiss, Glob.google_interstitial, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            aderror = false;
                            Log.e(LOG_TAG, "GInter_loaded");
                            admobINter = interstitialAd;
                            admobINter.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Dismissal clears the showing flag before starting the
                                    // cooldown that blocks the counted path.
                                    AppOpenAds.isShowingAd = false;
                                    starttimner();
                                    Log.e(LOG_TAG, "GInter_DismissedFull");

                                    ScreenShareChecker.handler.sendEmptyMessage(5050);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Sets aderror so that the next request in googleinter_show
                                    // reloads, and clears the showing flag that it set.
                                    admobINter = null;
                                    aderror = true;
                                    AppOpenAds.isShowingAd = false;
                                    Log.e(LOG_TAG, "GInter_FailedToShowFull" + adError);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    Log.e(LOG_TAG, "GInter_AdShowedFull");
                                    firsttime = true;
                                    // Counting here rather than at show() means a show that fails
                                    // never counts toward the cap.
                                    Origional_ads_show++;
                                    AppOpenAds.isShowingAd = true;
                                    // Preloads the next ad; with the default cap of 1 the count is
                                    // now 1, so this call returns without loading.
                                    GoogleIntrestial(thiss);
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Leaves admobINter null and sets aderror so the next googleinter_show
                            // on a connected device retries.
                            admobINter = null;
                            aderror = true;
                            Log.e(LOG_TAG, "GInter_AdFailed" + loadAdError);
                        }
                    });
        } else {
            Log.d(LOG_TAG, "return init");
        }
    }

    public static void googleinter_show(Activity activity, String screen_name) {
        Log.d(LOG_TAG, "req");
        Log.d(LOG_TAG, "Origional_ads_show   " + Origional_ads_show);
        Log.d(LOG_TAG, "ginter_max_inter_ads_show   " + ginter_max_inter_ads_show);
        if (Origional_ads_show != ginter_max_inter_ads_show) {
            // Counted path, taken after the first display or while the cooldown runs.
            if (firsttime || AdsShowIntervaltime) {
                // Counted before the checks, so requests that show nothing still advance toward
                // the gap.
                adsclick++;
                Log.d(LOG_TAG, "adclick_---" + adsclick);
                if (admobINter != null) {
                    if (AdsShowornot()) {
                        Log.e(LOG_TAG, "GInter_show_else_" + screen_name);
                        admobINter.show(activity);
                        AppOpenAds.isShowingAd = true;
                    }
                } else {
                    // Only logs here, but a true result still resets adsclick.
                    if (AdsShowornot()) {
                        Log.e(LOG_TAG, "GInter_rq_ex_show_" + screen_name);
                    }
                    // Reloads only when online and the last load or show failed.
                    if (isOnline(activity)) {
                        if (aderror) {
                            Log.e(LOG_TAG, "GInter_rq_second_load_" + screen_name);
                            GoogleIntrestial(activity);
                        }
                    }
                }
            } else {
                // First-request path shows a ready ad at once, ignoring click gap and cooldown.
                Log.e(LOG_TAG, "GInter_req_" + screen_name);
                if (admobINter != null) {
                    admobINter.show(activity);
                    AppOpenAds.isShowingAd = true;
                    Log.e(LOG_TAG, "GInter_show_" + screen_name);
                    Log.e(LOG_TAG, "GInter_Total_show_");
                } else {
                    Log.e(LOG_TAG, "GInter_First_ex_show_");
                    if (isOnline(activity)) {
                        if (aderror) {
                            Log.e(LOG_TAG, "GInter_show_" + screen_name);
                            GoogleIntrestial(activity);
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs a completed connection, unlike Glob.isConnected, which also accepts connecting.
     */
    public static boolean isOnline(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Sets AdsShowIntervaltime for ginter_CountDownTimer milliseconds (20 seconds by default);
     * ticks once a second only to log, and onFinish clears the flag so counted requests can show
     * again.
     */
    public static void starttimner() {
        Log.d(LOG_TAG, "timer start");
        AdsShowIntervaltime = true;
        CountDownTimer CountDown = new CountDownTimer(ginter_CountDownTimer, 1000) {

            public void onTick(long millisUntilFinished) {
                Log.d(LOG_TAG, "timer ----" + (millisUntilFinished / 1000));
            }

            public void onFinish() {
                Log.d(LOG_TAG, "timer stop");
                AdsShowIntervaltime = false;
            }

        }.start();
    }
}
