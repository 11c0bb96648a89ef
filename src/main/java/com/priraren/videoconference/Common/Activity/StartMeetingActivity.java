/*
 * Builds the start-meeting screen, where the user picks a one-to-one or group meeting, enters a
 * name and joins. onCreate applies the saved language, binds the views, preselects the single
 * option and fills the name from stored preferences. Each clickable view gets a
 * StartMeetingClickListener that holds this activity and its own index. The ad area under
 * `add_lay` shows one of two kinds of ad, chosen by flags in Glob: a native ad from AdLoader, or a
 * card from RemoteConfigManager.moreapp_list. The more-apps card rotates through that list using
 * the shared Glob.ad_counter.
 */
package com.priraren.videoconference.Common.Activity;

import androidx.core.content.ContextCompat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.priraren.videoconference.AdsClass.FirebaseGetData.RemoteConfigManager;
import com.priraren.videoconference.AdsClass.Glob;
import com.priraren.videoconference.AdsClass.Google_inter_ads;
import com.priraren.videoconference.AdsClass.MyApplication;
import com.priraren.videoconference.AdsClass.moregetdata.Moreapp_data;
import com.priraren.videoconference.AdsClass.openads.AppOpenAds;
import com.priraren.videoconference.MoreAppClickListener;
import com.priraren.videoconference.R;
import com.priraren.videoconference.AppPrefs;
import com.priraren.videoconference.BaseActivity;
import com.priraren.videoconference.NativeAdListener;
import com.priraren.videoconference.NativeAdEventListener;
import com.priraren.videoconference.StringHelpers;
import com.priraren.videoconference.ToastUtils;

import java.util.List;
import java.util.Locale;

public final class StartMeetingActivity extends BaseActivity {
    public RelativeLayout add_lay1;
    public Button btnJoin;
    public EditText etName;
    public FrameLayout frmmain;
    public boolean adLoaded;
    /**
     * Holds the selected meeting option as a localized string resource value, not as an id. It
     * starts as the one-to-one string in onCreate.
     */
    public String meetingType;
    public TextView tvGroupMeeting;
    public TextView tvSingleMeeting;
    public ImageView ivGroupMeeting;
    public ImageView ivSingleMeeting;
    public LinearLayout llGroupMeeting;
    public LinearLayout llSingleMeeting;

    public final EditText getEtName() {
        return etName;
    }

