/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that is not rebuilt:
 * only the members the app calls. An ad unit id of the form ca-app-pub-<16 digits>/<10 digits>
 * loads a plain placeholder ad; any other id fails to load, as a real request would.
 */
package com.google.android.gms.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d{16}/\\d{10}");
    private final Map<Class<?>, Bundle> networkExtras;

    AdRequest(Builder builder) {
        networkExtras = new HashMap<>(builder.networkExtras);
    }

    /** Answers on the main thread, as the SDK does: null for a served ad, else the load error. */
    static void answer(String adUnitId, Answer answer) {
        LoadAdError error = adUnitId != null && AD_UNIT_ID.matcher(adUnitId).matches()
                ? null
                : new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id: " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> answer.onAnswer(error));
    }

    interface Answer {
        void onAnswer(LoadAdError error);
    }

    public static class Builder {
        final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
