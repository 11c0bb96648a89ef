package com.priraren.videoconference;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        public final CoordinatorLayout layout;

        public PreDrawListener(CoordinatorLayout layout) {
            this.layout = layout;
        }

        /**
         * Re-runs the child dependency pass with 0 before every draw; returning true lets the draw
         * go ahead.
         */
        public boolean onPreDraw() {
            this.layout.onChildViewsChanged(0);
            return true;
        }
    }