    /**
     * Runs the default back handling first, then asks Google_inter_ads to show the interstitial
     * under the "Inter_ad_act_google" key, passing this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Google_inter_ads.googleinter_show(this, "Inter_ad_act_google");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The locale is pushed into the resources before setContentView, so the layout inflates
        // with strings in the saved language.
        Locale locale = new Locale(AppPrefs.getLanguageCode(this));
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        setContentView(R.layout.activity_start_meeting);
        this.etName = (EditText) findViewById(R.id.etName);
        this.llSingleMeeting = (LinearLayout) findViewById(R.id.llSingleMeeting);
        this.llGroupMeeting = (LinearLayout) findViewById(R.id.llGroupMeeting);
        this.btnJoin = (Button) findViewById(R.id.btnJoin);
        this.tvSingleMeeting = (TextView) findViewById(R.id.tvSingleMeeting);
        this.tvGroupMeeting = (TextView) findViewById(R.id.tvGroupMeeting);
        this.ivSingleMeeting = (ImageView) findViewById(R.id.ivSingleMeeting);
        this.ivGroupMeeting = (ImageView) findViewById(R.id.ivGroupMeeting);
        // These calls mark the single meeting option as selected on start. The meetingType
        // default below must stay in step with this highlight.
        this.llSingleMeeting.setBackgroundResource(R.drawable.item_bg_selected);
        this.llGroupMeeting.setBackgroundResource(R.drawable.bg_edittext);
        this.tvSingleMeeting.setTextColor(getColor(R.color.black));
        this.tvGroupMeeting.setTextColor(getColor(R.color.coloredittexttitel));
        this.ivSingleMeeting.setColorFilter(ContextCompat.getColor(this, R.color.black));
        this.ivGroupMeeting.setColorFilter(ContextCompat.getColor(this, R.color.coloredittexttitel));
        this.meetingType = getString(R.string.one_to_one_meeting);
        // Each listener gets this activity and a distinct index: 0 for the single option, 1 for
        // group, 2 for back and 3 for join.
        this.llSingleMeeting.setOnClickListener(new com.priraren.videoconference.StartMeetingClickListener(this, 0));
        this.llGroupMeeting.setOnClickListener(new com.priraren.videoconference.StartMeetingClickListener(this, 1));
        findViewById(R.id.ivBack).setOnClickListener(new com.priraren.videoconference.StartMeetingClickListener(this, 2));
        // The field is cleared first, so it shows either the hint or the stored name. An empty
        // stored "username" counts the same as no stored value.
        this.etName.getText().clear();
        if (AppPrefs.getPreferences(this).getString("username", "").equals("")) {
            this.etName.setHint(getString(R.string.enter_your_name));
        } else {
            this.etName.setText(AppPrefs.getPreferences(this).getString("username", ""));
        }
        this.btnJoin.setOnClickListener(new com.priraren.videoconference.StartMeetingClickListener(this, 3));
        this.add_lay1 = (RelativeLayout) findViewById(R.id.add_lay);
        this.frmmain = (FrameLayout) findViewById(R.id.frame);
        // Both flags must equal "yes" exactly, and any other value counts as off. When the
        // more-apps branch is chosen but the list is null or empty, the layout stays visible with
        // nothing added to it.
        if (Glob.createmeeting_small_native_adshow.equals("yes")) {
            this.add_lay1.setVisibility(View.VISIBLE);
            if (Glob.only_show_more_app_native_banner.equals("yes")) {
                List<Moreapp_data> list = RemoteConfigManager.moreapp_list;
                if (list != null && list.size() > 0) {
                    showMoreAppNativeAd();
                }
            } else {
                loadNativeAd(this.frmmain, Glob.createmeeting_native_banner);
            }
        } else {
            this.add_lay1.setVisibility(View.GONE);
        }
        Log.e("VideoMeeting--", "StartMeetingActivity_onCreate");
        StringHelpers.logEvent(MyApplication.mFirebaseAnalytics, "StartMeetingActivity_onCreate");
    }

    /**
     * Builds an AdLoader for the given unit id. Native ad delivery goes to a NativeAdListener that
     * holds the target frame, and ad events go to a NativeAdEventListener. The request carries
     * Glob.max_ad_content_rating as the AdMob "max_ad_content_rating" network extra.
     */
    public final void loadNativeAd(FrameLayout frameLayout, String adUnitId) {
        AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                .forNativeAd(new NativeAdListener(9, this, frameLayout))
                .withAdListener(new NativeAdEventListener(this, 2))
                .build();
        Bundle bundle = new Bundle();
        bundle.putString("max_ad_content_rating", Glob.max_ad_content_rating);
        adLoader.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build());
    }

    /**
     * Inflates the small native-style layout and swaps it into frmmain, replacing anything shown
     * there before. It then fills the card from the next entry of moreapp_list. Callers must make
     * sure the list is non-null and non-empty, as onCreate does, because the list is read here
     * without a check.
     */
    public final void showMoreAppNativeAd() {
        View inflate = getLayoutInflater().inflate(R.layout.small_native_clone, null);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.appinstall_app_icon);
        TextView textView2 = (TextView) inflate.findViewById(R.id.appinstall_headline1);
        TextView textView3 = (TextView) inflate.findViewById(R.id.appinstall_body);
        TextView appinstall_call_to_action2 = (TextView) inflate.findViewById(R.id.appinstall_call_to_action);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.adview);
        this.frmmain.removeAllViews();
        this.frmmain.addView(inflate);
        // Rotate through the more-apps list, wrapping back to the start
        Glob.ad_counter++;
        // Wraps once it reaches the list size or passes it (a shorter list fetched later). With
        // size 3, the counter goes 1, 2, then 3 resets to 0.
        if (RemoteConfigManager.moreapp_list.size() <= Glob.ad_counter) {
            Glob.ad_counter = 0;
        }
        // The same index is used for the icon, the texts and all three listeners, so every part of
        // the card refers to one app entry.
        int i = Glob.ad_counter;
        Glide.with(this).load(RemoteConfigManager.moreapp_list.get(i).getAppIcon()).into(imageView2);
        textView2.setText(RemoteConfigManager.moreapp_list.get(i).getAppName());
        textView3.setText(RemoteConfigManager.moreapp_list.get(i).getAppDescription());
        // The button, the whole ad area and the icon each get a MoreAppClickListener for app index
        // i, with their own modes 0, 1 and 2.
        appinstall_call_to_action2.setOnClickListener(new MoreAppClickListener(this, i, 0));
        linearLayout.setOnClickListener(new MoreAppClickListener(this, i, 1));
        imageView2.setOnClickListener(new MoreAppClickListener(this, i, 2));
        Log.e("VideoMeeting_moreappads---", "moreapp_small_Native_show");
    }

    /**
     * Opens the URL with an ACTION_VIEW intent through the given context. If no app can handle the
     * intent, it logs the exception and shows the "no_found" toast instead of crashing.
     */
    public final void openLink(Context context, String url) {
        // The flag is set before the launch is tried and is not cleared here, even when the launch
        // fails.
        AppOpenAds.isShowingAd = true;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showToast(context, context.getString(R.string.no_found));
        }
    }
}
