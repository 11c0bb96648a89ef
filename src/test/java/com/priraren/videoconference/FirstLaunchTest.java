/*
 * Robolectric tests that drive the app from SplashActivity through its launch screens. Each test
 * builds activities, advances the main looper with run, and takes the next started activity with
 * next. A StandInServer is started before every test and stopped after it, and one test points its
 * remoteConfig at a temporary JSON file whose values are then checked in Glob. The stored flags
 * isCheckContinue, isCheckLanguage and isCheckPermission decide whether the splash goes to
 * ContinueActivity or straight to HomeActivity, so tests set them, or walk the screens that save
 * them, before building the splash.
 */
package com.priraren.videoconference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.priraren.videoconference.AdsClass.Glob;
import com.priraren.videoconference.AdsClass.Language_activity;
import com.priraren.videoconference.Common.Activity.HomeActivity;
import com.priraren.videoconference.ExtraActivity.ContinueActivity;
import com.priraren.videoconference.ExtraActivity.IntroActivity;
import com.priraren.videoconference.ExtraActivity.SplashActivity;
import com.priraren.videoconference.device.StandInServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowLooper;

/** J2 first launch and later launches, J3 language, J4 remote config, through the splash. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {
    /**
     * Replaced in withTheConfigServerDownALaterLaunchStillReachesHome by a fresh instance after
     * the old one is shut down, so stopServer then stops that new one.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Runs the main looper for the given seconds, letting background replies arrive. */
    static void run(int seconds) throws InterruptedException {
        // Each pass sleeps 200 ms of real time so work on other threads can finish, then moves the
        // looper clock one second and runs what is due; run(12) thus covers twelve looper seconds
        // in about 2.4 s of wall time.
        for (int second = 0; second < seconds; second++) {
            Thread.sleep(200);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /** Opens the activity that the app started last, checking its class. */
    static <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity consumes the intent, so each call returns the following one; when
        // none is left it returns null and the class check below fails with a NullPointerException
        // rather than an assertion.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the captured intent hands its extras to the new activity, and setup takes
        // it through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void firstLaunchWalksToHomeInTheChosenLanguage() throws Exception {
        // Glob fields are static, so this value is seen by every activity this test builds,
        // including Home when back is pressed further down.
        Glob.Exit_dialog_ad_show = "no";
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Twelve looper seconds let the splash finish its delays and background replies before the
        // started activity is read.
        run(12);
        ContinueActivity continueActivity = next(ContinueActivity.class);
        continueActivity.findViewById(R.id.tvContinue).performClick();
        Language_activity language = next(Language_activity.class);
        // Choosing Spanish before Done makes the later screens use Spanish strings, as the
        // assertions on Intro and Home check.
        language.findViewById(R.id.tvSpanish).performClick();
        language.findViewById(R.id.btnDone).performClick();
        IntroActivity intro = next(IntroActivity.class);
        assertEquals("Siguiente", intro.tvNextBtn.getText().toString());
        // Three clicks on the next button move through the intro pages, and the last one starts
        // Home.
        for (int page = 0; page < 3; page++) {
            intro.findViewById(R.id.tvNextBtn).performClick();
        }
        HomeActivity home = next(HomeActivity.class);
        assertEquals("Español", ((TextView) home.findViewById(R.id.tvLanguageName)).getText().toString());
        assertEquals("Versión 1.1", ((TextView) home.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals("Crear reunión", ((TextView) home.findViewById(R.id.btnCreateMeeting)).getText().toString());
        // Back on Home with no drawer open shows the exit dialog, whose label must also be in
        // Spanish.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Salir", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvExit)).getText().toString());

        // Continue in Spanish links its terms and privacy policy.
        TextView policies = Robolectric.buildActivity(ContinueActivity.class).setup().get().findViewById(R.id.tvPrivacyPolicy);
        android.text.Spanned text = (android.text.Spanned) policies.getText();
        // Each span is clicked, and the view intent it starts must carry TERMS_URL when kind is 0
        // and PRIVACY_URL otherwise.
        for (PolicyClickableSpan link : text.getSpans(0, text.length(), PolicyClickableSpan.class)) {
            link.onClick(policies);
            assertEquals(link.kind == 0 ? PolicyClickableSpan.TERMS_URL : PolicyClickableSpan.PRIVACY_URL,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        }
        // Exactly two spans are expected, so a text without links fails here instead of passing
        // through the empty loop above.
        assertEquals(2, text.getSpans(0, text.length(), PolicyClickableSpan.class).length);

        // The flags saved during the first walk now send a second splash straight to Home.
        Robolectric.buildActivity(SplashActivity.class).setup();
        run(12);
        next(HomeActivity.class);
    }

    @Test
    public void offlineSplashShowsTheNoInternetDialogUntilTheNetworkIsBack() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The dialog is left open, then closed by its button.
        for (boolean closed : new boolean[]{false, true}) {
            // A null active network makes the splash treat the device as offline, so it shows the
            // dialog and starts no activity.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            org.robolectric.android.controller.ActivityController<SplashActivity> started = Robolectric.buildActivity(SplashActivity.class).setup();
            SplashActivity splash = started.get();
            run(12);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            if (closed) {
                // Only in the second pass is the dialog closed first, checking that the splash
                // still moves on once the network is back.
                ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
            }

            // The network comes back.
            NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            shadowOf(connectivity).setActiveNetworkInfo(wifi);
            // The splash must have registered networkCallback with the ConnectivityManager; the
            // test then fires onAvailable on it directly.
            assertTrue(shadowOf(connectivity).getNetworkCallbacks().contains(splash.networkCallback));
            splash.networkCallback.onAvailable(ShadowNetwork.newInstance(1));
            run(12);
            next(ContinueActivity.class);
            // Taking the activity through pause, stop and destroy must unregister networkCallback,
            // so the next pass starts with none registered.
            started.pause().stop().destroy();
            assertFalse(shadowOf(connectivity).getNetworkCallbacks().contains(splash.networkCallback));
        }
    }

    @Test
    public void remoteConfigValuesReachTheAppAndUpdateNowShowsTheDialog() throws Exception {
        // The file goes to the server through remoteConfig; its meeting_token and updatenow values
        // are expected in Glob.AUTH_TOKEN and Glob.updatenow.
        Path values = Files.createTempFile("remote-config", ".json");
        Files.write(values, "{\"meeting_token\": \"token-from-server\", \"updatenow\": \"yes\"}".getBytes());
        server.remoteConfig = values;
        // Storing the LanguageCode es makes the update dialog appear in Spanish, hence the
        // expected Actualizar label.
        AppPrefs.getPreferences(RuntimeEnvironment.getApplication()).edit().putString("LanguageCode", "es").commit();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three looper seconds suffice here because only the config reply is awaited, not a move
        // to another screen.
        run(3);
        assertEquals("token-from-server", Glob.AUTH_TOKEN);
        assertEquals("yes", Glob.updatenow);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView update = ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdateApp);
        assertEquals("Actualizar", update.getText().toString());
        update.performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the prefix of the started intent's data is checked against Glob.playstore_link.
        assertTrue(store.getDataString().startsWith(Glob.playstore_link));
    }

    @Test
    public void withTheConfigServerDownALaterLaunchStillReachesHome() throws Exception {
        // The server goes down while the setting still points at it.
        server.server.shutdown();
        // With all three flags set the splash skips Continue, Language and the permission step and
        // must still reach Home although the server is shut down.
        AppPrefs.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isCheckContinue", true)
                .putBoolean("isCheckLanguage", true).putBoolean("isCheckPermission", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        run(12);
        next(HomeActivity.class);
        // A new server is started so that stopServer has a running one to stop.
        server = StandInServer.start();
    }

    /** J6: after the second launch Home starts the in-app review. */
    @Test
    public void theSecondLaunchStartsTheReviewOnHome() throws Exception {
        // The same three flags make every launch in the loop go straight from the splash to Home.
        AppPrefs.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isCheckContinue", true)
                .putBoolean("isCheckLanguage", true).putBoolean("isCheckPermission", true).commit();
        for (int launch = 1; launch <= 2; launch++) {
            Robolectric.buildActivity(SplashActivity.class).setup();
            run(12);
            HomeActivity home = next(HomeActivity.class);
            // One more looper second lets Home act on the flag before it is read: true after
            // launch 1, false after launch 2.
            run(1);
            // The review flow, once due, consumes the one-time flag that the splash sets.
            assertEquals(launch == 1, AppPrefs.getPreferences(home).getBoolean("onetimeratedialogshow", false));
        }
    }
}
