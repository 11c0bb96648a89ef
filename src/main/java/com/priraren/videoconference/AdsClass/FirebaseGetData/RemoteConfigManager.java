/*
 * Fetches and activates remote configuration when an activity calls RemoteConfigManager(Activity),
 * copies each non-empty value into static ad and app settings in Glob and Google_inter_ads, then
 * requests a list of promoted apps from the more-app URL. All state is static and shared: the
 * activity held in context is later used by the update dialog and the store intent, and one
 * Handler, one adsrunnable and one running flag serve both timers. The config timer counts seconds
 * until the fetch completes, and the more-app timer counts seconds_moreads until the list request
 * answers; each stops by itself at 120, and the counts are appended to analytics event names. The
 * more-app request starts only after a successful fetch has overwritten Glob.more_app_url, and an
 * update dialog can appear when the fetched updatenow is "yes".
 */
package com.priraren.videoconference.AdsClass.FirebaseGetData;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.priraren.videoconference.AdsClass.Glob;
import com.priraren.videoconference.AdsClass.Google_inter_ads;
import com.priraren.videoconference.AdsClass.MyApplication;
import com.priraren.videoconference.AdsClass.moregetdata.APIClient;
import com.priraren.videoconference.AdsClass.moregetdata.APIInterface;
import com.priraren.videoconference.AdsClass.moregetdata.More_app;
import com.priraren.videoconference.AdsClass.moregetdata.Moreapp_data;
import com.priraren.videoconference.AdsClass.openads.AppOpenAds;
import com.priraren.videoconference.AdsClass.openads.SplashOpenAds;
import com.priraren.videoconference.ExtraActivity.SplashActivity;
import com.priraren.videoconference.R;
import com.priraren.videoconference.AppPrefs;
import com.priraren.videoconference.EdgeQueue;
import com.priraren.videoconference.FetchTask;
import com.priraren.videoconference.FetchType;
import com.priraren.videoconference.FetchCallable;
import com.priraren.videoconference.ConfigCore;
import com.priraren.videoconference.ConfigMetadataStore;
import com.priraren.videoconference.StringHelpers;
import com.priraren.videoconference.AppContextHolder;
import com.priraren.videoconference.ConfigSuccessHandler;
import com.priraren.videoconference.ActivateSuccessHandler;
import com.priraren.videoconference.RemoteConfigClient;
import com.priraren.videoconference.FetchSettings;
import com.priraren.videoconference.RemoteConfigProvider;
import com.priraren.videoconference.UpdateButtonListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lint's static-field-leak check is silenced because context and updateAppDialog hold an Activity
 * and a Dialog statically; context is replaced on each RemoteConfigManager call, while
 * updateAppDialog, once created, is never reset in this class.
 */
@SuppressLint("StaticFieldLeak")
public class RemoteConfigManager {
    /**
     * Taken from RemoteConfigProvider on each RemoteConfigManager call; the completion listener
     * reads every fetched value from it with getString.
     */
    public static RemoteConfigClient mFirebaseRemoteConfig;

    /**
     * Activity from the last RemoteConfigManager call; it scopes the completion listener, builds
     * the update dialog, starts the store intent and is handed to SplashOpenAds and to the Glob
     * preference calls.
     */
    public static Activity context;
    /**
     * Built on the first openAppUpdateDialog call and reused afterwards; dismissAndOpenStore
     * dereferences it, so the dialog must have been opened before the update button path runs.
     */
    public static Dialog updateAppDialog;

    /**
     * Retrofit interface for the more-app endpoint, built in Load_moredata; it keeps its last
     * successfully created value across calls.
     */
    public static APIInterface
            more_interface;

    /**
     * Shared by both timers: a tick only increments its counter while this is true, and each stop
     * method sets it to false.
     */
    public static boolean running = true;


    /* Timer  For Ads Called*/

    public static int seconds, seconds_moreads;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that first
     * initializes this class; that thread must have a Looper or class initialization fails.
     */
    public static final Handler adshandler = new Handler();
    /**
     * The single tick scheduled on adshandler; starttime and starttime_moreapp each replace it, so
     * either stop method removes only the most recently started timer.
     */
    public static Runnable adsrunnable;
    /**
     * Load_moredata swaps in a fresh empty list before each request and fills it only from a 200
     * response with non-empty data, so readers see an empty list until then.
     */
    public static List<Moreapp_data> moreapp_list = new ArrayList<>();
    public static boolean isloaded_adsid = false;

