/*
 * Builds the view for a loaded native ad and swaps it into the frame. It inflates google_native,
 * registers the icon, headline, body, call-to-action and media views, fills them from the ad, then
 * binds the ad.
 */
package com.priraren.videoconference;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/** A loaded native ad goes into the screen's ad frame (kind 5 the join screen, 9 the start screen). */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final int kind;
    public final BaseActivity activity;
    public final FrameLayout frame;

    public NativeAdListener(int kind, BaseActivity activity, FrameLayout frame) {
        this.kind = kind;
        this.activity = activity;
        this.frame = frame;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // A null root builds the layout detached, and addView below attaches it to the frame.
        View view = activity.getLayoutInflater().inflate(R.layout.google_native, null);
        NativeAdView adView = view.findViewById(R.id.native_ads);
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        // All asset views are registered above before the ad is bound to the view.
        adView.setNativeAd(ad);
        // Clearing first makes each newly loaded ad replace the previous one instead of stacking
        // beside it.
        frame.removeAllViews();
        frame.addView(view);
    }
}
