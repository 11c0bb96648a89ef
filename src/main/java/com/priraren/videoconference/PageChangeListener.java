/*
 * Lets page-change listeners implement only onPageSelected, because the two scroll callbacks of
 * ViewPager.OnPageChangeListener default to doing nothing.
 */
package com.priraren.videoconference;

import androidx.viewpager.widget.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {

    default void onPageScrollStateChanged(int state) {}

    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    void onPageSelected(int position);
}
