/* Stand-in for Google Mobile Ads' banner AdView (com.google.android.gms.ads): a served ad shows as a plain labelled box. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Only the size is checked here, and the request is ignored; a missing ad unit id ends in a
     * load failure, where the SDK's AdView throws as it does for a missing size.
     */
    public void loadAd(AdRequest request) {
        if (adSize == null) {
            throw new IllegalStateException("The ad size must be set before loadAd is called.");
        }
        AdRequest.answer(adUnitId, error -> {
            if (error != null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
                return;
            }
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Ad");
            label.setTextColor(Color.WHITE);
            label.setGravity(Gravity.CENTER);
            label.setBackgroundColor(Color.rgb(0x45, 0x5A, 0x64));
            addView(label, new LayoutParams(adSize.getWidthInPixels(getContext()), adSize.getHeightInPixels(getContext())));
            setOnClickListener(view -> {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            });
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
