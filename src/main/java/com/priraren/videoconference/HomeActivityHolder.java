package com.priraren.videoconference;

import androidx.fragment.app.FragmentManager;

import com.priraren.videoconference.Common.Activity.HomeActivity;

/**
 * Holds one home activity reference, set once in the constructor and never reassigned; as a back
 * stack listener it shows the up arrow while fragments are stacked.
 */
public final class HomeActivityHolder implements FragmentManager.OnBackStackChangedListener {
    public final HomeActivity activity;

    public HomeActivityHolder(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onBackStackChanged() {
        if (activity.getHomeActionBar() != null) {
            activity.getHomeActionBar().setDisplayHomeAsUpEnabled(activity.getSupportFragmentManager().getBackStackEntryCount() > 0);
        }
    }
}
