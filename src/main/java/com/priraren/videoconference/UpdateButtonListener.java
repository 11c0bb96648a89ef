package com.priraren.videoconference;

import android.view.View;

import com.priraren.videoconference.AdsClass.FirebaseGetData.RemoteConfigManager;

/** The forced-update dialog's button: closes it and opens the store page. */
public final class UpdateButtonListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        RemoteConfigManager.onUpdateButtonClick(view);
    }
}
