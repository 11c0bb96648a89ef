/*
 * Shows the join-meeting form: name and meeting id fields, a one-to-one or group choice, a join
 * button and an optional small ad. onCreate applies the saved language, binds the views, may open
 * the keyboard after a delay, selects one-to-one by default and attaches JoinMeetingClickListener
 * with codes 0 to 4 for back, paste, the two choices and join. nameInput, meetingType and
 * meetingTypePending are public because CallbackHub.onTokenReceived reads them and resets the flag
 * when it starts the call. Flags in Glob choose between a card from
 * RemoteConfigManager.moreapp_list and an AdMob native ad.
 */
package com.priraren.videoconference.Common.Activity

import androidx.core.content.ContextCompat

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.priraren.videoconference.AdsClass.FirebaseGetData.RemoteConfigManager
import com.priraren.videoconference.AdsClass.Glob
import com.priraren.videoconference.AdsClass.Google_inter_ads
import com.priraren.videoconference.AdsClass.MyApplication
import com.priraren.videoconference.AdsClass.openads.AppOpenAds
import com.priraren.videoconference.AppPrefs
import com.priraren.videoconference.BaseActivity
import com.priraren.videoconference.JoinMeetingClickListener
import com.priraren.videoconference.KeyboardCheckCallback
import com.priraren.videoconference.NativeAdListener
import com.priraren.videoconference.NativeAdEventListener
import com.priraren.videoconference.R
import com.priraren.videoconference.ScreenShareChecker
import com.priraren.videoconference.ShowKeyboardRunnable
import com.priraren.videoconference.ToastUtils
import com.priraren.videoconference.StringHelpers
import java.util.Locale

class JoinMeetingActivity : BaseActivity() {

    lateinit var nameInput : EditText
    lateinit var meetingIdInput : EditText
    lateinit var joinButton : Button
    // Selection related variables
    lateinit var singleMeetingLayout : LinearLayout
    lateinit var groupMeetingLayout : LinearLayout
    lateinit var singleMeetingText : TextView
    lateinit var groupMeetingText : TextView
    lateinit var singleMeetingIcon : ImageView
    lateinit var groupMeetingIcon : ImageView
    /**
     * Holds the localized label of the chosen type; CallbackHub compares it with the
     * one_to_one_meeting string to pick the call screen, and null makes joining show a toast.
     */
    var meetingType : String? = null

    /**
     * CallbackHub.onTokenReceived sets this to false when it starts a call.
     */
    var meetingTypePending = false

    //-------------------------- start addmob add------------------------------
 lateinit var addLayout : RelativeLayout
 lateinit var frameMain : FrameLayout



