/*
 * Tracks the navigation drawer's slide position and updates the action bar when the drawer
 * settles. Slide events store a clamped position. Open and close events pin the position to 1 or 0
 * and set the home button's content description through the holder, which reads the activity's
 * support action bar on each call.
 */
package com.priraren.videoconference;

import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Follows the drawer: position runs from 0 (closed) to 1 (open) and the action bar's home
 * indicator shows the open or closed icon.
 */
public final class DrawerToggle implements DrawerLayout.DrawerListener {
    public final DrawerLayout drawerLayout;
    public final NavigationIconHolder navigationIconHolder;
    public final int openIndicatorRes = R.string.app_name;
    public final int closeIndicatorRes = R.string.app_name;
    public final int contentDescriptionRes = R.string.app_name;
    public boolean warningShown;
    /**
     * Kept within 0..1 by the listener callbacks; setPosition itself does no clamping.
     */
    public float position;

    public DrawerToggle(AppCompatActivity activity, DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
        this.navigationIconHolder = new NavigationIconHolder(activity);
    }

    public void setPosition(float position) {
        this.position = position;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // Clamps the offset into 0..1, so 1.2 is stored as 1 and -0.1 as 0.
        setPosition(Math.min(1f, Math.max(0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Sets the end value outright, whatever the last slide offset was.
        setPosition(1f);
        navigationIconHolder.setActionBarIndicator(contentDescriptionRes, openIndicatorRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0f);
        navigationIconHolder.setActionBarIndicator(contentDescriptionRes, closeIndicatorRes);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /** The activity's action bar, where the toggle shows. */
    public static final class NavigationIconHolder {
        public final AppCompatActivity activity;

        NavigationIconHolder(AppCompatActivity activity) {
            this.activity = activity;
        }

        public boolean isNavigationIconVisible() {
            ActionBar actionBar = activity.getSupportActionBar();
            // A missing action bar counts as no navigation icon; otherwise only the
            // DISPLAY_HOME_AS_UP bit of the display options decides.
            return actionBar != null && (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
        }

        public void setActionBarIndicator(int contentDescriptionRes, int iconRes) {
            ActionBar actionBar = activity.getSupportActionBar();
            // With no action bar, for example under a NoActionBar theme, the call does nothing.
            if (actionBar != null) {
                actionBar.setHomeActionContentDescription(contentDescriptionRes);
            }
        }
    }
}
