package com.priraren.videoconference;

/**
 * The scroll callbacks default to no-ops; only onPageSelected must be implemented.
 */
public abstract class PageChangeListener {

    public void onPageScrollStateChanged(int state) {}

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    public abstract void onPageSelected(int position);
}
