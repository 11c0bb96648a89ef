/* Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads.interstitial). */
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    /**
     * The request goes on to AdLoader, which ignores it, unlike the SDK.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new AdLoader.Builder(context, adUnitId)
                .forNativeAd(ad -> callback.onAdLoaded(new InterstitialAd()))
                .withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                        callback.onAdFailedToLoad(error);
                    }
                })
                .build()
                .loadAd(request);
    }
}
