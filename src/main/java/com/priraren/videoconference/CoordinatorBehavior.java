package com.priraren.videoconference;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

/**
 * Base behavior. Every hook does nothing or returns false, and subclasses override only what they
 * need.
 */
public abstract class CoordinatorBehavior {
    /**
     * These untyped overloads are reached through the typed ones below only when the type is 0.
     */
    @Deprecated
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View view, int i, int i2, int[] iArr) {
    }

    @Deprecated
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View view, int i, int i2, int i3, int i4) {
    }

    @Deprecated
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View child, View view, View view2, int i) {
    }

    @Deprecated
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View view, View view2, int i) {
        return false;
    }

    @Deprecated
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View view) {
    }

    /**
     * Blocking follows scrim opacity, so a subclass that overrides only getScrimOpacity with a
     * value above zero also blocks touches below.
     */
    public boolean blocksInteractionBelow(CoordinatorLayout coordinatorLayout, View child) {
        return getScrimOpacity(coordinatorLayout, child) > 0.0f;
    }

    public boolean getInsetDodgeRect(CoordinatorLayout coordinatorLayout, View child, Rect rect) {
        return false;
    }

    public int getScrimColor(CoordinatorLayout coordinatorLayout, View child) {
        // Opaque black.
        return -16777216;
    }

    public float getScrimOpacity(CoordinatorLayout coordinatorLayout, View child) {
        return 0.0f;
    }

    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View child, View view) {
        return false;
    }

    public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout coordinatorLayout, View child, WindowInsetsCompat insets) {
        return insets;
    }

    public void onAttachedToLayoutParams(CoordinatorLayoutParams coordinatorLayoutParams) {
    }

    public boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View child, View view) {
        return false;
    }

    public void onDependentViewRemoved(CoordinatorLayout coordinatorLayout, View child, View view) {
    }

    public void onDetachedFromLayoutParams() {
    }

    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View child, MotionEvent motionEvent) {
        return false;
    }

    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View child, int i) {
        return false;
    }

    public boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View child, int i, int i2, int i3, int i4) {
        return false;
    }

    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View view, float f, float f2, boolean z) {
        return false;
    }

    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View view, float f, float f2) {
        return false;
    }

    public boolean onRequestChildRectangleOnScreen(CoordinatorLayout coordinatorLayout, View child, Rect rect, boolean z) {
        return false;
    }

    public void onRestoreInstanceState(CoordinatorLayout coordinatorLayout, View child, Parcelable parcelable) {
    }

    public Parcelable onSaveInstanceState(CoordinatorLayout coordinatorLayout, View child) {
        return View.BaseSavedState.EMPTY_STATE;
    }

    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, View child, MotionEvent motionEvent) {
        return false;
    }

    /**
     * The typed overloads forward only type 0 to the legacy callbacks. Other types are ignored,
     * and onStartNestedScroll returns false for them.
     */
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View view, int i, int i2, int[] iArr, int i3) {
        if (i3 == 0) {
            onNestedPreScroll(coordinatorLayout, child, view, i, i2, iArr);
        }
    }

    @Deprecated
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View view, int i, int i2, int i3, int i4, int i5) {
        if (i5 == 0) {
            onNestedScroll(coordinatorLayout, child, view, i, i2, i3, i4);
        }
    }

    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View child, View view, View view2, int i, int i2) {
        if (i2 == 0) {
            onNestedScrollAccepted(coordinatorLayout, child, view, view2, i);
        }
    }

    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View view, View view2, int i, int i2) {
        if (i2 == 0) {
            return onStartNestedScroll(coordinatorLayout, child, view, view2, i);
        }
        return false;
    }

    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View view, int i) {
        if (i == 0) {
            onStopNestedScroll(coordinatorLayout, child, view);
        }
    }

    /**
     * The unconsumed distances are added to iArr before forwarding, so they count as consumed.
     * With iArr {0,0}, i3=5 and i4=-2, it becomes {5,-2}. iArr needs at least two entries.
     */
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View view, int i, int i2, int i3, int i4, int i5, int[] iArr) {
        iArr[0] += i3;
        iArr[1] += i4;
        onNestedScroll(coordinatorLayout, child, view, i, i2, i3, i4, i5);
    }

    /**
     * Both tag accessors assume the view's layout params are CoordinatorLayoutParams; any other
     * type throws ClassCastException.
     */
    public static Object getTag(View view) {
        return ((CoordinatorLayoutParams) view.getLayoutParams()).behaviorTag;
    }

    public static void setTag(View view, Object obj) {
        ((CoordinatorLayoutParams) view.getLayoutParams()).behaviorTag = obj;
    }
}
