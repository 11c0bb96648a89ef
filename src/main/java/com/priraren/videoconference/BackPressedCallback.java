/*
 * Handles back presses with one of four actions picked by kind. Each constructor fixes both the
 * kind and the target type. Kind 0 routes a ContinueActivity to the language, home or intro
 * screen. Kind 1 pops a FragmentManager's back stack. Kind 2 sends an IntroActivity to home. Any
 * other kind hands the press to an ObjectFunction. Kinds 0 and 2 also log the press and report it
 * as an analytics event.
 */
package com.priraren.videoconference;

import androidx.activity.OnBackPressedCallback;

import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.priraren.videoconference.AdsClass.Language_activity;
import com.priraren.videoconference.AdsClass.MyApplication;
import com.priraren.videoconference.Common.Activity.HomeActivity;
import com.priraren.videoconference.ExtraActivity.ContinueActivity;
import com.priraren.videoconference.ExtraActivity.IntroActivity;

public final class BackPressedCallback extends OnBackPressedCallback {
    // Selects which back-press action this callback performs on the target.
    public final int kind;
    /**
     * The runtime type must match kind, or the cast in handleOnBackPressed throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * The enabled flag is passed in, and kind 3 reaches the default branch.
     */
    public BackPressedCallback(boolean enabled, ObjectFunction objectFunction) {
        super(enabled);
        this.kind = 3;
        this.target = objectFunction;
    }

    /**
     * Always starts enabled. Kind is expected to be 0 or 2, with the matching activity subclass.
     */
    public BackPressedCallback(BaseActivity baseActivity, int kind) {
        super(true);
        this.kind = kind;
        this.target = baseActivity;
    }

    /**
     * Starts disabled, so it receives no presses until it is enabled elsewhere.
     */
    public BackPressedCallback(FragmentManager fragmentManager) {
        super(false);
        this.kind = 1;
        this.target = fragmentManager;
    }

    @Override
    public final void handleOnBackPressed() {
        FirebaseAnalytics firebaseAnalytics;
        String str;
        switch (this.kind) {
            case 0:
                ContinueActivity continueActivity = (ContinueActivity) this.target;
                // If the language check was never recorded, the language screen opens with the
                // "splash" extra. Otherwise the intro-shown flag chooses between home and intro.
                // Every branch finishes the current activity.
                if (!AppPrefs.getPreferences(continueActivity).getBoolean("isCheckLanguage", false)) {
                    Intent intent = new Intent(continueActivity, Language_activity.class);
                    intent.putExtra("language", "splash");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    continueActivity.startActivity(intent);
                    continueActivity.finish();
                } else if (AppPrefs.isIntroShown(continueActivity)) {
                    Intent intent2 = new Intent(continueActivity, HomeActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    continueActivity.startActivity(intent2);
                    continueActivity.finish();
                } else {
                    Intent intent3 = new Intent(continueActivity, IntroActivity.class);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    continueActivity.startActivity(intent3);
                    continueActivity.finish();
                }
                Log.e("VideoMeeting--", "Continue_Act_onBackPressed");
                firebaseAnalytics = MyApplication.mFirebaseAnalytics;
                str = "Continue_Act_onBackPressed";
                break;
            case 1:
                FragmentManager fragmentManager = (FragmentManager) this.target;
                // Queued transactions are run first, so the back-stack count includes them before
                // deciding whether to pop.
                fragmentManager.executePendingTransactions();
                // With entries on this manager's back stack the top one is popped; otherwise the
                // press is left alone.
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStackImmediate();
                }
                return;
            case 2:
                IntroActivity introActivity = (IntroActivity) this.target;
                // The home intent is stored as the activity's own intent and then started from
                // there.
                introActivity.setIntent(new Intent(introActivity, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                introActivity.startActivity(introActivity.getIntent());
                introActivity.finish();
                Log.e("VideoMeeting--", "Intro_Act_onBackPressed");
                firebaseAnalytics = MyApplication.mFirebaseAnalytics;
                str = "Intro_Act_onBackPressed";
                break;
            default:
                ((ObjectFunction) this.target).invoke(this);
                return;
        }
        // Only kinds 0 and 2 reach this point, because kind 1 and the default return early.
        StringHelpers.logEvent(firebaseAnalytics, str);
    }
}
