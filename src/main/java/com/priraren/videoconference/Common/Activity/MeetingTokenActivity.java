/*
 * Runs the screen shown before a meeting is joined. onCreate applies the saved language, reads the
 * meeting extras from the intent, wires several views to MeetingTokenClickListener instances told
 * apart by an index, and then starts a local camera preview through toggleCamera. toggleCamera
 * acts on the current value of cameraOn, so whoever changes the flag must do so before calling it,
 * and onDestroy relies on this to tear the preview down. The banner slot is filled by a Google
 * adaptive banner or by a rotating promotion card built from RemoteConfigManager.moreapp_list, or
 * hidden, depending on string flags in Glob.
 */
package com.priraren.videoconference.Common.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.priraren.videoconference.AdsClass.FirebaseGetData.RemoteConfigManager;
import com.priraren.videoconference.AdsClass.Glob;
import com.priraren.videoconference.AdsClass.MyApplication;
import com.priraren.videoconference.AdsClass.moregetdata.Moreapp_data;
import com.priraren.videoconference.AdsClass.openads.AppOpenAds;
import com.priraren.videoconference.R;
import com.priraren.videoconference.AppPrefs;
import com.priraren.videoconference.MeetingManager;
import com.priraren.videoconference.BaseActivity;
import com.priraren.videoconference.StringHelpers;
import com.priraren.videoconference.ContentType;
import com.priraren.videoconference.LocalTrackHolder;
import com.priraren.videoconference.BannerAdListener;
import com.priraren.videoconference.BannerClickListener;
import com.priraren.videoconference.MeetingTokenClickListener;
import com.priraren.videoconference.ToastUtils;

import java.util.List;
import java.util.Locale;

import live.videosdk.rtc.android.VideoView;

import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoTrack;

public final class MeetingTokenActivity extends BaseActivity {

    /**
     * Camera track of the running preview; set by the on branch of toggleCamera and cleared to
     * null by the off branch.
     */
    public LocalTrackHolder localTrack;
    /**
     * Filled from intent extras in onCreate, together with meetingOptionType; each stays null when
     * its extra is absent.
     */
    public String meetingToken;
    public String meetingId;
    public String participantName;
    public ImageView btnMic, btnWebcam;
    public VideoView joinView;
    /**
     * Starts true so the toggleCamera call in onCreate opens the preview; toggleCamera only reads
     * this flag and never changes it.
     */
    public boolean cameraOn = true;
    public boolean micOn = true;
    public TextView cameraOffText;

    public String meetingOptionType;
    public static final int ZERO = 0;
    /**
     * Created anew by each Google_Adaptive_Banner call; getAdView returns null before the first
     * one.
     */
    public AdView adview_google;
    /**
     * Container that both banner kinds are placed in; it is assigned in onCreate after
     * toggleCamera runs, so the banner methods must run after that point.
     */
    public LinearLayout ll_banner;
    public FrameLayout frm_layout;
    public boolean bannerShown = true;


    public MeetingTokenActivity() {
    }

    public final AdView getAdView() {
        AdView adView = this.adview_google;
        return adView;
    }

    /**
     * Builds an anchored adaptive banner whose width in dp comes from ll_banner's width, or from
     * the full screen width when ll_banner reports 0 because it has not been laid out yet, as
     * happens during onCreate. The request carries Glob.max_ad_content_rating as the AdMob
     * max_ad_content_rating extra. The listener receives the layout passed in, which need not be
     * ll_banner.
     */
    public final void Google_Adaptive_Banner(Context context, String string, final LinearLayout linearLayout) {
        this.adview_google = new AdView(context);
        getAdView().setAdUnitId(string);
        Bundle bundle = new Bundle();
        bundle.putString("max_ad_content_rating", Glob.max_ad_content_rating);
        AdRequest adRequest = (new AdRequest.Builder()).addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
        AdView adView = this.getAdView();
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Holds outMetrics.density, the number of pixels per dp, which divides the pixel width
        // below.
        float widthPixels = outMetrics.density;
        View bannerView = this.ll_banner;
        float adWidthPixels = (float) bannerView.getWidth();
        float adWidth;
        if (adWidthPixels == (float) 0) {
            adWidth = (float) outMetrics.widthPixels;
        } else {
            adWidth = adWidthPixels;
        }

        // The cast truncates, so a 1080-pixel width at density 2.75 gives 392.7 and then 392 dp.
        int adWidthDp = (int) (adWidth / widthPixels);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize((Context) this, adWidthDp);
        adView.setAdSize(adSize);
        this.getAdView().loadAd(adRequest);
        this.getAdView().setAdListener(new BannerAdListener(this, linearLayout, context, 1));
    }

