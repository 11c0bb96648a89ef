/*
 * Holds app-wide mutable settings as public static fields that other classes read and overwrite:
 * ad unit ids, "yes"/"no" switches, splash flags and a counter. It also keeps a lazily created
 * singleton that wraps the default SharedPreferences for int and boolean values. init must run
 * before getInstance, which otherwise returns null. Each accessor uses its Context only to fetch
 * the preferences on first use and reuses the cached object afterwards, while isConnected is
 * static and needs no instance.
 */
package com.priraren.videoconference.AdsClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

public class Glob {

    public static Glob sIntance;
    public SharedPreferences mSharedPreferences;
    /**
     * issplash_intercall is set to true by Google_inter_ads.GoogleIntrestial on every load
     * request, even one the show cap stops.
     */
    public static boolean issplash_intercall = false, issplash_opensucess = false, first_offline_splash = false;
    /**
     * Switches are the strings "yes" or "no" rather than booleans, so readers compare text;
     * google_interstitial is passed as-is as the interstitial unit id, and max_ad_content_rating
     * is sent as a network extra with each ad request.
     */
    public static String playstore_link = "https://play.google.com/store/apps/details?id=", updatenow = "no",google_interstitial = "--ca-app-pub-3940256099942544/1033173712", max_ad_content_rating = "PG",more_app_ac_name = "", more_app_url = "", more_app_language_ad = "no", show_more_app_native = "no", show_more_app_small_native_banner = "no",
            show_more_app_banner = "no",show_more_app_native_banner = "no", only_show_more_app_native = "no", only_show_more_app_small_native_banner = "no", only_show_more_app_banner = "no", only_show_more_app_native_banner = "no";

    public static String homeScreen_google_banner = "--ca-app-pub-3940256099942544/6300978111", homeScreen_banner_google_show = "no", online_splash_appopn = "no",app_openads = "--ca-app-pub-3940256099942544/9257395921", splash_app_openads = "--ca-app-pub-3940256099942544/9257395921",splash_CloseTimer = "no", createmeeting_native_banner = "--ca-app-pub-3940256099942544/2247696110",createmeeting_small_native_adshow = "no",
            joinmeeting_native_banner = "--ca-app-pub-3940256099942544/2247696110",joinmeeting_small_native_adshow = "no",Exit_dialog_ad_show = "no",exit_native_ad_id = "--ca-app-pub-3940256099942544/2247696110",Splash_appopn_show = "yes",
    language_google_banner = "--ca-app-pub-3940256099942544/6300978111", language_banner_google_show = "no",meetingtoken_google_banner = "--ca-app-pub-3940256099942544/6300978111", meetingtoken_banner_google_show = "no";

    public static int ad_counter = -1;
    public static String AUTH_TOKEN = "YOUR_AUTH_TOKEN";

    /**
     * The context is ignored; preferences are fetched lazily by the accessors instead.
     */
    public Glob(Context context) {
    }

    public static Glob getInstance() {
        return sIntance;
    }

    /**
     * Only the first call creates the instance; later calls return that same object whatever
     * context they pass.
     */
    public static Glob init(Context context) {
        if (sIntance == null) {
            sIntance = new Glob(context);
        }

        return sIntance;
    }

    /**
     * Returns false when there is no active network or when the lookup throws; a network that is
     * still connecting counts as connected, unlike Google_inter_ads.isOnline, which needs a full
     * connection.
     */
    public static boolean isConnected(Context context) {

        NetworkInfo netInfo = null;

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            netInfo = cm.getActiveNetworkInfo();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return (netInfo != null) && (netInfo.isConnectedOrConnecting());
    }

    /**
     * Returns value when the key is absent; SharedPreferences throws ClassCastException if the key
     * holds a non-int.
     */
    public Integer Getint(Context context, String key, int value) {


        if (mSharedPreferences == null) {
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        }

        return mSharedPreferences.getInt(key, value);
    }

    public void Setint(Context context, String key, int value) {


        if (mSharedPreferences == null) {
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        }

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(key, value);
        // commit writes synchronously, blocking the caller until the value is stored.
        editor.commit();
    }

    public boolean GetBoolean(Context context, String key) {


        if (mSharedPreferences == null) {
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        // A key that was never set reads as false.
        return mSharedPreferences.getBoolean(key, false);
    }

    public void SetBoolean(Context context, String key, boolean value) {


        if (mSharedPreferences == null) {
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        }

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

}
