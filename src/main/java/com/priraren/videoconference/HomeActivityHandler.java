/*
 * Handles two HomeActivity callbacks through one invoke method, chosen by the type fixed at
 * construction, and returns Unit.INSTANCE whenever it returns normally. Type 0 checks an app
 * update result and starts the Play in-app update flow when an update is available and some flow
 * type is allowed. Any other type runs the back-press logic: close an open start drawer, or else
 * show the activity's exit dialog, finish the task, or build a one-time rating exit dialog whose
 * views and listeners are stored on the activity. Both paths read and write HomeActivity fields
 * directly.
 */
package com.priraren.videoconference;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.install.model.AppUpdateType;
import androidx.core.view.GravityCompat;
import android.view.ViewGroup;
import androidx.activity.OnBackPressedCallback;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.IntentSender;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.priraren.videoconference.AdsClass.Glob;
import com.priraren.videoconference.AdsClass.MyApplication;
import com.priraren.videoconference.AdsClass.openads.AppOpenAds;
import com.priraren.videoconference.Common.Activity.HomeActivity;

/**
 * One handler for two callbacks, chosen by type. Type 0 takes an AppUpdateInfo from the update
 * check. Any other value takes the OnBackPressedCallback of a back-press callback. Passing the other kind
 * of object throws ClassCastException.
 */
public final class HomeActivityHandler implements ObjectFunction {
    public final int type;
    public final HomeActivity activity;

