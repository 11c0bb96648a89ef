/*
 * Routes clicks from home screen controls to HomeActivity, with the branch chosen by an integer
 * action fixed at construction, so one listener class serves many views. Rating, update, drawer,
 * store, share and meeting buttons each map to one action value. Actions 7 to 12 read the
 * activity's drawer layout and throw if it was never assigned. The meeting actions either open a
 * meeting screen at once or store a pending choice in the activity's meetingAction before asking
 * for media permissions.
 */
package com.priraren.videoconference;

import androidx.core.view.GravityCompat;
import kotlin.jvm.internal.Intrinsics;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.priraren.videoconference.AdsClass.Language_activity;
import com.priraren.videoconference.AdsClass.openads.AppOpenAds;
import com.priraren.videoconference.Common.Activity.HomeActivity;
import com.priraren.videoconference.Common.Activity.JoinMeetingActivity;
import com.priraren.videoconference.Common.Activity.StartMeetingActivity;

public final class HomeMenuClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; values 0 to 13 have their own case and any other value
     * falls through to the join meeting branch.
     */
    public final int action;
    public final HomeActivity activity;

    public HomeMenuClickListener(HomeActivity homeActivity, int action) {
        this.action = action;
        this.activity = homeActivity;
    }

    // Each action index stands for one button of the home screen, its dialogs or its drawer.
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        switch (this.action) {
            case 0: {
                // Runs HomeRatingRunnable with action 1 after 300 ms on the main thread; that
                // runnable's non-zero branch dismisses the exit dialog and finishes the task's
                // activities.
                new Handler(Looper.getMainLooper()).postDelayed(new HomeRatingRunnable(homeActivity, 1), 300);
                return;
            }
            case 1: {
                // Hands the final install step to the activity's update manager.
                homeActivity.getUpdateManager().completeUpdate();
                return;
            }
            case 2: {
                // Cases 2 to 6 pass a rating one higher than the action index, so action 4 sets
                // rating 3.
                homeActivity.setRating(1);
                return;
            }
            case 3: {
                homeActivity.setRating(2);
                return;
            }
            case 4: {
                homeActivity.setRating(3);
                return;
            }
            case 5: {
                homeActivity.setRating(4);
                return;
            }
            case 6: {
                homeActivity.setRating(5);
                return;
            }
            case 7: {
                DrawerLayout drawerLayout = homeActivity.drawerLayout;
                if (drawerLayout == null) {
                    // The Kotlin helper always throws, so the throw null after it is never reached
                    // and only marks the branch as ending.
                    Intrinsics.throwUninitializedPropertyAccessException("dlDrawerLayout");
                    throw null;
                }
                // GravityCompat.START is the left edge in left-to-right layouts and the right edge
                // in right-to-left ones.
                drawerLayout.openDrawer(GravityCompat.START);
                return;
            }
            case 8: {
                DrawerLayout drawerLayout = homeActivity.drawerLayout;
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dlDrawerLayout");
                    throw null;
                }
                // closeDrawers closes every open drawer of the layout, not only the start one.
                drawerLayout.closeDrawers();
                return;
            }
            case 9: {
                DrawerLayout drawerLayout = homeActivity.drawerLayout;
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dlDrawerLayout");
                    throw null;
                }
                drawerLayout.closeDrawers();
                Intent intent = new Intent(homeActivity, Language_activity.class);
                intent.putExtra("language", "setting");
                // An existing Language_activity in the task is brought forward and the activities
                // above it are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeActivity.startActivity(intent);
                return;
            }
            case 10: {
                DrawerLayout drawerLayout = homeActivity.drawerLayout;
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dlDrawerLayout");
                    throw null;
                }
                drawerLayout.closeDrawers();
                // Sets the static AppOpenAds flag before another app takes the foreground; cases
                // 11 and 12 set it the same way.
                AppOpenAds.isShowingAd = true;
                String packageName = homeActivity.getPackageName();
                // The store address is built from the package name at run time, so it follows
                // whatever package is installed.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                try {
                    homeActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast(homeActivity, homeActivity.getResources().getString(R.string.no_found));
                    return;
                }
            }
            case 11: {
                DrawerLayout drawerLayout = homeActivity.drawerLayout;
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dlDrawerLayout");
                    throw null;
                }
                drawerLayout.closeDrawers();
                AppOpenAds.isShowingAd = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text is the prefix string followed directly by the store address,
                // with no separator added between them.
                intent.putExtra(Intent.EXTRA_TEXT, homeActivity.getResources().getString(R.string.share_text_prefix) + "https://play.google.com/store/apps/details?id=" + homeActivity.getPackageName());
                intent.putExtra(Intent.EXTRA_SUBJECT, homeActivity.getResources().getString(R.string.app_name));
                homeActivity.startActivity(intent);
                return;
            }
            case 12: {
                DrawerLayout drawerLayout = homeActivity.drawerLayout;
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dlDrawerLayout");
                    throw null;
                }
                drawerLayout.closeDrawers();
                AppOpenAds.isShowingAd = true;
                homeActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-developer.example/home")));
                return;
            }
            case 13: {
                // When media permissions are already held, the start meeting screen opens straight
                // away.
                if (homeActivity.hasMediaPermissions()) {
                    homeActivity.startActivity(new Intent(homeActivity, StartMeetingActivity.class));
                    return;
                }
                // Value 1 marks a pending start request while permissions are asked; the default
                // branch stores 2 for a pending join.
                homeActivity.meetingAction = 1;
                homeActivity.requestMediaPermissions();
                return;
            }
            default: {
                if (homeActivity.hasMediaPermissions()) {
                    homeActivity.startActivity(new Intent(homeActivity, JoinMeetingActivity.class));
                    return;
                }
                homeActivity.meetingAction = 2;
                homeActivity.requestMediaPermissions();
                return;
            }
        }
    }
}
