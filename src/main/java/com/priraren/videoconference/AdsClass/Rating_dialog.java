/*
 * Shows a five-star rating dialog whose button counts the tap in a private preferences file and
 * opens the app's Play Store page; each star tap stores the choice under RateUsCount and redraws
 * the stars. The static helpers getinteger and setInt work on the rate_app_more file, whose handle
 * is a static field set by the constructor, so a dialog must be constructed before they are used.
 * Count_main and showdialog_main set the flag kept by AppPrefs.setRateDialogFlag, and
 * showdialog_main also requests the in-app review flow, which launches only if that request
 * succeeds.
 */
package com.priraren.videoconference.AdsClass;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.priraren.videoconference.AdsClass.openads.AppOpenAds;
import com.priraren.videoconference.ExtraActivity.SplashActivity;
import com.priraren.videoconference.R;
import com.priraren.videoconference.AppPrefs;
import com.priraren.videoconference.ToastUtils;

public class Rating_dialog extends Dialog {
    private ImageView ivClose;
    private ImageView star1, star2, star3, star4, star5;
    private TextView tvRateusDetail;
    private TextView tvBtnRate;
    /**
     * Holds 1 to 5 once the constructor has run; the value read from preferences is replaced
     * straight away by updateRating(4).
     */
    private int currentRating;
    Context context;

    /**
     * Static and shared by all dialogs; each constructor reassigns it.
     */
    public static SharedPreferences sharedPreferences1;
    public static SharedPreferences.Editor editor;

    ReviewInfo reviewInfo;
    ReviewManager reviewManager;

    public Rating_dialog(Context context) {
        super(context, R.style.CustomDialogTheme);
        setContentView(R.layout.dialog_rate_us);
        this.currentRating = AppPrefs.getPreferences(context).getInt("RateUsCount", 0);
        this.context = context;
        sharedPreferences1 = context.getSharedPreferences("rate_app_more", Context.MODE_PRIVATE);

        AppOpenAds.isShowingAd = true;

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // Initialize views
        tvBtnRate = findViewById(R.id.tvBtnRate);
        tvRateusDetail = findViewById(R.id.tvRateusDetail);
        ivClose = findViewById(R.id.ivClose);
        star1 = findViewById(R.id.star1);
        star2 = findViewById(R.id.star2);
        star3 = findViewById(R.id.star3);
        star4 = findViewById(R.id.star4);
        star5 = findViewById(R.id.star5);

        // Set dialog layout parameters
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Always opens at four stars, whatever was stored, and this call also writes 4 back to
        // RateUsCount.
        updateRating(4);

        star1.setOnClickListener(v -> {
            updateRating(1);
        });

        star2.setOnClickListener(v -> {
            updateRating(2);
        });

        star3.setOnClickListener(v -> {
            updateRating(3);
        });

        star4.setOnClickListener(v -> {
            updateRating(4);
        });

        star5.setOnClickListener(v -> {
            updateRating(5);
        });


        tvBtnRate.setOnClickListener(v -> {
            // Increments the persisted tap counter, e.g. a stored 2 becomes 3 and is committed
            // before leaving.
            count = getinteger("rateingcount");
            count++;
            setInt("rateingcount", count);
            String packageName = getContext().getPackageName();
            AppOpenAds.isShowingAd = true;
            // Dismissed before the store is opened, so the dialog closes whether or not an
            // activity handles the link.
            dismiss();
            // The store URL is built from this app's package name; if no activity handles
            // ACTION_VIEW, the catch shows the not-found toast.
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
            try {
                AppOpenAds.isShowingAd = true;
                ToastUtils.showToast(context, context.getResources().getString(R.string.thanks_for_rating));
                getContext().startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast(context, context.getResources().getString(R.string.no_found));
            }
        });

        ivClose.setOnClickListener(v -> {
            dismiss();
        });

    }

    /**
     * Returns 0 for a missing key.
     */
    public static int getinteger(String pref_token) {
        return sharedPreferences1.getInt(pref_token, 0);
    }