    public HomeActivityHandler(HomeActivity homeActivity, int type) {
        this.type = type;
        this.activity = homeActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches return this same Unit value, so callers learn nothing from the result and
        // only the side effects matter.
        Unit unit = Unit.INSTANCE;
        HomeActivity homeActivity = this.activity;
        switch (this.type) {
            case 0:
                AppUpdateInfo appUpdateInfoResult = (AppUpdateInfo) obj;
                Intrinsics.checkNotNullParameter(appUpdateInfoResult, "appUpdateInfo");
                // Only UPDATE_AVAILABLE starts anything. Every other availability state returns
                // unit at once.
                if (appUpdateInfoResult.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    boolean immediateAllowed = appUpdateInfoResult.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE);
                    // Worked cases: with both types allowed, the builder below picks FLEXIBLE.
                    // With only IMMEDIATE allowed, it picks IMMEDIATE. With neither allowed, the
                    // try block is skipped, no flow starts, and unit is still returned.
                    if (immediateAllowed || appUpdateInfoResult.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        try {
                            // The flexible flow is asked for when allowed, else the immediate one.
                            // The request code is homeActivity.notificationRequest, so the update
                            // flow's result comes back to the activity under that code. A
                            // SendIntentException is only printed: the call still returns unit and
                            // nothing retries.
                            homeActivity.getUpdateManager().startUpdateFlowForResult(appUpdateInfoResult, homeActivity, AppUpdateOptions.newBuilder(appUpdateInfoResult.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) ? AppUpdateType.FLEXIBLE : AppUpdateType.IMMEDIATE).setAllowAssetPackDeletion(true).build(), homeActivity.notificationRequest);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return unit;
            default:
                // The object must be the OnBackPressedCallback. The event is logged and passed to
                // StringHelpers.logEvent with MyApplication.mFirebaseAnalytics before any
                // decision, so every back press is recorded, even one that only closes the drawer.
                OnBackPressedCallback addCallback = (OnBackPressedCallback) obj;
                Intrinsics.checkNotNullParameter(addCallback, "$this$addCallback");
                Log.e("VideoMeeting--", "HomeActivity_onBackpress");
                StringHelpers.logEvent(MyApplication.mFirebaseAnalytics, "HomeActivity_onBackpress");
                DrawerLayout drawerLayout = homeActivity.drawerLayout;
                // drawerLayout acts as a late-initialized property. If the activity has not set it
                // yet, the back press throws an UninitializedPropertyAccessException naming
                // dlDrawerLayout instead of continuing.
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dlDrawerLayout");
                    throw null;
                }
                // Back press goes on to the exit path only when the start drawer is not open.
                // Otherwise the else branch closes the drawers and the activity stays.
                if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    // When the remote flag is exactly "yes", the activity's exit dialog is shown.
                    // The isShowing check keeps a repeated press from calling show on a dialog
                    // already on screen.
                    if (Glob.Exit_dialog_ad_show.equals("yes")) {
                        if (!homeActivity.getExitDialog().isShowing()) {
                            homeActivity.getExitDialog().show();
                        }
                    } else {
                        // The count comes from the PermissionDeniedCount preferences under the key
                        // ExitDialogShow and defaults to 0 when nothing is stored. This branch
                        // only reads the count and never changes it.
                        int exitDialogCount = homeActivity.getSharedPreferences("PermissionDeniedCount", 0).getInt("ExitDialogShow", 0);
                        // Only counts 1, 3, 6 and 9 lead to the rating dialog. For example, a
                        // stored 0 or 4 ends the whole task at once with finishAffinity, while a
                        // stored 3 builds the dialog if it has not been shown yet.
                        if (exitDialogCount != 1 && exitDialogCount != 3 && exitDialogCount != 6 && exitDialogCount != 9) {
                            homeActivity.finishAffinity();
                        } else if (!homeActivity.isDialogShown) {
                            // The flag is set before the dialog is built, and this code never
                            // clears it. A later back press with a matching count therefore
                            // reaches the finishAffinity call in the last else branch instead of
                            // building a second dialog.
                            homeActivity.isDialogShown = true;
                            final Dialog dialog = new Dialog(homeActivity, R.style.CustomDialogTheme);
                            // The dialog is cancelable, so the back key closes it without running
                            // any of the listeners wired below.
                            dialog.setCancelable(true);
                            Window window = dialog.getWindow();
                            if (window != null) {
                                // A transparent window background leaves only the dialog_exit
                                // layout's own drawing visible. The later setLayout makes the
                                // window span the full width and wrap the height of its content.
                                window.setBackgroundDrawableResource(android.R.color.transparent);
                            }
                            dialog.setContentView(R.layout.dialog_exit);
                            Window window2 = dialog.getWindow();
                            if (window2 != null) {
                                window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                            // The static AppOpenAds.isShowingAd flag is set as this dialog opens;
                            // the ad click listeners in this package set the same flag.
                            AppOpenAds.isShowingAd = true;
                            View exitView = dialog.findViewById(R.id.tvExit);
                            // Each checkNotNull throws NullPointerException if dialog_exit lacks
                            // that id, so the layout must contain tvExit, tvRateus, ivClose and
                            // star1 to star5. The views found are kept on the activity's fields.
                            Intrinsics.checkNotNull(exitView);
                            homeActivity.tvBannerTitle = (TextView) exitView;
                            View rateView = dialog.findViewById(R.id.tvRateus);
                            Intrinsics.checkNotNull(rateView);
                            homeActivity.tvBannerSubtitle = (TextView) rateView;
                            View closeView = dialog.findViewById(R.id.ivClose);
                            Intrinsics.checkNotNull(closeView);
                            homeActivity.closeIcon = (ImageView) closeView;
                            View star1View = dialog.findViewById(R.id.star1);
                            Intrinsics.checkNotNull(star1View);
                            homeActivity.star1 = (ImageView) star1View;
                            View star2View = dialog.findViewById(R.id.star2);
                            Intrinsics.checkNotNull(star2View);
                            homeActivity.star2 = (ImageView) star2View;
                            View star3View = dialog.findViewById(R.id.star3);
                            Intrinsics.checkNotNull(star3View);
                            homeActivity.star3 = (ImageView) star3View;
                            View star4View = dialog.findViewById(R.id.star4);
                            Intrinsics.checkNotNull(star4View);
                            homeActivity.star4 = (ImageView) star4View;
                            View star5View = dialog.findViewById(R.id.star5);
                            Intrinsics.checkNotNull(star5View);
                            homeActivity.star5 = (ImageView) star5View;
                            homeActivity.setRating(4);
                            View star1Button = homeActivity.star1;
                            if (star1Button == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("star1");
                                throw null;
                            }
                            // Each star gets a HomeMenuClickListener whose type is its star number
                            // plus one: star1 uses 2, star3 uses 4 and star5 uses 6. Changing
                            // these numbers changes which branch of that listener runs.
                            star1Button.setOnClickListener(new HomeMenuClickListener(homeActivity, 2));
                            View star2Button = homeActivity.star2;
                            if (star2Button == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("star2");
                                throw null;
                            }
                            star2Button.setOnClickListener(new HomeMenuClickListener(homeActivity, 3));
                            View star3Button = homeActivity.star3;
                            if (star3Button == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("star3");
                                throw null;
                            }
                            star3Button.setOnClickListener(new HomeMenuClickListener(homeActivity, 4));
                            View star4Button = homeActivity.star4;
                            if (star4Button == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("star4");
                                throw null;
                            }
                            star4Button.setOnClickListener(new HomeMenuClickListener(homeActivity, 5));
                            View star5Button = homeActivity.star5;
                            if (star5Button == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("star5");
                                throw null;
                            }
                            star5Button.setOnClickListener(new HomeMenuClickListener(homeActivity, 6));
                            TextView textView = homeActivity.tvBannerTitle;
                            if (textView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvExit");
                                throw null;
                            }
                            // The exit and rate labels use two different ExitDialogClickListener
                            // constructors, selected by argument order: (dialog, activity) for
                            // tvExit and (activity, dialog) for tvRateus. The order of the
                            // arguments therefore decides which constructor runs.
                            textView.setOnClickListener(new ExitDialogClickListener(dialog, homeActivity));
                            TextView textView2 = homeActivity.tvBannerSubtitle;
                            if (textView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvRateus");
                                throw null;
                            }
                            textView2.setOnClickListener(new ExitDialogClickListener(homeActivity, dialog));
                            ImageView imageView = homeActivity.closeIcon;
                            if (imageView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ivClose");
                                throw null;
                            }
                            imageView.setOnClickListener(new ClickDispatcher(dialog, 1));
                            // show runs only after every listener is attached, so no tap can reach
                            // a view that is not yet wired.
                            dialog.show();
                        } else {
                            // Reached when the count matches but the dialog was already shown
                            // once, so the task is finished instead.
                            homeActivity.finishAffinity();
                        }
                    }
                } else {
                    DrawerLayout drawerLayout2 = homeActivity.drawerLayout;
                    if (drawerLayout2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dlDrawerLayout");
                        throw null;
                    }
                    // closeDrawers closes every open drawer, not only the start drawer checked
                    // above.
                    drawerLayout2.closeDrawers();
                }
                return unit;
        }
    }
}
