/*
 * Robolectric tests of the more-apps lists and the ad slots on the splash, Home, StartMeeting and
 * exit screens. Each test gets a fresh StandInServer, started before it and stopped after it.
 * Values come either from a temp remote-config JSON handed to the server before SplashActivity is
 * built, or from the static fields of Glob and RemoteConfigManager set directly. Those statics are
 * shared by every activity, so the order of steps matters: the list filled during the splash is
 * what Home and StartMeeting read later. The checks look at views, started intents, toasts and the
 * latest dialog.
 */
package com.priraren.videoconference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdView;
import com.priraren.videoconference.AdsClass.FirebaseGetData.RemoteConfigManager;
import com.priraren.videoconference.AdsClass.Glob;
import com.priraren.videoconference.AdsClass.openads.AppOpenAds;
import com.priraren.videoconference.Common.Activity.HomeActivity;
import com.priraren.videoconference.Common.Activity.StartMeetingActivity;
import com.priraren.videoconference.ExtraActivity.SplashActivity;
import com.priraren.videoconference.device.StandInServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J10 more apps from more_app_url, J9 a banner ad, or the more-apps banner when it fails. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsAndAdsTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /**
     * The cast to LinearLayout throws ClassCastException if ll_banner becomes another kind of
     * view.
     */
    static ViewGroup banner(HomeActivity home) {
        return (LinearLayout) home.findViewById(R.id.ll_banner);
    }

    @Test
    public void moreAppsAreFetchedShownAndOpened() throws Exception {
        Path values = Files.createTempFile("remote-config", ".json");
        // These flags put Home's banner and StartMeeting's small native slot in their
        // more-app-only modes, so the test expects both to show entries of the fetched list rather
        // than ads.
        Files.write(values, ("{\"more_app_url\": \"https://apps.example/more/\", \"more_app_ac_name\": \"stand-in\","
                + " \"homeScreen_banner_google_show\": \"yes\", \"only_show_more_app_banner\": \"yes\","
                + " \"createmeeting_small_native_adshow\": \"yes\", \"only_show_more_app_native_banner\": \"yes\"}").getBytes());
        // The file is handed to the server before SplashActivity is built, so the splash reads
        // these values.
        server.remoteConfig = values;
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The list-size check on the next line requires the fetch to have finished within this run
        // of 4.
        FirstLaunchTest.run(4);
        // Two apps are expected for this account; the regex below names them, Notes and Timer.
        assertEquals(2, RemoteConfigManager.moreapp_list.size());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView title = banner(home).findViewById(R.id.app_title);
        // Which of the two comes first is not fixed, so either title passes.
        assertTrue(title.getText().toString().matches("Notes|Timer"));
        banner(home).findViewById(R.id.button_action).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The opened link must contain "example." plus the lower-cased title, e.g. "Notes" gives
        // "example.notes".
        assertTrue(open.getDataString().contains("example." + title.getText().toString().toLowerCase()));

        // The next screen shows the next app of the list.
        StartMeetingActivity start = Robolectric.buildActivity(StartMeetingActivity.class).setup().get();
        String next = ((TextView) start.findViewById(R.id.appinstall_headline1)).getText().toString();
        // StartMeeting must show the other app of the two, not the one Home showed.
        assertTrue(next.matches("Notes|Timer") && !next.equals(title.getText().toString()));

        // With no app that opens the link, each screen says so and stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        banner(home).findViewById(R.id.button_action).performClick();
        assertEquals(home.getString(R.string.no_found), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Clears the latest toast so the next assertion cannot pass on Home's toast.
        org.robolectric.shadows.ShadowToast.reset();
        start.findViewById(R.id.appinstall_call_to_action).performClick();
        assertEquals(home.getString(R.string.no_found), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Restores the default, under which started intents are only recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // A later launch fetches a shorter list: Home shows its first app.
        Files.write(values, ("{\"more_app_url\": \"https://apps.example/more/\", \"more_app_ac_name\": \"solo\","
                + " \"homeScreen_banner_google_show\": \"yes\", \"only_show_more_app_banner\": \"yes\"}").getBytes());
        Robolectric.buildActivity(SplashActivity.class).setup();
        FirstLaunchTest.run(4);
        assertEquals(1, RemoteConfigManager.moreapp_list.size());
        assertEquals("Radio", ((TextView) banner(Robolectric.buildActivity(HomeActivity.class).setup().get())
                .findViewById(R.id.app_title)).getText().toString());

        // An empty list leaves the banner empty.
        RemoteConfigManager.moreapp_list = new java.util.ArrayList<>();
        assertEquals(0, banner(Robolectric.buildActivity(HomeActivity.class).setup().get()).getChildCount());
    }

    @Test
    public void aBannerAdLoadsAndAFailedOneFallsBackToMoreApps() throws Exception {
        // This test sets the Glob statics directly instead of going through remote config.
        Glob.homeScreen_banner_google_show = "yes";
        Glob.only_show_more_app_banner = "no";
        Glob.show_more_app_banner = "yes";
        Glob.homeScreen_google_banner = "ca-app-pub-0000000000000000/0000000000";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FirstLaunchTest.run(2);
        // A loaded banner ad appears as an AdView in the first slot of ll_banner.
        assertTrue(banner(home).getChildAt(0) instanceof AdView);

        Glob.ad_counter = 0;
        RemoteConfigManager.moreapp_list = new java.util.ArrayList<>();
        RemoteConfigManager.moreapp_list.add(new com.google.gson.Gson().fromJson("{\"app_name\": \"Notes\"}",
                com.priraren.videoconference.AdsClass.moregetdata.Moreapp_data.class));
        // The unit id with a leading "--" is expected to fail to load, and the banner then falls
        // back to the single more-app entry "Notes" added above.
        Glob.homeScreen_google_banner = "--ca-app-pub-3940256099942544/6300978111";
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FirstLaunchTest.run(2);
        assertEquals("Notes", ((TextView) banner(home).findViewById(R.id.app_title)).getText().toString());
    }

    @Test
    public void theInterstitialLoadedOnHomeShowsOnBackFromStart() throws Exception {
        // With issplash_intercall false and an interstitial id set, Home is expected to load the
        // interstitial.
        Glob.issplash_intercall = false;
        Glob.google_interstitial = "ca-app-pub-0000000000000000/1111111111";
        Robolectric.buildActivity(HomeActivity.class).setup();
        FirstLaunchTest.run(1);
        StartMeetingActivity start = Robolectric.buildActivity(StartMeetingActivity.class).setup().get();
        // Back on StartMeeting is expected to show the interstitial loaded while Home was up, as
        // the latest dialog.
        start.findViewById(R.id.ivBack).performClick();
        android.app.Dialog ad = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // After the looper idles, the static counter Origional_ads_show must read 1.
        assertEquals(1, com.priraren.videoconference.AdsClass.Google_inter_ads.Origional_ads_show);
    }

    @Test
    public void theSplashOpenAdShowsAndItsDismissalMovesOn() throws Exception {
        Path values = Files.createTempFile("remote-config", ".json");
        Files.write(values, "{\"google_splash_openads\": \"ca-app-pub-0000000000000000/2222222222\"}".getBytes());
        server.remoteConfig = values;
        // Creates the content providers declared in the manifest before the splash starts.
        com.priraren.videoconference.device.DeviceStart.installProviders();
        Robolectric.buildActivity(SplashActivity.class).setup();
        FirstLaunchTest.run(2);
        android.app.Dialog ad = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Dismissing the open ad must let the splash move on to ContinueActivity.
        ad.dismiss();
        FirstLaunchTest.run(1);
        FirstLaunchTest.next(com.priraren.videoconference.ExtraActivity.ContinueActivity.class);
    }

    @Test
    public void anAppOpenAdShowsWhenTheAppComesBackAndItsDismissalClearsTheFlag() throws Exception {
        Glob.app_openads = "ca-app-pub-0000000000000000/4444444444";
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The app goes to the background and comes back twice: the first return loads the ad, the second shows it.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        for (int comeBack = 0; comeBack < 2; comeBack++) {
            FirstLaunchTest.run(1);
            // ON_STOP then ON_START mimics the app going to the background and coming back.
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Both flags must be set once the second return shows the ad.
        assertTrue(AppOpenAds.isShowingAd && AppOpenAds.isshowed_appopn);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Dismissing the ad dialog is expected to clear isShowingAd.
        assertFalse(AppOpenAds.isShowingAd);
    }

    @Test
    public void theExitSheetShowsANativeAd() throws Exception {
        Glob.Exit_dialog_ad_show = "yes";
        Glob.only_show_more_app_native = "no";
        Glob.exit_native_ad_id = "ca-app-pub-0000000000000000/3333333333";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FirstLaunchTest.run(2);
        // With Exit_dialog_ad_show "yes" and only_show_more_app_native "no", back on Home is
        // expected to open the exit sheet with a Google native ad.
        home.getOnBackPressedDispatcher().onBackPressed();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The native ad view must be placed inside fl_adplaceholder.
        assertTrue(((ViewGroup) sheet.findViewById(R.id.fl_adplaceholder)).findViewById(R.id.native_ads)
                instanceof com.google.android.gms.ads.nativead.NativeAdView);
    }
}