    /**
     * commit writes synchronously, so the value is on disk before this returns.
     */
    public static void setInt(String pref, int value) {
        editor = sharedPreferences1.edit();
        editor.putInt(pref, value);
        editor.commit();
    }


    /**
     * Ratings 1 to 4 share one detail text and 5 has its own; the button text is the same either
     * way. Every tap persists the rating.
     */
    private void updateRating(int rating) {
        currentRating = rating;
        if (rating != 5) {
            tvRateusDetail.setText(R.string.star_rateus_4);
            tvBtnRate.setText(R.string.rate_us_on_play_store);
        } else {
            tvRateusDetail.setText(R.string.star_rateus_5);
            tvBtnRate.setText(R.string.rate_us_on_play_store);
        }
        AppPrefs.getPreferences(context).edit().putInt("RateUsCount", currentRating).apply();
        updateStarImages();
    }


    /**
     * Star n is filled when currentRating is at least n, e.g. 3 fills stars 1 to 3 and leaves 4
     * and 5 as borders.
     */
    private void updateStarImages() {
        tvBtnRate.setBackgroundResource(R.drawable.bg_btn);

        star1.setImageResource(currentRating >= 1 ? R.drawable.ic_star_fill : R.drawable.ic_star_border);
        star2.setImageResource(currentRating >= 2 ? R.drawable.ic_star_fill : R.drawable.ic_star_border);
        star3.setImageResource(currentRating >= 3 ? R.drawable.ic_star_fill : R.drawable.ic_star_border);
        star4.setImageResource(currentRating >= 4 ? R.drawable.ic_star_fill : R.drawable.ic_star_border);
        star5.setImageResource(currentRating >= 5 ? R.drawable.ic_star_fill : R.drawable.ic_star_border);

    }

    /**
     * Runs only while the splash flag is set. The rateingCheck counter climbs toward 3, and the
     * flag is set true only on the call that brings it to 2, which also clears the splash flag;
     * e.g. counter 0 becomes 1 with flag false, then 1 becomes 2 with flag true. At 3 or above the
     * flag is always false.
     */
    public void Count_main() {
        if (SplashActivity.isSplashActive) {
            AppPrefs.getPreferences(context).edit().putBoolean("onetimeratedialogshow", true).apply();
            if (getinteger("rateingCheck") < 3) {
                setInt("rateingCheck", getinteger("rateingCheck") + 1);
                if (getinteger("rateingCheck") == 2) {
                    AppPrefs.setRateDialogFlag(context, true);
                    SplashActivity.isSplashActive = false;
                } else {
                    AppPrefs.setRateDialogFlag(context, false);
                }
            } else {
                AppPrefs.setRateDialogFlag(context, false);
            }
        }


    }

    /**
     * Reloaded from preferences before each use, so its starting value is never read.
     */
    int count = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch outside the window closes the dialog; every other event goes to Dialog's default
        // handling.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Only a successful request stores the info and starts the flow; a failed one does nothing.
     */
    private void handleReviewInfo(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            reviewInfo = task.getResult();
            showReviewFlow();
        }
    }

    /**
     * Does nothing until reviewInfo has been set; the context must be an Activity, since it is
     * cast to one here.
     */
    public void showReviewFlow() {
        if (reviewInfo != null) {
            Task<Void> flow = reviewManager.launchReviewFlow((Activity) context, reviewInfo);
            flow.addOnCompleteListener(task -> {
                handleReviewFlowComplete(task);
            });
        }
    }

    private static void handleReviewFlowComplete(Task<Void> task) {
        // Nothing to do once the review flow completes
    }

    /**
     * Creates a new manager on each call; the result arrives asynchronously through
     * handleReviewInfo.
     */
    private void requestReviewInfo() {
        reviewManager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> handleReviewInfo(task));
    }

    /**
     * The flag is cleared right after the review request starts, without waiting for the request
     * to finish.
     */
    public void showdialog_main() {

        AppPrefs.getPreferences(context).edit().putBoolean("onetimeratedialogshow", false).apply();
        requestReviewInfo();
        AppPrefs.setRateDialogFlag(context, false);

    }
}
