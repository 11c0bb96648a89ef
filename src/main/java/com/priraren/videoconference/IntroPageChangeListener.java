/*
 * Updates the intro screen's text whenever the pager selects a page. Pages 0 and 1 show the first
 * and second titles and descriptions with a Next button. Any other position shows the third set
 * with a Get Started label. The indicator is then moved to the position. Scroll and scroll-state
 * callbacks are ignored.
 */
package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import com.priraren.videoconference.ExtraActivity.IntroActivity;

@SuppressWarnings({"NAME_SHADOWING"})
public final class IntroPageChangeListener implements PageChangeListener {
    // The listener reads the activity's view fields directly, so those views must be assigned
    // before the first page is selected.
    public final IntroActivity activity;

    public IntroPageChangeListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        IntroActivity activity = this.activity;
        // Positions are matched as 0, then 1, then anything else, so position 5 or -1 would also
        // get the third page's texts.
        if (position != 0) {
            if (position != 1) {
                TextView nextView = activity.tvNextBtn;
                // A null view means the activity's late-initialized property was never set.
                // throwUninitializedProperty raises an error naming it, and the throw null after
                // it is never reached.
                if (nextView == null) {
                    Intrinsics.throwUninitializedProperty("tvNextBtn");
                    throw null;
                }
                // Only the last branch relabels the button as Get Started; the other pages keep
                // Next.
                nextView.setText(R.string.get_started);
                TextView titleView = activity.tvPagerTitle;
                if (titleView == null) {
                    Intrinsics.throwUninitializedProperty("tvPagerTitle");
                    throw null;
                }
                titleView.setText(R.string.intro_text_3);
                TextView descView = activity.tvDesc;
                if (descView == null) {
                    Intrinsics.throwUninitializedProperty("tvDesc");
                    throw null;
                }
                descView.setText(R.string.intro_desc_3);
            } else {
                TextView nextView = activity.tvNextBtn;
                if (nextView == null) {
                    Intrinsics.throwUninitializedProperty("tvNextBtn");
                    throw null;
                }
                nextView.setText(R.string.next);
                TextView titleView = activity.tvPagerTitle;
                if (titleView == null) {
                    Intrinsics.throwUninitializedProperty("tvPagerTitle");
                    throw null;
                }
                titleView.setText(R.string.intro_text_2);
                TextView descView = activity.tvDesc;
                if (descView == null) {
                    Intrinsics.throwUninitializedProperty("tvDesc");
                    throw null;
                }
                descView.setText(R.string.intro_desc_2);
            }
        } else {
            TextView nextView = activity.tvNextBtn;
            if (nextView == null) {
                Intrinsics.throwUninitializedProperty("tvNextBtn");
                throw null;
            }
            nextView.setText(R.string.next);
            TextView titleView = activity.tvPagerTitle;
            if (titleView == null) {
                Intrinsics.throwUninitializedProperty("tvPagerTitle");
                throw null;
            }
            titleView.setText(R.string.intro_text_1);
            TextView descView = activity.tvDesc;
            if (descView == null) {
                Intrinsics.throwUninitializedProperty("tvDesc");
                throw null;
            }
            descView.setText(R.string.intro_desc_1);
        }
        // Runs after the texts on every path that does not throw, so the indicator ends up
        // matching the position that was just selected.
        activity.updateIndicator(position);
    }
}
