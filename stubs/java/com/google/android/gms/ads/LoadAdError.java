/* Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms.ads). */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
