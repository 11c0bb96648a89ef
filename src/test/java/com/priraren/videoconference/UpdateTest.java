package com.priraren.videoconference;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.priraren.videoconference.Common.Activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J8 the in-app update: an available update starts the flexible flow; when downloaded, RESTART installs it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Test
    public void anAvailableUpdateIsDownloadedAndInstalledOnRestart() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Play's own test double stands for the store, first with no update, then offering version 2.
        FakeAppUpdateManager store = new FakeAppUpdateManager(home);
        new HomeActivityHandler(home, 0).invoke(store.getAppUpdateInfo().getResult());
        assertFalse(store.isConfirmationDialogVisible());
        store.setUpdateAvailable(2);
        home.updateManager = store;
        store.registerListener(home.getInstallStateListener());
        new HomeActivityHandler(home, 0).invoke(store.getAppUpdateInfo().getResult());
        assertTrue(store.isConfirmationDialogVisible());

        store.userAcceptsUpdate();
        store.downloadStarts();
        store.downloadCompletes();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.view.View action = home.findViewById(com.google.android.material.R.id.snackbar_action);
        action.performClick();
        assertTrue(store.isInstallSplashScreenVisible());
    }
}
