/* Stand-in for Google Mobile Ads' NativeAd (com.google.android.gms.ads.nativead): a placeholder ad's assets. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

public class NativeAd {
    final AdListener adListener;
    private final Image icon;

    public NativeAd(Context context, AdListener adListener) {
        this.adListener = adListener;
        this.icon = new Image(new ColorDrawable(Color.rgb(0x45, 0x5A, 0x64)));
    }

    public Image getIcon() {
        return icon;
    }

    public String getHeadline() {
        return "Ad";
    }

    /**
     * Always null here, so callers take their no-body path; a real ad may carry body text.
     */
    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return "Open";
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
