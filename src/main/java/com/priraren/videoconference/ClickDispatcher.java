/*
 * Dispatches view clicks to one of five actions picked by kind, acting on the stored target. Kinds
 * 0 and 2 move through the onboarding screens using stored preference flags. Kinds 1 and 4 dismiss
 * a dialog or a date picker. Kind 3 forwards the click to the language screen.
 */
package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.priraren.videoconference.AdsClass.Language_activity;
import com.priraren.videoconference.Common.Activity.HomeActivity;
import com.priraren.videoconference.ExtraActivity.ContinueActivity;
import com.priraren.videoconference.ExtraActivity.IntroActivity;

public final class ClickDispatcher implements View.OnClickListener {
    // Selects which click action this listener performs on the target.
    public final int kind;
    /**
     * Declared as OnCreateContextMenuListener only as a common supertype. Each branch casts the
     * target to the class its kind expects.
     */
    public final View.OnCreateContextMenuListener target;

    public ClickDispatcher(View.OnCreateContextMenuListener target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        View.OnCreateContextMenuListener target = this.target;
        switch (this.kind) {
            case 0:
                ContinueActivity continueActivity = (ContinueActivity) target;
                // The continue flag is saved before routing, so it is set whichever screen opens
                // next. Unlike the back-press path, this branch does not finish the activity.
                AppPrefs.getPreferences(continueActivity).edit().putBoolean("isCheckContinue", true).apply();
                if (AppPrefs.getPreferences(continueActivity).getBoolean("isCheckLanguage", false)) {
                    if (AppPrefs.isIntroShown(continueActivity)) {
                        Intent intent = new Intent(continueActivity, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        continueActivity.startActivity(intent);
                        return;
                    }
                    Intent intent2 = new Intent(continueActivity, IntroActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    continueActivity.startActivity(intent2);
                    return;
                }
                Intent intent3 = new Intent(continueActivity, Language_activity.class);
                intent3.putExtra("language", "splash");
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                continueActivity.startActivity(intent3);
                return;
            case 1:
                ((Dialog) target).dismiss();
                return;
            case 2:
                IntroActivity introActivity = (IntroActivity) target;
                ViewPager viewPager = introActivity.viewpagerIntro;
                // A null pager raises Kotlin's uninitialized-property exception. The following
                // throw is never reached.
                if (viewPager == null) {
                    Intrinsics.throwUninitializedProperty("viewpagerIntro");
                    throw null;
                }
                int currentItem = viewPager.getCurrentItem();
                ContextHolder adapter = introActivity.pagerAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedProperty("introAdapter");
                    throw null;
                }
                // On the last page the flow ends. For example, with three ids and currentItem 2 it
                // stores isCheckPermission and opens home. At currentItem 1 it moves to page 2
                // instead.
                if (currentItem == adapter.ids.length - 1) {
                    AppPrefs.getPreferences(introActivity).edit().putBoolean("isCheckPermission", true).apply();
                    introActivity.startActivity(new Intent(introActivity.getApplicationContext(), HomeActivity.class));
                    introActivity.finish();
                    return;
                } else {
                    ViewPager viewPager2 = introActivity.viewpagerIntro;
                    if (viewPager2 != null) {
                        viewPager2.setCurrentItem(currentItem + 1);
                        return;
                    } else {
                        Intrinsics.throwUninitializedProperty("viewpagerIntro");
                        throw null;
                    }
                }
            case 3:
                Language_activity.onViewClicked((Language_activity) target, view);
                return;
            default:
                ((MaterialDatePicker) target).dismiss();
                return;
        }
    }
}
