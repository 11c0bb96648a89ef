/* Stand-in for Google Mobile Ads' AppOpenAd (com.google.android.gms.ads.appopen). */
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd extends FullScreenAd {
    /**
     * The request goes on to AdLoader, which ignores it, unlike the SDK.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        new AdLoader.Builder(context, adUnitId)
                .forNativeAd(ad -> callback.onAdLoaded(new AppOpenAd()))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        callback.onAdFailedToLoad(error);
                    }
                })
                .build()
                .loadAd(request);
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {}

        public void onAdFailedToLoad(LoadAdError error) {}
    }
}
