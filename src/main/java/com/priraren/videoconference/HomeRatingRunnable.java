/*
 * Runs deferred home screen work chosen by an action code fixed at construction.
 * HomeMenuClickListener posts action 1 after a 300 ms delay. The rating branch reads two stored
 * flags and a counter from Rating_dialog, shows the dialog only when all checks pass, and then
 * sets the AppOpenAds flag to match whether the dialog is visible.
 */
package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.util.Log;

import com.priraren.videoconference.AdsClass.Rating_dialog;
import com.priraren.videoconference.AdsClass.openads.AppOpenAds;
import com.priraren.videoconference.Common.Activity.HomeActivity;

public final class HomeRatingRunnable implements Runnable {
    public final int action;
    public final HomeActivity activity;

    public HomeRatingRunnable(HomeActivity homeActivity, int action) {
        this.action = action;
        this.activity = homeActivity;
    }

    // Action 0 shows the rating dialog when due; any other action closes the exit dialog and the app.
    public final void run() {
        HomeActivity homeActivity = this.activity;
        switch (this.action) {
            case 0: {
                // The dialog is shown only when both stored flags are true and rateingcount is
                // below 2; a count of 1 shows it, while a count of 2 skips it.
                if (AppPrefs.getPreferences(homeActivity).getBoolean("ratedialogshow", false)) {
                    if (AppPrefs.getPreferences(homeActivity).getBoolean("onetimeratedialogshow", false)) {
                        if (Rating_dialog.getinteger("rateingcount") < 2) {
                            Log.d("ddddd", "Count_main: " + AppPrefs.getPreferences(homeActivity).getBoolean("ratedialogshow", false) + "___" + AppPrefs.getPreferences(homeActivity).getBoolean("onetimeratedialogshow", false));
                            Rating_dialog rating_dialog = homeActivity.ratingDialog;
                            if (rating_dialog != null) {
                                rating_dialog.showdialog_main();
                                // The flag is raised while the rating dialog is on screen.
                                AppOpenAds.isShowingAd = true;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("rating_dialog");
                                throw null;
                            }
                        }
                    }
                }
                // Runs whether or not the checks above passed, so an unassigned dialog throws here
                // even when nothing was shown.
                Dialog dialog = homeActivity.ratingDialog;
                if (dialog != null) {
                    if (!dialog.isShowing()) {
                        // The flag is cleared only when the dialog is not showing; a visible
                        // dialog leaves it as it was set.
                        AppOpenAds.isShowingAd = false;
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("rating_dialog");
                throw null;
            }
            default: {
                // The dialog is dismissed first, then finishAffinity closes this activity and
                // those below it in the task that share its affinity.
                homeActivity.getExitDialog().dismiss();
                homeActivity.finishAffinity();
                return;
            }
        }
    }
}