    public final void toggleCamera() {

        if (cameraOn) {
            cameraOffText.setVisibility(View.GONE);
            joinView.setVisibility(View.VISIBLE);
            // The WebRTC factory is initialized here, before the camera track is created; the
            // factory built here is not kept, so it is disposed at once.
            PeerConnectionFactory.initialize(
                    PeerConnectionFactory.InitializationOptions.builder(this).createInitializationOptions());
            PeerConnectionFactory.builder().createPeerConnectionFactory().dispose();

            // Requests a front camera track with the "h480p_w720p" setting; the holder's track is
            // cast to VideoTrack so the preview view can render it.
            LocalTrackHolder holder = MeetingManager.createCameraVideoTrack("h480p_w720p", "front", ContentType.TEXT, true, this, null);

            localTrack = holder;
            joinView.addTrack((VideoTrack) holder.track);
        } else {

            // Stop the local track
            LocalTrackHolder current = localTrack;
            // A missing holder or track skips the release, but the reference and the view are
            // still cleared below.
            MediaStreamTrack track = current != null ? current.track : null;
            if (track != null) {
                MediaStreamTrack.State state = track.state();
                // Only a live track is disabled, disposed and has its capture stopped; a track in
                // any other state is just dropped.
                if (state == MediaStreamTrack.State.LIVE) {

                    LocalTrackHolder trackHolder1 = localTrack;
                    if (trackHolder1 != null) {
                        MediaStreamTrack track1 = trackHolder1.track;
                        if (track1 != null) {
                            track1.setEnabled(false);
                        }
                    }

                    LocalTrackHolder trackHolder2 = localTrack;
                    if (trackHolder2 != null) {
                        MediaStreamTrack track2 = trackHolder2.track;
                        if (track2 != null) {
                            track2.dispose();
                            // The camera stops with its track, so the call screen can open it.
                            trackHolder2.capturer.stopCapture();
                        }
                    }
                }
            }

            // Cleared in every off case, so a later on call always builds a fresh track.
            localTrack = null;

            // Remove video from preview
            joinView.removeTrack();
            // The renderer is released after the track is removed, and the view is hidden so that
            // cameraOffText shows in its place.
            joinView.releaseSurfaceViewRenderer();
            joinView.setVisibility(View.INVISIBLE);
            cameraOffText.setVisibility(View.VISIBLE);
        }
    }

    //    ----------------------------work for moreapp banner----------------------------
    public final void showMoreAppBanner() {
        // Replaces whatever ll_banner holds with a banner_clone card for the next entry of
        // RemoteConfigManager.moreapp_list. The list must not be empty: with zero entries the
        // counter resets to 0 and get(0) throws, which is why onCreate checks the size first.
        View bannerView = getLayoutInflater().inflate(R.layout.banner_clone, null);
        ViewGroup bannerLayout = ll_banner;

        bannerLayout.removeAllViews();
        bannerLayout = ll_banner;

        bannerLayout.addView(bannerView);

        ImageView banner_app_icon = bannerView.findViewById(R.id.app_icon);
        TextView banner_app_title = (TextView) (bannerView).findViewById(R.id.app_title);
        TextView banner_app_des = (TextView) (bannerView).findViewById(R.id.app_des);
        Button button_action = (Button) (bannerView).findViewById(R.id.button_action);
        // The counter advances before use and wraps to 0 when it reaches the list size or passes
        // it. With 3 apps and a counter of 0, successive calls show 1, 2, 0, 1 and so on.
        // Glob.ad_counter is static, so the position persists across calls and instances.
        Glob.ad_counter++;
        if (RemoteConfigManager.moreapp_list.size() <= Glob.ad_counter) {
            Glob.ad_counter = 0;
        }

        int counter = Glob.ad_counter;

        List<Moreapp_data> moreappdata = RemoteConfigManager.moreapp_list;
        Glide.with(this).load(moreappdata.get(counter).getAppIcon()).into(banner_app_icon);

        banner_app_title.setText(moreappdata.get(counter).getAppName());
        banner_app_des.setText(moreappdata.get(counter).getAppDescription());
        button_action.setText("Install");

        // Both listeners get the same list position and differ only in the last argument, 0 for
        // the whole card and 1 for the Install button.
        bannerView.setOnClickListener((View.OnClickListener) (new BannerClickListener(this, counter, 0)));
        button_action.setOnClickListener((View.OnClickListener) (new BannerClickListener(this, counter, 1)));

        Log.e("moreappads---", "moreapp_Banner_show");


    }

