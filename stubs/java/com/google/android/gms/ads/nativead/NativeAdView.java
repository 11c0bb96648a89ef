/* Stand-in for Google Mobile Ads' NativeAdView (com.google.android.gms.ads.nativead): holds the asset views; a click on one is an ad click. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View iconView;
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private MediaView mediaView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    /**
     * Only the call-to-action view is made clickable here; the SDK registers clicks on all the
     * asset views and also records the impression.
     */
    public void setNativeAd(NativeAd ad) {
        if (callToActionView != null) {
            callToActionView.setOnClickListener(view -> {
                if (ad.adListener != null) {
                    ad.adListener.onAdClicked();
                }
            });
        }
    }
}
