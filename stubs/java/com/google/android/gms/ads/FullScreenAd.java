/*
 * Part of the Google Mobile Ads stand-in: what an interstitial or app-open ad shows, a plain
 * full-screen dialog with a close button; closing it is the dismissal. As the real ad, it tells its
 * callback that it showed (or failed to) once show() has returned, on the main looper.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        if (shown || activity == null || activity.isFinishing()) {
            main.post(() -> {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad can't be shown."));
                }
            });
            return;
        }
        shown = true;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView close = new TextView(activity);
        close.setText("Ad - tap to close");
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        close.setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        close.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(close);
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        main.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
        });
    }
}
