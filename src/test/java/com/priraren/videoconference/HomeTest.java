/*
 * Robolectric tests of HomeActivity: its navigation drawer, the back-press order of drawer then
 * exit dialog, and the permission requests made before the start or join meeting screen opens.
 * settle advances the looper in small steps and draws the window so drawer animations reach their
 * end, and nextStarted reads and consumes the next intent the app started. Permission answers are
 * fed back by calling onRequestPermissionsResult directly with the request code the shadow
 * recorded, after granting or denying the permission in the shadow application.
 */
package com.priraren.videoconference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.priraren.videoconference.AdsClass.Glob;
import com.priraren.videoconference.Common.Activity.HomeActivity;
import com.priraren.videoconference.Common.Activity.JoinMeetingActivity;
import com.priraren.videoconference.Common.Activity.StartMeetingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** J5 the drawer, J7 back and exit, J11 permissions before a meeting. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** Lets animations run as frames would: the clock goes on and the window is drawn. */
    static void settle(Activity activity) {
        // The bitmap takes the decor view's laid-out size, so the activity must have gone through
        // setup; a zero width or height makes createBitmap throw.
        View root = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Forty steps of 25 ms make one second of looper time, and drawing after each step lets
        // view animations advance as they would frame by frame.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            root.draw(new Canvas(frame));
        }
    }

    /**
     * Returns null once no started intent remains.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void drawerSharesRatesAndOpensThePrivacyPolicy() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ivMenu).performClick();
        settle(home);
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        // With no language chosen the version label is expected in English.
        assertEquals("Version 1.1", ((TextView) home.findViewById(R.id.tvVersion)).getText().toString());
        home.findViewById(R.id.llShare).performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with the store link built from this app's package name.
        assertEquals("Join me on Video Meeting: https://play.google.com/store/apps/details?id=" + home.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        home.findViewById(R.id.llRateUs).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=" + home.getPackageName(), nextStarted().getDataString());
        home.findViewById(R.id.llPrivacyPolicy).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        // After the privacy policy opens, the drawer is expected to be closed once its animation
        // has settled.
        settle(home);
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void backClosesTheDrawerThenShowsTheExitDialog() {
        Glob.Exit_dialog_ad_show = "no";
        // ExitDialogShow is stored as 1 in the PermissionDeniedCount preferences before Home is
        // built, the state in which this test expects the exit dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("PermissionDeniedCount", 0).edit().putInt("ExitDialogShow", 1).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ivMenu).performClick();
        settle(home);
        // With the drawer open, the first back press only closes it.
        home.getOnBackPressedDispatcher().onBackPressed();
        settle(home);
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        // The second back press shows the exit dialog but must not yet finish Home.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(home.isFinishing());
        // Only the exit button of that dialog finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvExit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void createMeetingAsksForMicAndCameraThenOpensStart() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Mic and camera are asked one after the other: the first request holds RECORD_AUDIO, and
        // the CAMERA request follows once audio is granted.
        home.findViewById(R.id.btnCreateMeeting).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // POST_NOTIFICATIONS is granted along with CAMERA, after which the next started intent
        // must be StartMeetingActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent start = nextStarted();
        assertEquals(StartMeetingActivity.class.getName(), start.getComponent().getClassName());

        // Notifications were refused before: Join opens without them once mic and camera are given.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        home.findViewById(R.id.btnJoinMeeting).performClick();
        // Both permissions are granted in the shadow before only the audio answer is reported, and
        // the join screen is then expected without any camera or notification request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(JoinMeetingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aDeniedMicGetsTheRationaleThenTheSettingsSheet() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnJoinMeeting).performClick();
        // The same request code is reused for both denials below, each acting as an answer to that
        // request.
        int request = shadowOf(home).getLastRequestedPermission().requestCode;
        // A first denial shows a rationale dialog whose Allow button asks for RECORD_AUDIO again.
        home.onRequestPermissionsResult(request, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        android.app.Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        rationale.findViewById(R.id.tvAllow).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        // A second denial shows a different dialog, which opens the app's system settings page
        // instead of asking again.
        home.onRequestPermissionsResult(request, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        android.app.Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings != rationale && settings.isShowing());
        settings.findViewById(R.id.tvOpenSetting).performClick();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
    }
}
