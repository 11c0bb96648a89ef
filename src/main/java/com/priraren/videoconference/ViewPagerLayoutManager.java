/*
 * A LinearLayoutManager built from a ViewPager2 and its context. It sizes extra layout space from
 * the pager's offscreen page limit, so neighbouring pages are laid out ahead of time.
 * Accessibility calls pass straight to the parent class. Requests to scroll a child rectangle into
 * view are always refused.
 */
package com.priraren.videoconference;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/** LayoutManager used by a {@link ViewPager2}. */
public final class ViewPagerLayoutManager extends LinearLayoutManager {
  public final ViewPager2 pager;

  public ViewPagerLayoutManager(ViewPager2 viewPager2) {
    super(viewPager2.getContext());
    this.pager = viewPager2;
  }

  @Override
  public void calculateExtraLayoutSpace(
      RecyclerView.State state, int[] extraLayoutSpace) {
    // The offscreen limit counts how many pages to keep laid out on each side of the current one.
    int pageLimit = pager.getOffscreenPageLimit();
    if (pageLimit == ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT) {
      // Only do custom prefetching of offscreen pages if requested
      super.calculateExtraLayoutSpace(state, extraLayoutSpace);
      return;
    }
    // With a limit of 2 and a page size of 1080, both the start and end extra space become 2160.
    final int offscreenSpace = pageLimit * PagerSizes.pageSize(pager);
    extraLayoutSpace[0] = offscreenSpace;
    extraLayoutSpace[1] = offscreenSpace;
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(
      RecyclerView.Recycler recycler,
      RecyclerView.State state,
      AccessibilityNodeInfoCompat info) {
    // This override adds nothing beyond the parent's node info.
    super.onInitializeAccessibilityNodeInfo(recycler, state, info);
  }

  @Override
  public boolean performAccessibilityAction(
      RecyclerView.Recycler recycler,
      RecyclerView.State state,
      int action,
      Bundle args) {
    // Actions are handled entirely by the parent class.
    return super.performAccessibilityAction(recycler, state, action, args);
  }

  // Never scrolls to bring a child rectangle into view.
  @Override
  public boolean requestChildRectangleOnScreen(
      RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
    return false;
  }
}
