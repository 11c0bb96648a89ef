package com.priraren.videoconference;

import androidx.viewpager2.widget.ViewPager2;

/** Sizes of a pager's pages. */
public final class PagerSizes {
    private PagerSizes() {
    }

    /** A page spans the pager, less its padding, along its orientation. */
    public static int pageSize(ViewPager2 pager) {
        return pager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL
                ? pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight()
                : pager.getHeight() - pager.getPaddingTop() - pager.getPaddingBottom();
    }
}
