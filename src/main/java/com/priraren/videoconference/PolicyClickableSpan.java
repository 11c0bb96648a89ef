/*
 * Opens one of two policy pages in whatever app handles a view intent when the span's text is
 * tapped.
 */
package com.priraren.videoconference;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.priraren.videoconference.AdsClass.openads.AppOpenAds;
import com.priraren.videoconference.ExtraActivity.ContinueActivity;

/** The Continue screen's links: 0 the terms, 1 the privacy policy. */
public final class PolicyClickableSpan extends ClickableSpan {
    public static final String TERMS_URL = "https://app-developer.example/terms";
    public static final String PRIVACY_URL = "https://app-developer.example/home";
    public final ContinueActivity activity;
    public final int kind;

    public PolicyClickableSpan(ContinueActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The AppOpenAds flag is set before the activity starts, as the ad click handlers also do.
        AppOpenAds.isShowingAd = true;
        // Kind 0 opens the terms address, and every other kind, not only 1, opens the privacy
        // address.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(kind == 0 ? TERMS_URL : PRIVACY_URL)));
    }
}
