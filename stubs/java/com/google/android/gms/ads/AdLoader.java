/* Stand-in for Google Mobile Ads' AdLoader (com.google.android.gms.ads): native ads. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * The request is ignored here, so its network extras have no effect; the SDK sends them with
     * the ad request.
     */
    public void loadAd(AdRequest request) {
        AdRequest.answer(builder.adUnitId, error -> {
            if (error != null) {
                if (builder.adListener != null) {
                    builder.adListener.onAdFailedToLoad(error);
                }
                return;
            }
            if (builder.nativeAdListener != null) {
                builder.nativeAdListener.onNativeAdLoaded(new NativeAd(builder.context, builder.adListener));
            }
            if (builder.adListener != null) {
                builder.adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        final Context context;
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener nativeAdListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
