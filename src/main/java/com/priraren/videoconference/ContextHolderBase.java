/*
 * Each call casts this to ContextHolder to read its context and image ids, so only a ContextHolder
 * can use these methods. Every page is a fresh ImageView that is added to the container when
 * created and removed when destroyed.
 */
package com.priraren.videoconference;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/** The intro pager's adapter: one full-size image a page, from ContextHolder's ids. */
public abstract class ContextHolderBase extends PagerAdapter {
    private ContextHolder holder() {
        return (ContextHolder) this;
    }

    @Override
    public int getCount() {
        // The page count is the number of ids; an empty array gives a pager with no pages.
        return holder().ids.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(holder().context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The pager only asks for positions from 0 to getCount() - 1, so the index stays within
        // ids.
        image.setImageResource(holder().ids[position]);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity check
        // matches view to page; destroyItem likewise casts the key back to a View.
        return view == object;
    }
}
