/*
 * Before each draw, asks the DependentLayout to update its child views with argument 0. It then
 * returns true, so the draw goes ahead.
 */
package com.priraren.videoconference;

import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        public final DependentLayout layout;

        public PreDrawListener(DependentLayout layout) {
            this.layout = layout;
        }

        public boolean onPreDraw() {
            this.layout.onChildViewsChanged(0);
            return true;
        }
    }