    /**
     * Opens url in whichever app handles ACTION_VIEW. If none does, the stack trace is printed and
     * R.string.no_found is shown as a toast. AppOpenAds.isShowingAd is set to true before the
     * attempt and is not reset here on either outcome.
     */
    public final void openUrl(Context context, String url) {
        AppOpenAds.isShowingAd = true;

        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showToast(context, context.getString(R.string.no_found));
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //update language
        String language = AppPrefs.getLanguageCode(this);
        // The saved language is applied before setContentView so the layout inflates with that
        // locale's strings; the new Configuration carries only the locale.
        Locale locale = new Locale(language);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        Resources resources = getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        setContentView(R.layout.activity_meeting_token);

        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new MeetingTokenClickListener(this, 0));

        // Each extra is read by its exact key. When "MeetingId" is missing, meetingId is null and
        // tvMeetingId shows empty text.
        meetingOptionType = getIntent().getStringExtra("MeetingOptionType");
        meetingToken = getIntent().getStringExtra("Meetingtoken");
        meetingId = getIntent().getStringExtra("MeetingId");
        participantName = getIntent().getStringExtra("participantName");

        btnMic = findViewById(R.id.btnMic);
        btnWebcam = findViewById(R.id.btnWebcam);
        joinView = findViewById(R.id.joiningView);
        cameraOffText = findViewById(R.id.cameraoff);

        //setup view
        joinView.setMirror(true);

        btnMic.setOnClickListener(new MeetingTokenClickListener(this, 1));
        btnWebcam.setOnClickListener(new MeetingTokenClickListener(this, 2));


        // The camera-off placeholder shows the first character of the name, so "Participant" gives
        // "P"; a null or empty name leaves it blank.
        String participantTxt = "";
        if (participantName != null && participantName.length() != 0) {
            char firstChar = participantName.charAt(0);
            participantTxt = String.valueOf(firstChar);
            participantTxt = participantTxt == null ? "" : participantTxt;
        }
        cameraOffText.setText(participantTxt);


        TextView tvMeetingId = findViewById(R.id.tvMeetingId);
        tvMeetingId.setText(meetingId);

        TextView tvStartMetting = findViewById(R.id.tvStartMetting);
        tvStartMetting.setOnClickListener(new MeetingTokenClickListener(this, 3));


        ImageView ivPaste = findViewById(R.id.ivPaste);
        ivPaste.setOnClickListener(new MeetingTokenClickListener(this, 4));


        TextView tvShare = findViewById(R.id.tvShare);
        tvShare.setOnClickListener(new MeetingTokenClickListener(this, 5));

        // Runs while cameraOn is still true, so this starts the preview rather than stopping it.
        toggleCamera();

        View banner = (LinearLayout) findViewById(R.id.ll_banner);
        // Both banner methods read ll_banner, so they must stay after this assignment.
        ll_banner = (LinearLayout) banner;
        findViewById(R.id.banner_txt);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frm_layout);
        frm_layout = frameLayout;
        // With this flag set to "yes", the promotion card is used when only_show_more_app_banner
        // is also "yes" and the list has entries; otherwise a Google banner loads only when there
        // is a network connection. In the remaining "yes" cases nothing is added and frm_layout
        // stays visible. Any other flag value hides frm_layout.
        if (Glob.meetingtoken_banner_google_show.equals("yes")) {
            if (Glob.only_show_more_app_banner.equals("yes")) {
                List<Moreapp_data> moreappList = RemoteConfigManager.moreapp_list;
                if (moreappList != null && moreappList.size() > 0) {
                    this.showMoreAppBanner();
                }
            } else if (Glob.isConnected(this)) {
                String bannerAdUnitId = Glob.meetingtoken_google_banner;
                LinearLayout bannerLayout = this.ll_banner;
                Context context = this;
                Google_Adaptive_Banner(context, bannerAdUnitId, bannerLayout);
            }
        } else {
            View frameView = (View) this.frm_layout;

            frameView.setVisibility(View.GONE);
        }
        Log.e("VideoMeeting--", "MeetingTokenActivity_onCreate");
        StringHelpers.logEvent(MyApplication.mFirebaseAnalytics, "MeetingTokenActivity_onCreate");
    }

    @Override
    public final void onResume() {
        super.onResume();

        Log.e("VideoMeeting--", "MeetingTokenActivity_onResume");
        // Logs the same event name on every resume, including the first one after onCreate.
        StringHelpers.logEvent(MyApplication.mFirebaseAnalytics, "MeetingTokenActivity_onResume");
    }

    @Override
    public final void onDestroy() {
        // A preview still running releases its camera track and renderer with the screen.
        if (cameraOn && localTrack != null) {
            // The flag must be false before the call, since toggleCamera chooses its branch from
            // it.
            cameraOn = false;
            toggleCamera();
        }
        super.onDestroy();
    }

}