    /**
     * Loading is asynchronous: nothing appears until NativeAdListener, given code 5 and the frame,
     * receives an ad; load events go to NativeAdEventListener.
     */
    public fun loadNativeAd(frameMain: FrameLayout, adUnitId: String) {

        val builder: AdLoader.Builder =
            AdLoader.Builder(this@JoinMeetingActivity, adUnitId)
        builder.forNativeAd(
            NativeAdListener(
            5,
            this@JoinMeetingActivity,
            frameMain
        )
        )
        val adLoader: AdLoader = builder.withAdListener(NativeAdEventListener(this@JoinMeetingActivity,1)).build()

            // build here the ad request
        var adRequest1: AdRequest? = null
        // The rating from Glob reaches AdMob as a network extras bundle bound to AdMobAdapter.
        val extras = Bundle()
        extras.putString("max_ad_content_rating", Glob.max_ad_content_rating)
        adRequest1 = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        adLoader.loadAd(adRequest1)

    }
    /**
     * Reads moreapp_list without checking its size, so callers must ensure it is not empty, as
     * onCreate does.
     */
    public fun showMoreAppNativeAd() {
        val layoutInflater1 = layoutInflater
        val adviewlayout = layoutInflater1.inflate(R.layout.small_native_clone, null)
        val icon = adviewlayout.findViewById<ImageView>(R.id.appinstall_app_icon)
        val headline = adviewlayout.findViewById<TextView>(R.id.appinstall_headline1)
        val body = adviewlayout.findViewById<TextView>(R.id.appinstall_body)
        val ctaButton = adviewlayout.findViewById<TextView>(R.id.appinstall_call_to_action)
        val adview = adviewlayout.findViewById<LinearLayout>(R.id.adview)

        // Clearing first keeps only one ad view in the frame.
        frameMain.removeAllViews()
        frameMain.addView(adviewlayout)
        // The counter advances before it is read and wraps to 0 at the list size or past it. With 3
        // apps, a counter of 2 becomes 3, resets to 0, and app 0 is shown. Starting from 0, the
        // first app shown is index 1.
        Glob.ad_counter++
        if (RemoteConfigManager.moreapp_list.size <= Glob.ad_counter) {
            Glob.ad_counter = 0
        }
        // Captured in a val so every click opens the app that was shown, even after the shared
        // counter moves on.
        val position = Glob.ad_counter
        Glide.with(this@JoinMeetingActivity)
            .load(RemoteConfigManager.moreapp_list[position].appIcon).into(icon)
        headline.text = RemoteConfigManager.moreapp_list[position].appName
        body.text = RemoteConfigManager.moreapp_list[position].appDescription
        // The button, the whole card and the icon all open the same link.
        ctaButton.setOnClickListener {
            openUrl(
                this@JoinMeetingActivity,
                RemoteConfigManager.moreapp_list[position].appLink
            )
        }
        adview.setOnClickListener {
            openUrl(
                this@JoinMeetingActivity,
                RemoteConfigManager.moreapp_list[position].appLink
            )
        }
        icon.setOnClickListener {
            openUrl(
                this@JoinMeetingActivity,
                RemoteConfigManager.moreapp_list[position].appLink
            )
        }
        Log.e(
            "VideoMeeting_moreappads---",
            "moreapp_small_Native_show"
        )
    }
    public fun openUrl(context: Context, link: String) {
        // The flag is set before leaving the app and stays set even when no app can open the link.
        AppOpenAds.isShowingAd = true
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (anfe: ActivityNotFoundException) {
            anfe.printStackTrace()
            ToastUtils.showToast(context, context.getString(R.string.no_found))
        }
    }
    //-------------------------- end addmob add------------------------------
    override fun onBackPressed() {
        // The screen is already finishing when the interstitial is requested with this activity.
        super.onBackPressed()
        Google_inter_ads.googleinter_show(this,"Inter_ad_act_google")

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //----------------------------start language --------------------------
        val language = AppPrefs.getLanguageCode(this)
        // The locale is applied before setContentView so the inflated layout uses the saved
        // language.
        val myLocale = Locale(language)
        val config = Configuration()
        config.locale = myLocale
        resources.updateConfiguration(config, resources.displayMetrics)
        //----------------------------end language --------------------------
        setContentView(R.layout.activity_join_meeting)


        nameInput = findViewById(R.id.etName)
        meetingIdInput = findViewById(R.id.etMeetingId)
        joinButton = findViewById(R.id.btnJoin)
        singleMeetingLayout = findViewById(R.id.llSingleMeeting)
        groupMeetingLayout = findViewById(R.id.llGroupMeeting)
        singleMeetingText = findViewById(R.id.tvSingleMeeting)
        groupMeetingText = findViewById(R.id.tvGroupMeeting)

        singleMeetingIcon = findViewById(R.id.ivSingleMeeting)
        groupMeetingIcon = findViewById(R.id.ivGroupMeeting)

        // The name field gets focus first, so the delayed keyboard opens for it.
        nameInput.requestFocus()

        val imm =getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Only when no input method is active is ShowKeyboardRunnable posted, 500 ms later on the
        // main thread.
        if (!imm.isActive)
        {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(ShowKeyboardRunnable(this, 0),500)
        }




        // A static handler, so each new onCreate replaces the one bound to an earlier instance.
        ScreenShareChecker.handler = Handler(Looper.getMainLooper(), KeyboardCheckCallback(this))

        findViewById<ImageView>(R.id.ivBack).setOnClickListener(JoinMeetingClickListener(this,0))
        findViewById<ImageView>(R.id.ivPaste).setOnClickListener(JoinMeetingClickListener(this,1))


        // The initial styling marks one-to-one as selected, matching the meetingType value set
        // below.
        singleMeetingLayout.setBackgroundResource(R.drawable.item_bg_selected)
        groupMeetingLayout.setBackgroundResource(R.drawable.bg_edittext)
        singleMeetingText.setTextColor(getColor(R.color.black))
        groupMeetingText.setTextColor(getColor(R.color.coloredittexttitel))
        singleMeetingIcon.setColorFilter(ContextCompat.getColor(this, R.color.black))
        groupMeetingIcon.setColorFilter(ContextCompat.getColor(this, R.color.coloredittexttitel))

        // Joining therefore works without a tap on either choice.
        meetingType = getString(R.string.one_to_one_meeting)

        singleMeetingLayout.setOnClickListener(JoinMeetingClickListener(this,2))

        groupMeetingLayout.setOnClickListener(JoinMeetingClickListener(this,3))

        // Join button
        joinButton.setOnClickListener(JoinMeetingClickListener(this,4))

        //-------------- start join screen addmob adds ------------
        addLayout = findViewById(R.id.add_lay)
        frameMain = findViewById(R.id.frame)
        // Only the exact value "yes" shows the ad area; any other value hides it.
        if( Glob.joinmeeting_small_native_adshow.equals("yes")) {
            addLayout.visibility = View.VISIBLE
            if(Glob.only_show_more_app_native_banner.equals("yes")) {
                // With an empty list the ad area stays visible but holds nothing.
                if ((RemoteConfigManager.moreapp_list != null) && (RemoteConfigManager.moreapp_list.size > 0))
                {
                    showMoreAppNativeAd()
                }
            }
            else{
                // Otherwise a real AdMob ad is requested with the join screen's unit id.
                loadNativeAd(frameMain,Glob.joinmeeting_native_banner)
            }

        } else {
            addLayout.visibility = View.GONE
        }
        //-------------- end join screen addmob adds ------------


        Log.e("VideoMeeting--","JoinActivity_onCreate")
        StringHelpers.logEvent(MyApplication.mFirebaseAnalytics, "JoinActivity_onCreate")

    }
    companion object {
        const val INITIAL_INDEX = 0
    }

}
