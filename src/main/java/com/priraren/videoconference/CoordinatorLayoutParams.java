/*
 * Layout params for a coordinator child, holding anchor, keyline, inset and dodge settings plus an
 * attached CoordinatorBehavior. The XML constructor reads these from CoordinatorLayout_Layout
 * attributes and may instantiate a behavior from a class-name string. setBehavior keeps attach and
 * detach callbacks paired, so each behavior is notified when it starts and stops belonging to
 * these params.
 */
package com.priraren.videoconference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * The per-side blocking flags are exposed through isBlockingSide.
     */
    public int anchorGravity;
    public int anchorId;
    public View anchorView;
    public View dependencyView;
    public boolean didBlockBelowStart;
    public boolean didBlockBelowEnd;
    public boolean didBlockBelowTop;
    public boolean dodgeInsetApplied;
    public Object behaviorTag;
    /**
     * Set when a behavior is assigned through setBehavior or when the XML attribute is present.
     */
    public boolean didChangeBehavior = false;
    public int keyline = 0;
    public int insetEdge = 0;
    public int anchorSide;
    /**
     * -1 means no anchor view id, and it matches getResourceId's default.
     */
    public int anchorViewId;
    public int gravity;
    public int dodgeGravity;
    /**
     * Allocated once per instance and final, so callers change its bounds rather than replacing
     * it.
     */
    public final Rect dodgeRect;
    public CoordinatorBehavior behavior;

    public CoordinatorLayoutParams() {
        // -2 is WRAP_CONTENT, so width and height both default to wrapping content.
        super(-2, -2);
        anchorSide = -1;
        anchorViewId = -1;
        gravity = 0;
        dodgeGravity = 0;
        dodgeRect = new Rect();
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams p) {
        // Only size and margins come from p through super. The anchor, gravity, behavior and flag
        // fields are reset, not copied.
        super(p);
        anchorSide = -1;
        anchorViewId = -1;
        gravity = 0;
        dodgeGravity = 0;
        dodgeRect = new Rect();
    }


    public CoordinatorLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
        anchorSide = -1;
        anchorViewId = -1;
        gravity = 0;
        dodgeGravity = 0;
        dodgeRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams p) {
        super(p);
        anchorSide = -1;
        anchorViewId = -1;
        gravity = 0;
        dodgeGravity = 0;
        dodgeRect = new Rect();
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        anchorSide = -1;
        anchorViewId = -1;
        gravity = 0;
        dodgeGravity = 0;
        dodgeRect = new Rect();
        // Indices refer to CoordinatorLayout_Layout entries; the defaults match those set by the
        // other constructors.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CoordinatorLayout_Layout);
        this.keyline = a.getInteger(0, 0);
        this.anchorViewId = a.getResourceId(1, -1);
        this.insetEdge = a.getInteger(2, 0);
        this.anchorSide = a.getInteger(6, -1);
        this.gravity = a.getInt(5, 0);
        this.dodgeGravity = a.getInt(4, 0);
        // Records whether the behavior attribute exists, even if parsing yields null.
        this.didChangeBehavior = a.hasValue(3);
        if (didChangeBehavior) {
            this.behavior = BehaviorParser.parseBehavior(context, attrs, a.getString(3));
        }
        // The TypedArray is recycled before the behavior's attach callback runs, so that callback
        // cannot read from it.
        a.recycle();
        CoordinatorBehavior behavior = this.behavior;
        if (behavior != null) {
            behavior.onAttachedToLayoutParams(this);
        }
    }

    /**
     * Side 0 reads the start flag and side 1 the top flag. Any other value returns false.
     */
    public final boolean isBlockingSide(int i) {
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            return didBlockBelowTop;
        }
        return didBlockBelowStart;
    }

    public final void setBehavior(CoordinatorBehavior coordinatorBehavior) {
        CoordinatorBehavior coordinatorBehavior2 = this.behavior;
        // Assigning the same instance does nothing, so no detach or attach callback fires and the
        // tag is kept.
        if (coordinatorBehavior2 != coordinatorBehavior) {
            if (coordinatorBehavior2 != null) {
                // The old behavior is detached before the field changes, so it never sees the new
                // one installed.
                coordinatorBehavior2.onDetachedFromLayoutParams();
            }
            this.behavior = coordinatorBehavior;
            this.behaviorTag = null;
            this.didChangeBehavior = true;
            if (coordinatorBehavior != null) {
                coordinatorBehavior.onAttachedToLayoutParams(this);
            }
        }
    }
}