    /**
     * Declared static void, so despite sharing the class name it is an ordinary static method,
     * called as RemoteConfigManager.RemoteConfigManager(activity); it starts the config timer,
     * then builds a fetch-then-activate chain whose Boolean result the listener logs as updated.
     */
    public static void RemoteConfigManager(final Activity context1) {
        Log.e("VideoMeeting----", "remort_data_loadstart");
        StringHelpers.logEvent(MyApplication.mFirebaseAnalytics, "remort_data_loadstart");
        running = true;
        // seconds restarts at 0 here and counts while the fetch runs; stoptime in either branch of
        // the listener freezes it.
        starttime();
        // The callback reads this static field when it runs, so a later call that replaces context
        // also redirects a callback still pending from an earlier call.
        context = context1;
        RemoteConfigProvider remoteConfigProvider = (RemoteConfigProvider) AppContextHolder.getInstance().getService(RemoteConfigProvider.class);
        mFirebaseRemoteConfig = remoteConfigProvider.getRemoteConfig();
        FetchSettings fetchSettings = new FetchSettings();
        long defaultFetchInterval = ConfigCore.DEFAULT_FETCH_INTERVAL;
        fetchSettings.minimumInterval = 0;
        FetchSettings fetchSettings1 = new FetchSettings();
        fetchSettings1.minimumInterval = fetchSettings.minimumInterval;
        // A minimum interval of 0 is copied into a second FetchSettings and handed to FetchTask
        // with the argument 2 on the client's executor; the returned Task is not kept, so nothing
        // here waits for it before the preference read below.
        FetchTask settingsTask = new FetchTask(2, mFirebaseRemoteConfig, fetchSettings1);
        Tasks.call(mFirebaseRemoteConfig.executor, settingsTask);
        ConfigCore configCore = mFirebaseRemoteConfig.configCore;
        ConfigMetadataStore metadataStore = configCore.metadataStore;
        // Read straight from the metadata store's SharedPreferences, falling back to
        // ConfigCore.DEFAULT_FETCH_INTERVAL when the key was never written; FetchCallable receives
        // this value.
        long aLong = metadataStore.prefs.getLong("minimum_fetch_interval_in_seconds", defaultFetchInterval);
        // The HashMap copy constructor makes a separate map, so adding the fetch-type entry below
        // leaves configCore.defaults unchanged.
        HashMap<String, String> defaultConfigs = new HashMap(configCore.defaults);
        String value = FetchType.BASE.getValue();
        defaultConfigs.put("X-Firebase-RC-Fetch-Type", value + "/1");

        Task t = configCore.fetchClient.prepare();
        FetchCallable callable
                = new FetchCallable(configCore, aLong, defaultConfigs);
        // continueWithTask runs FetchCallable on the background executor whether prepare()
        // succeeded or failed, while each onSuccessTask step runs only after success and otherwise
        // passes the failure down the chain; by the Task API's parameter order,
        // ConfigSuccessHandler.INSTANCE is the Executor here and EdgeQueue(23) the continuation.
        Task fetchAndActivate = t.continueWithTask(configCore.backgroundExecutor, callable)
                .onSuccessTask(ConfigSuccessHandler.INSTANCE,
                        new EdgeQueue(23));

        // Activation runs on the client's executor only after the fetch steps succeed, and its
        // Boolean becomes the result the listener reads.
        fetchAndActivate = fetchAndActivate.onSuccessTask(
                mFirebaseRemoteConfig.executor, new ActivateSuccessHandler(mFirebaseRemoteConfig));
        // Passing the Activity scopes the listener to it: the Task API removes an activity-scoped
        // listener when that activity stops, so a fetch finishing after that runs neither branch
        // and the config timer keeps ticking until its 120-second cutoff.
        fetchAndActivate.addOnCompleteListener(context, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                // Any failure that reaches the end of the chain lands in the else branch instead.
                if (task.isSuccessful()) {
                    // getResult() returns a Boolean that is unboxed here, so a null result would
                    // throw NullPointerException.
                    boolean updated = task.getResult();
                    Log.e("VideoMeeting----", "remort_data_success");
                    MyApplication.mFirebaseAnalytics.logEvent("remort_data_success", new Bundle());
                    Log.e("VideoMeeting----", "remort_data_successtime" + seconds);
                    // The count makes a distinct event name: a fetch ending 2.5 s after starttime
                    // has seen ticks at 0, 1 and 2 s, so this logs remort_data_successtime3.
                    MyApplication.mFirebaseAnalytics.logEvent("remort_data_successtime" + seconds, new Bundle());


                    Log.e("VideoMeeting----", "Config params updated: " + updated);

                    if (updated) {
                        StringHelpers.logEvent(MyApplication.mFirebaseAnalytics, "remort_data_updated_true");

                    } else {
                        StringHelpers.logEvent(MyApplication.mFirebaseAnalytics, "remort_data_updated_false");

                    }

                    // Every key is read as a string first; the checks further down treat an empty
                    // string as keeping the current value.
                    String app_openads = mFirebaseRemoteConfig.getString("google_appopen");

                    String splash_app_openads = mFirebaseRemoteConfig.getString("google_splash_openads");

                    String google_interstitial = mFirebaseRemoteConfig.getString("google_interstitial");

                    String ginter_max_inter_ads_show = mFirebaseRemoteConfig.getString("ginter_max_inter_ads_show");

                    String ginter_gapbetweentwointer = mFirebaseRemoteConfig.getString("ginter_gapbetweentwointer");

                    String ginter_CountDownTimer = mFirebaseRemoteConfig.getString("ginter_CountDownTimer");


                    String firsttime = mFirebaseRemoteConfig.getString("firsttime");


                    String online_splash_appopn = mFirebaseRemoteConfig.getString("online_splash_appopen");

                    String Splash_appopn_show = mFirebaseRemoteConfig.getString("Splash_appopn_show");

                    String splash_CloseTimer = mFirebaseRemoteConfig.getString("splash_CloseTimer");

                    String updatenow = mFirebaseRemoteConfig.getString("updatenow");

                    String playstore_link = mFirebaseRemoteConfig.getString("playstore_link");

                    String max_ad_content_rating = mFirebaseRemoteConfig.getString("max_ad_content_rating");

                    String show_more_app_native = mFirebaseRemoteConfig.getString("show_more_app_native");

                    String more_app_language_ad = mFirebaseRemoteConfig.getString("more_app_language_ad");

                    String show_more_app_native_banner =
                            mFirebaseRemoteConfig.getString("show_more_app_native_banner");

                    String show_more_app_small_native_banner = mFirebaseRemoteConfig.getString("show_more_app_small_native_banner");


                    String only_show_more_app_native = mFirebaseRemoteConfig.getString("only_show_more_app_native");
                    String only_show_more_app_native_banner = mFirebaseRemoteConfig.getString("only_show_more_app_native_banner");

                    String only_show_more_app_small_native_banner =
                            mFirebaseRemoteConfig.getString("only_show_more_app_small_native_banner");


                    String more_app_url =
                            mFirebaseRemoteConfig.getString("more_app_url");

                    String more_app_ac_name =
                            mFirebaseRemoteConfig.getString("more_app_ac_name");

                    String Exit_dialog_ad_show =
                            mFirebaseRemoteConfig.getString("Exit_dialog_ad_show");

                    String exit_native_ad_id =
                            mFirebaseRemoteConfig.getString("exit_native_ad_id");

                    String language_google_banner =
                            mFirebaseRemoteConfig.getString("language_google_banner");

                    String language_banner_google_show =
                            mFirebaseRemoteConfig.getString("language_banner_google_show");

                    String createmeeting_small_native_adshow =
                            mFirebaseRemoteConfig.getString("createmeeting_small_native_adshow");

                    String createmeeting_native_banner =
                            mFirebaseRemoteConfig.getString("createmeeting_native_banner");

                    String joinmeeting_small_native_adshow =
                            mFirebaseRemoteConfig.getString("joinmeeting_small_native_adshow");

                    String joinmeeting_native_banner =
                            mFirebaseRemoteConfig.getString("joinmeeting_native_banner");


                    String homeScreen_banner_google_show =
                            mFirebaseRemoteConfig.getString("homeScreen_banner_google_show");

                    String homeScreen_google_banner =
                            mFirebaseRemoteConfig.getString("homeScreen_google_banner");

                    String meetingtoken_google_banner =
                            mFirebaseRemoteConfig.getString("meetingtoken_google_banner");


                    String meetingtoken_banner_google_show =
                            mFirebaseRemoteConfig.getString("meetingtoken_banner_google_show");


                    String only_show_more_app_banner =
                            mFirebaseRemoteConfig.getString("only_show_more_app_banner");

                    String show_more_app_banner = mFirebaseRemoteConfig.getString("show_more_app_banner");

                    String meeting_token =
                            mFirebaseRemoteConfig.getString("meeting_token");


                    // matches("") is a regex match against the empty pattern, true only for the
                    // empty string, so any non-empty value, even whitespace, replaces the current
                    // Glob value.
                    if (!app_openads.matches("")) {
                        Glob.app_openads = app_openads;
                    }
                    if (!splash_app_openads.matches("")) {
                        Glob.splash_app_openads = splash_app_openads;
                    }
                    if (!google_interstitial.matches("")) {
                        Glob.google_interstitial = google_interstitial;
                    }

                    if (!ginter_max_inter_ads_show.matches("")) {
                        // Integer.parseInt accepts only an optional sign and digits, so "3"
                        // becomes 3, but "3.0" or " 3" throws NumberFormatException out of the
                        // listener and none of the later assignments, timer stop or more-app
                        // request run.
                        Google_inter_ads.ginter_max_inter_ads_show = Integer.parseInt(ginter_max_inter_ads_show);
                    }
                    if (!ginter_gapbetweentwointer.matches("")) {
                        Google_inter_ads.ginter_gapbetweentwointer = Integer.parseInt(ginter_gapbetweentwointer);
                    }
                    if (!ginter_CountDownTimer.matches("")) {
                        Google_inter_ads.ginter_CountDownTimer = Integer.parseInt(ginter_CountDownTimer);
                    }
                    if (!firsttime.matches("")) {
                        // Boolean.parseBoolean yields true only for "true" in any letter case, so
                        // "yes" or "1" sets firsttime to false.
                        Google_inter_ads.firsttime = Boolean.parseBoolean(firsttime);
                    }
                    if (!online_splash_appopn.matches("")) {
                        Glob.online_splash_appopn = online_splash_appopn;
                    }
                    if (!Splash_appopn_show.matches("")) {
                        Glob.Splash_appopn_show = Splash_appopn_show;
                    }
                    if (!splash_CloseTimer.matches("")) {
                        Glob.splash_CloseTimer = splash_CloseTimer;
                    }
                    if (!updatenow.matches("")) {
                        Glob.updatenow = updatenow;
                    }
                    if (!playstore_link.matches("")) {
                        Glob.playstore_link = playstore_link;
                    }
                    if (!max_ad_content_rating.matches("")) {
                        Glob.max_ad_content_rating = max_ad_content_rating;
                    }
                    if (!show_more_app_native.matches("")) {
                        Glob.show_more_app_native = show_more_app_native;
                    }
                    if (!more_app_language_ad.matches("")) {
                        Glob.more_app_language_ad = more_app_language_ad;
                    }
                    if (!show_more_app_native_banner.matches("")) {
                        Glob.show_more_app_native_banner = show_more_app_native_banner;
                    }
                    if (!show_more_app_small_native_banner.matches("")) {
                        Glob.show_more_app_small_native_banner = show_more_app_small_native_banner;
                    }
                    if (!only_show_more_app_native.matches("")) {
                        Glob.only_show_more_app_native = only_show_more_app_native;
                    }
                    if (!only_show_more_app_native_banner.matches("")) {
                        Glob.only_show_more_app_native_banner = only_show_more_app_native_banner;
                    }
                    if (!only_show_more_app_small_native_banner.matches("")) {
                        Glob.only_show_more_app_small_native_banner = only_show_more_app_small_native_banner;
                    }
                    if (!more_app_url.matches("")) {
                        Glob.more_app_url = more_app_url;
                    }
                    if (!more_app_ac_name.matches("")) {
                        Glob.more_app_ac_name = more_app_ac_name;
                    }
                    if (!meeting_token.matches("")) {
                        // The meeting_token key feeds Glob.AUTH_TOKEN rather than a field of its
                        // own name.
                        Glob.AUTH_TOKEN = meeting_token;
                    }

                    if (!Exit_dialog_ad_show.matches("")) {
                        Glob.Exit_dialog_ad_show = Exit_dialog_ad_show;
                    }
                    if (!exit_native_ad_id.matches("")) {
                        Glob.exit_native_ad_id = exit_native_ad_id;
                    }
                    if (!language_google_banner.matches("")) {
                        Glob.language_google_banner = language_google_banner;
                        ;
                    }
                    if (!language_banner_google_show.matches("")) {
                        Glob.language_banner_google_show = language_banner_google_show;
                    }
                    if (!createmeeting_small_native_adshow.matches("")) {
                        Glob.createmeeting_small_native_adshow = createmeeting_small_native_adshow;
                    }
                    if (!createmeeting_native_banner.matches("")) {
                        Glob.createmeeting_native_banner = createmeeting_native_banner;
                    }
                    if (!joinmeeting_small_native_adshow.matches("")) {
                        Glob.joinmeeting_small_native_adshow = joinmeeting_small_native_adshow;
                    }
                    if (!joinmeeting_native_banner.matches("")) {
                        Glob.joinmeeting_native_banner = joinmeeting_native_banner;
                    }
                    if (!homeScreen_banner_google_show.matches("")) {
                        Glob.homeScreen_banner_google_show = homeScreen_banner_google_show;
                    }
                    if (!homeScreen_google_banner.matches("")) {
                        Glob.homeScreen_google_banner = homeScreen_google_banner;
                    }
                    if (!meetingtoken_google_banner.matches("")) {
                        Glob.meetingtoken_google_banner = meetingtoken_google_banner;
                    }
                    if (!meetingtoken_banner_google_show.matches("")) {
                        Glob.meetingtoken_banner_google_show = meetingtoken_banner_google_show;
                    }
                    if (!only_show_more_app_banner.matches("")) {
                        Glob.only_show_more_app_banner = only_show_more_app_banner;
                    }
                    if (!show_more_app_banner.matches("")) {
                        Glob.show_more_app_banner = show_more_app_banner;
                    }


                    // The config timer stops only after all copies, and Load_moredata must come
                    // after them because it reads Glob.more_app_url and Glob.more_app_ac_name set
                    // above; it also replaces adsrunnable with the more-app tick.
                    stoptime();
                    Load_moredata();
                    // The flag is set to true after the first successful fetch; the failure branch
                    // never writes it.
                    if(!Glob.getInstance().GetBoolean(context,"firsttime_load")){
                        Glob.getInstance().SetBoolean(context,"firsttime_load",true);
                    }



                    Log.e("VideoMeeting----", "app_openads---" + Glob.app_openads);
                    Log.e("VideoMeeting----", "splash_app_openads---" + Glob.splash_app_openads);
                    Log.e("VideoMeeting----", "google_interstitial---" + Glob.google_interstitial);
                    Log.e("VideoMeeting----", "ginter_max_inter_ads_show---" + Google_inter_ads.ginter_max_inter_ads_show);
                    Log.e("VideoMeeting----", "ginter_gapbetweentwointer---" + Google_inter_ads.ginter_gapbetweentwointer);
                    Log.e("VideoMeeting----", "ginter_CountDownTimer---" + Google_inter_ads.ginter_CountDownTimer);
                    Log.e("VideoMeeting----", "firsttime---" + Google_inter_ads.firsttime);
                    Log.e("VideoMeeting----", "online_splash_appopn---" + Glob.online_splash_appopn);
                    Log.e("VideoMeeting----", "Splash_appopn_show---" + Glob.Splash_appopn_show);
                    Log.e("VideoMeeting----", "splash_CloseTimer---" + Glob.splash_CloseTimer);

                    Log.e("VideoMeeting----", "updatenow---" + Glob.updatenow);
                    Log.e("VideoMeeting----", "playstore_link---" + Glob.playstore_link);
                    Log.e("VideoMeeting----", "max_ad_content_rating---" + Glob.max_ad_content_rating);
                    Log.e("VideoMeeting----", "show_more_app_native---" + Glob.show_more_app_native);
                    Log.e("VideoMeeting----", "more_app_language_ad---" + Glob.more_app_language_ad);
                    Log.e("VideoMeeting----", "show_more_app_native_banner---" + Glob.show_more_app_native_banner);
                    Log.e("VideoMeeting----", "show_more_app_small_native_banner---" + Glob.show_more_app_small_native_banner);
                    Log.e("VideoMeeting----", "only_show_more_app_native---" + Glob.only_show_more_app_native);
                    Log.e("VideoMeeting----", "only_show_more_app_native_banner---" + Glob.only_show_more_app_native_banner);
                    Log.e("VideoMeeting----", "only_show_more_app_small_native_banner---" + Glob.only_show_more_app_small_native_banner);

                    Log.e("VideoMeeting----", "more_app_url---" + Glob.more_app_url);
                    Log.e("VideoMeeting----", "more_app_ac_name---" + Glob.more_app_ac_name);
                    Log.e("VideoMeeting----", "Exit_dialog_ad_show---" + Glob.Exit_dialog_ad_show);
                    Log.e("VideoMeeting----", "exit_native_ad_id---" + Glob.exit_native_ad_id);
                    Log.e("VideoMeeting----", "language_banner_google_show---" + Glob.language_banner_google_show);
                    Log.e("VideoMeeting----", "language_google_banner---" + Glob.language_google_banner);
                    Log.e("VideoMeeting----", "createmeeting_small_native_adshow---" + Glob.createmeeting_small_native_adshow);
                    Log.e("VideoMeeting----", "createmeeting_native_banner---" + Glob.createmeeting_native_banner);
                    Log.e("VideoMeeting----", "joinmeeting_small_native_adshow---" + Glob.joinmeeting_small_native_adshow);
                    Log.e("VideoMeeting----", "joinmeeting_native_banner---" + Glob.joinmeeting_native_banner);
                    Log.e("VideoMeeting----", "homeScreen_banner_google_show---" + Glob.homeScreen_banner_google_show);
                    Log.e("VideoMeeting----", "homeScreen_google_banner---" + Glob.homeScreen_google_banner);
                    Log.e("VideoMeeting----", "meetingtoken_google_banner---" + Glob.meetingtoken_google_banner);
                    Log.e("VideoMeeting----", "meetingtoken_banner_google_show---" + Glob.meetingtoken_banner_google_show);
                    Log.e("VideoMeeting----", "only_show_more_app_banner---" + Glob.only_show_more_app_banner);
                    Log.e("VideoMeeting----", "show_more_app_banner---" + Glob.show_more_app_banner);


                    // Compares the local fetched string, case-sensitively, so an empty or "Yes"
                    // updatenow shows no dialog even if Glob.updatenow held "yes" before.
                    if (updatenow.equals("yes")) {
                        // Set whenever updatenow is "yes", even when the checks below skip the
                        // dialog.
                        SplashOpenAds.isShowingAd = true;
                        // The dialog opens only while the activity is not finishing,
                        // Glob.issplash_opensucess is false and SplashActivity.isNavigated is
                        // false.
                        if (!context.isFinishing() && !Glob.issplash_opensucess) {
                            if (!SplashActivity.isNavigated) {
                                openAppUpdateDialog();
                            }
                        }
                    }
                    SplashOpenAds.appOpenAd = null;
                    Log.e("gggggggggggggggg", "getdata:::000:::22:: " + context);
                    SplashOpenAds.isLoadingAd = false;
                    // appOpenAd and isLoadingAd are reset before a new SplashOpenAds is built with
                    // the application and activity, and this happens after the ad unit values
                    // above are already in Glob.
                    new SplashOpenAds(
                            MyApplication.getInstance(),
                            context);

                    if (Glob.online_splash_appopn.matches("yes")) {

                    }

                } else {
                    // On failure every Glob value keeps its previous content, Load_moredata is not
                    // called and no SplashOpenAds is built here.
                    stoptime();
                    Log.e("VideoMeeting----", "remort_data_failed");
                    MyApplication.mFirebaseAnalytics.logEvent("remort_data_failed", new Bundle());
                    Log.e("VideoMeeting----", "remort_data_failedtime" + seconds);
                    // Same naming as the success case, e.g. remort_data_failedtime5 after ticks at
                    // 0 through 4 s.
                    StringHelpers.logEvent(MyApplication.mFirebaseAnalytics, "remort_data_failedtime" + seconds);
                }

            }
        });

    }


    /**
     * Needs updateAppDialog to exist, which holds only after openAppUpdateDialog has run at least
     * once.
     */
    public static void onUpdateButtonClick(View view) {
        dismissAndOpenStore(view);
    }

    /**
     * Dismissal comes first because the dialog is not cancelable and nothing else in this class
     * closes it.
     */
    private static void dismissAndOpenStore(View view) {
        updateAppDialog.dismiss();
        gotoPlayStore();
    }

    /**
     * Tries an ACTION_VIEW intent for Glob.playstore_link using the static context; any exception
     * there, such as ActivityNotFoundException when nothing handles the link, falls back to a
     * browser intent with the same URL, whose startActivity sits outside the try, so its
     * exceptions reach the caller.
     */
    public static void gotoPlayStore() {
        try {
            Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
            playStoreIntent.setData(Uri.parse(Glob.playstore_link));
            context.startActivity(playStoreIntent);
        } catch (Exception e) {
            e.printStackTrace();
            String url = Glob.playstore_link;
            // The selector limits resolution to a browser app, while the data set on the outer
            // intent carries the link.
            Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        }
    }

    /**
     * Applies the saved language to the current activity's resources, then shows the shared dialog
     * with the common layout and hands clicks on its update button to UpdateButtonListener.
     */
    public static void openAppUpdateDialog() {


        Context context1 = context;
        // apply the saved app language before inflating the dialog
        String languageCode = AppPrefs.getLanguageCode(context1);
        Locale locale = new Locale(languageCode);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        Resources resources = context1.getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        // Built once with the activity held at that moment; later calls reuse it even when context
        // now points to a different activity.
        if (updateAppDialog == null) {
            updateAppDialog = new Dialog(context);

        }
        // The content view is replaced on every call, so findViewById below gets the newly
        // inflated btnUpdateApp and the listener is attached to it again.
        updateAppDialog.setContentView(R.layout.dialog_common);
        updateAppDialog.getWindow().setGravity(Gravity.CENTER);
        updateAppDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        updateAppDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps leave it open; within this class only the update button
        // route dismisses it.
        updateAppDialog.setCancelable(false);
        AppOpenAds.isShowingAd = true;

        // Keeps a reused dialog that is already on screen from being shown a second time.
        if (!updateAppDialog.isShowing()) {
            updateAppDialog.show();
        }
        View btnUpdateApp = updateAppDialog.findViewById(R.id.btnUpdateApp);

        btnUpdateApp.setOnClickListener(new UpdateButtonListener());

    }




    /* Timer  For Called*/
    public static void starttime() {
        seconds = 0;
        // A runnable from an earlier start stops, so one timer counts.
        stoptime();
        running = true;
        // post runs the first tick at once, raising seconds from 0 to 1, and each later tick runs
        // one second after the previous; the tick that sees 120, about 120 s after start, logs the
        // timeout and stops instead of rescheduling.
        adsrunnable = new Runnable() {
            public void run() {
                int secs = seconds % 60;


                @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d", secs);

                if (seconds == 120) {
                    Log.e("VideoMeeting----", "Remort_120_TIMEOUT");
                    // The count is appended, so this event is always named Remort_120_TIMEOUT120.
                    MyApplication.mFirebaseAnalytics.logEvent("Remort_120_TIMEOUT" + seconds, new Bundle());
                    stoptime();

                } else {
                    // While running is false the tick still reschedules but stops counting.
                    if (running) {
                        seconds++;
                    }
                    adshandler.postDelayed(this, 1000);
                }
            }
        };
        adshandler.post(adsrunnable);
    }

    /**
     * Removes whatever adsrunnable currently is, which after starttime_moreapp is the more-app
     * tick, so this and stoptime_moreapp act on the same runnable; before any start adsrunnable is
     * null and nothing happens, not even clearing running.
     */
    public static void stoptime() {
        if (adshandler != null && adsrunnable != null) {
            running = false;
            adshandler.removeCallbacks(adsrunnable);
        }
    }


    /**
     * Same one-second tick and 120 cutoff as starttime(), but it counts seconds_moreads. It also
     * stops and replaces the shared adsrunnable and sets running to true.
     */
    public static void starttime_moreapp() {
        seconds_moreads = 0;
        // Stopping before adsrunnable is replaced matters, since the old tick could no longer be
        // removed once the field points elsewhere; because the field is shared, this also cancels
        // a config tick still scheduled.
        stoptime_moreapp();
        running = true;
        adsrunnable = new Runnable() {
            public void run() {
                int secs = seconds_moreads % 60;
                @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d", secs);

                if (seconds_moreads == 120) {
                    Log.e("VideoMeeting----", "moreapp_DATA_120_TIMEOUT");
                    // The appended count is seconds, the config counter, not seconds_moreads.
                    MyApplication.mFirebaseAnalytics.logEvent("moreapp_DATA_120_TIMEOUT" + seconds, new Bundle());
                    stoptime_moreapp();

                } else {
                    if (running) {
                        seconds_moreads++;
                    }
                    adshandler.postDelayed(this, 1000);
                }
            }
        };
        adshandler.post(adsrunnable);
    }

    /**
     * Same body as stoptime, acting on the same shared runnable and flag.
     */
    public static void stoptime_moreapp() {
        if (adshandler != null && adsrunnable != null) {
            running = false;
            adshandler.removeCallbacks(adsrunnable);
        }
    }


    /**
     * Called only from the successful fetch path; it times the promoted-app request with
     * seconds_moreads and fills moreapp_list from the response.
     */
    private static void Load_moredata() {

        starttime_moreapp();
        Log.e("VideoMeeting----", "moreapp_req");
        StringHelpers.logEvent(MyApplication.mFirebaseAnalytics, "moreapp_req");


        try {
            // An IllegalArgumentException from building the client is caught and leaves
            // more_interface at its previous value.
            more_interface = APIClient.getClient(Glob.more_app_url).create(APIInterface.class);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // Null only when no earlier call ever created an interface; then the timer stops and no
        // request is sent.
        if (more_interface == null) {
            stoptime_moreapp();
            return;
        }
        moreapp_list = new ArrayList<>();
        // The account name from remote config is the request argument; enqueue returns at once and
        // reports through the callback below.
        Call<More_app> call = more_interface.getmore_list(Glob.more_app_ac_name);
        call.enqueue(new Callback<More_app>() {
            @Override
            public void onResponse(Call<More_app> call, Response<More_app> response) {
                // Retrofit calls onResponse for any HTTP response, so these success events are
                // also logged for codes such as 404; only a 200 with a non-null body and non-empty
                // data fills the list.
                Log.e("VideoMeeting----", "moreapp_success");
                MyApplication.mFirebaseAnalytics.logEvent("moreapp_success", new Bundle());
                Log.e("VideoMeeting----", "moreapp_data_successtime" + seconds_moreads);
                MyApplication.mFirebaseAnalytics.logEvent("moreapp_data_successtime" + seconds_moreads, new Bundle());

                stoptime_moreapp();

                if (response.code() == 200) {
                    More_app MainData = response.body();
                    if (MainData != null) {

                        List<Moreapp_data> data = MainData.getData();
                        if (data != null && !data.isEmpty()) {
                            // moreapp_list is read when the response arrives, so if another
                            // Load_moredata call has replaced it meanwhile, the data goes into the
                            // newer list.
                            moreapp_list.addAll(data);

                            for (int i = 0; i < moreapp_list.size(); i++) {

                            }

                        }


                    }
                }


            }

            @Override
            public void onFailure(Call<More_app> call, Throwable t) {
                Log.e("VideoMeeting----", "moreapp_onFailure");
                MyApplication.mFirebaseAnalytics.logEvent("Load_moreapp_onFailure", new Bundle());

                Log.e("VideoMeeting----", "moreapp_data_onFailurtime" + seconds_moreads);
                MyApplication.mFirebaseAnalytics.logEvent("moreapp_data_onFailurtime" + seconds_moreads, new Bundle());
                call.cancel();
                stoptime_moreapp();

            }
        });

    }
}
