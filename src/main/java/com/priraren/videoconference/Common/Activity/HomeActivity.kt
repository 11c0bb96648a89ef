/*
 * Runs the app's home screen. It applies the saved language, draws under transparent system bars,
 * and wires a full-width navigation drawer and the meeting buttons. It fills a banner slot and an
 * exit bottom sheet with either Google ads or a rotating promo from
 * RemoteConfigManager.moreapp_list, chosen by string flags in Glob. Media access is gathered in a
 * chain: requestMediaPermissions asks for the microphone, then the camera, one request at a time,
 * and each answer re-enters it through onRequestPermissionsResult until both are granted. It then
 * moves on to checkNotificationPermission and finally launchMeetingScreen, which picks the next
 * screen from meetingAction. Denials are counted per permission in the PermissionDeniedCount
 * preferences, and several paths set AppOpenAds.isShowingAd to true before leaving for a dialog or
 * another app.
 */
package com.priraren.videoconference.Common.Activity

import androidx.core.view.GravityCompat
import androidx.activity.result.ActivityResultLauncher

import androidx.activity.result.contract.ActivityResultContracts

import androidx.core.app.ActivityCompat

import androidx.core.content.ContextCompat

import android.Manifest
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.ContentFrameLayout
import androidx.drawerlayout.widget.DrawerLayout

import com.bumptech.glide.Glide
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.priraren.videoconference.AdsClass.FirebaseGetData.RemoteConfigManager
import com.priraren.videoconference.AdsClass.Glob
import com.priraren.videoconference.AdsClass.Google_inter_ads
import com.priraren.videoconference.AdsClass.MyApplication
import com.priraren.videoconference.AdsClass.Rating_dialog
import com.priraren.videoconference.AdsClass.openads.AppOpenAds
import com.priraren.videoconference.R
import com.priraren.videoconference.InsetsControllerLegacy
import com.priraren.videoconference.InsetsControllerApi30
import com.priraren.videoconference.AppPrefs
import com.priraren.videoconference.DrawerToggle
import androidx.appcompat.app.ActionBar
import com.priraren.videoconference.BaseActivity
import com.priraren.videoconference.ListenerAdapter
import com.bumptech.glide.request.RequestOptions
import com.priraren.videoconference.StringHelpers
import com.priraren.videoconference.ToastUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.priraren.videoconference.DialogButtonListener
import com.priraren.videoconference.HomeRatingRunnable
import com.priraren.videoconference.HomeAdsAndUpdateListener
import com.priraren.videoconference.InstallStateListener
import com.priraren.videoconference.PermissionRequestAction
import com.priraren.videoconference.HomeActivityHolder
import com.priraren.videoconference.HomeMenuClickListener
import com.priraren.videoconference.HomeActivityHandler
import com.priraren.videoconference.DismissSheetClickListener
import com.priraren.videoconference.BannerAdListener
import com.priraren.videoconference.HomeMoreAppClickListener
import com.priraren.videoconference.DismissOnCancelListener
import com.priraren.videoconference.OpenSettingsClickListener
import com.priraren.videoconference.NativeAdEventListener
import com.priraren.videoconference.DecorViewWrapper
import com.priraren.videoconference.StrictEqualityKey

import java.util.Locale

import org.webrtc.PeerConnectionFactory

class HomeActivity : BaseActivity()
{

    @JvmField
    var isDialogShown: Boolean = false

    /**
     * Assigned only inside Google_Adaptive_Banner, so it must not be read unless that method has
     * run; lateinit throws UninitializedPropertyAccessException otherwise.
     */
    lateinit var adViewGoogle: AdView
    /**
     * Assigned only when Glob.Exit_dialog_ad_show is "yes"; showMoreAppNative writes into it, so
     * that flag must have been "yes" first.
     */
    lateinit var flAdPlaceholder: FrameLayout
    /**
     * Built in onCreate only under the Exit_dialog_ad_show flag, so code that shows it depends on
     * that branch having run.
     */
    lateinit var exitDialog: BottomSheetDialog
    lateinit var llBanner: LinearLayout
    /**
     * Set in the exit-dialog branch; showMoreAppNative hides it, so the same precondition applies.
     */
    lateinit var tvSpace: TextView
    /**
     * Created in onCreate and used again by checkNotificationPermission, onResume and onStop, so
     * it must be assigned before any of them runs.
     */
    lateinit var updateManager: AppUpdateManager
    lateinit var drawerLayout: DrawerLayout
    lateinit var addLayout: RelativeLayout
    /**
     * Nullable because supportActionBar returns null when the theme provides no action bar.
     */
    var homeActionBar: ActionBar? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The locale is applied before setContentView so the layout inflated next resolves its
        // strings in the saved language.
        val lang: String = AppPrefs.getLanguageCode(this)
        val locale = Locale(lang)
        // A fresh Configuration is used, so only the locale is set on it before it replaces the
        // resources configuration.
        val configuration = Configuration()
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)

        setContentView(R.layout.activity_home)

        val window = window
        try
        {
            val decor = window.decorView

            val params = window.attributes

            val decorWrapper = DecorViewWrapper(decor)

            // API 30 and above control bar icon colors through window.insetsController; older
            // releases go through the legacy wrapper on the same window. Both are used through the
            // one ToastUtils-typed reference below.
            val controller: ToastUtils = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            {
                InsetsControllerApi30(window.insetsController, decorWrapper).apply {
                    this.window = window
                }
            }
            else
            {
                InsetsControllerLegacy(window, decorWrapper)
            }

            // Dark bar icons over a light background
            controller.isAppearanceLightStatusBars = true
            controller.isAppearanceLightNavigationBars = true
            // Stable, fullscreen and hide-navigation layout flags let content draw behind both
            // system bars; LIGHT_NAVIGATION_BAR asks for dark navigation icons.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            // Clears only the two translucent bits and keeps the rest: with both set, "and inv()"
            // removes them. statusBarColor has no effect while translucent status is on.
            params.flags = params.flags and (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION).inv()
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.WHITE
            // The params object was edited in place; assigning it back is what pushes the new
            // flags to the window.
            window.attributes = params
        }
        catch (e: Exception)
        {
            // A failure anywhere in bar styling is only logged, and the rest of onCreate still
            // runs with default bars.
            e.printStackTrace()
        }

        drawerLayout = findViewById(R.id.dlDrawerLayout)

        // Back presses reach HomeActivityHandler with code 1 through the onBackPressedDispatcher.
        ToastUtils.addBackCallback(onBackPressedDispatcher, HomeActivityHandler(this, 1))

        // The deprecated defaultDisplay metrics give the full screen width in pixels, for example
        // 1080.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels

        val navView = findViewById<NavigationView>(R.id.nvNavView)
        val layoutParams = navView.layoutParams as DrawerLayout.LayoutParams
        // The drawer is stretched to that width, so when open it covers the whole screen.
        layoutParams.width = screenWidth
        navView.layoutParams = layoutParams

        val drawerToggle = DrawerToggle(this, drawerLayout)
        // Every menu and button target shares HomeMenuClickListener, told apart only by the
        // integer code passed with it; a new target needs an unused code.
        findViewById<ImageView>(R.id.ivMenu).setOnClickListener(HomeMenuClickListener(this, 7))
        findViewById<ImageView>(R.id.ivColseNavbar).setOnClickListener(HomeMenuClickListener(this, 8))
        // The version number is a literal appended to the localized label.
        val version: String = getString(R.string.version) + " 1.1"
        findViewById<TextView>(R.id.tvVersion).text = version
        findViewById<LinearLayout>(R.id.llLanguage).setOnClickListener(HomeMenuClickListener(this, 9))
        findViewById<LinearLayout>(R.id.llRateUs).setOnClickListener(HomeMenuClickListener(this, 10))
        findViewById<LinearLayout>(R.id.llShare).setOnClickListener(HomeMenuClickListener(this, 11))
        findViewById<LinearLayout>(R.id.llPrivacyPolicy).setOnClickListener(HomeMenuClickListener(this, 12))
        // Falls back to "English" when no LanguageName has been stored.
        findViewById<TextView>(R.id.tvLanguageName).text = AppPrefs.getPreferences(this).getString("LanguageName", "English")

        // Attach the toggle and sync it with the drawer's current state
        drawerLayout.addDrawerListener(drawerToggle)
        // Slide position 1 means fully open and 0 closed, so the toggle graphic matches a drawer
        // restored open.
        val toggleLayout: DrawerLayout = drawerToggle.drawerLayout
        if (toggleLayout.isDrawerOpen(GravityCompat.START))
        {
            drawerToggle.setPosition(1f)
        }
        else
        {
            drawerToggle.setPosition(0f)
        }
        // The indicator choice repeats the open check, so the icon and the slide position always
        // agree.
        val icon: Int = if (toggleLayout.isDrawerOpen(GravityCompat.START))
        {
            drawerToggle.openIndicatorRes
        }
        else
        {
            drawerToggle.closeIndicatorRes
        }
        // warningShown limits the log to one time per toggle instance, even if this sync runs
        // again.
        if (!drawerToggle.warningShown && !drawerToggle.navigationIconHolder.isNavigationIconVisible)
        {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);")
            drawerToggle.warningShown = true
        }
        drawerToggle.navigationIconHolder.setActionBarIndicator(drawerToggle.contentDescriptionRes, icon)
        homeActionBar = supportActionBar
        findViewById<View>(R.id.btnCreateMeeting).setOnClickListener(HomeMenuClickListener(this, 13))
        findViewById<View>(R.id.btnJoinMeeting).setOnClickListener(HomeMenuClickListener(this, 14))

        // Created on every onCreate.
        ratingDialog = Rating_dialog(this)
        updateManager = AppUpdateManagerFactory.create(this)
        // The update check runs asynchronously; its result arrives later on the ListenerAdapter,
        // not within onCreate.
        updateManager.appUpdateInfo.addOnSuccessListener(ListenerAdapter(HomeActivityHandler(this, 0), 11))
        // Registered here and on each resume, unregistered in onStop.
        updateManager.registerListener(installStateListener)

        // The interstitial is requested here only when Glob.issplash_intercall is false.
        if (!Glob.issplash_intercall)
        {
            Google_inter_ads.GoogleIntrestial(this)
        }

        // Reset on each onCreate; the navigation and permission paths below set it back to true
        // before leaving for a dialog or an external screen.
        AppOpenAds.isShowingAd = false
        // A new AppOpenAds is constructed only when none is held and the application instance is
        // available.
        if (AppOpenAds.appOpenAd == null && MyApplication.getInstance() != null)
        {
            AppOpenAds(MyApplication.getInstance())
        }
        addLayout = findViewById(R.id.add_lay)
        val resources = resources
        // The system dimen navigation_bar_height is looked up by name; a result of 0 means it was
        // not found.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        var navigationBarHeight = 0
        // For example, a 48dp bar at density 3 gives a 144px bottom margin, so the ad area sits
        // above the transparent navigation bar.
        navigationBarHeight = if (resourceId > 0)
        {
            resources.getDimensionPixelSize(resourceId)
        }
        else
        {
            0
        }
        // The margin is changed in place before the first layout pass, so the first measure
        // already uses it.
        val params1 = addLayout.layoutParams as ViewGroup.MarginLayoutParams
        params1.bottomMargin = navigationBarHeight
        llBanner = findViewById<LinearLayout>(R.id.ll_banner)
        val banner_txt: TextView = findViewById<TextView>(R.id.banner_txt)

        // Remote flags are compared as exact, case-sensitive strings; any value other than "yes"
        // counts as off.
        if (Glob.homeScreen_banner_google_show.equals("yes"))
        {
            if (Glob.only_show_more_app_banner.equals("yes"))
            {
                // The promo banner needs at least one list entry; with a null or empty list the
                // slot stays visible but nothing is added.
                if (RemoteConfigManager.moreapp_list != null && RemoteConfigManager.moreapp_list!!.size > 0)
                {
                    showMoreAppBanner()
                }
            }
            else
            {
                // The Google banner is requested only while a connection is reported; offline, the
                // slot stays empty.
                if (Glob.isConnected(this))
                {
                    val adUnitId: String = Glob.homeScreen_google_banner
                    Google_Adaptive_Banner(this, adUnitId, llBanner)
                }
            }
        }
        else
        {
            addLayout.visibility = View.GONE
        }

        // The exit sheet and its ad are built and loaded here, ahead of any back press, so the ad
        // has time to arrive.
        if (Glob.Exit_dialog_ad_show.equals("yes"))
        {
            exitDialog = BottomSheetDialog(this, R.style.CustomDialogTheme)
            dialogView = layoutInflater.inflate(R.layout.dialog_exit_app, null as ViewGroup?)
            exitDialog.setContentView(dialogView)
            if (exitDialog.window != null)
            {
                exitDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            exitDialog.setCancelable(true)
            exitDialog.setCanceledOnTouchOutside(true)

            val tapToExitText = dialogView.findViewById<TextView>(R.id.tap_to_exit)
            // The safe call skips the listener if the layout has no tap_to_exit view.
            tapToExitText?.setOnClickListener(HomeMenuClickListener(this, 0))

            val screenMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(screenMetrics)
            // Stored in a field because showMoreAppNative later sizes its media image from it;
            // until this branch runs it stays 0.
            screenHeight = screenMetrics.heightPixels
            spaceView = dialogView.findViewById(R.id.space)
            val adLay: RelativeLayout = dialogView.findViewById(R.id.ad_lay)
            tvSpace = dialogView.findViewById(R.id.tvSpace)

            val spaceLayoutParams = spaceView.layoutParams
            // The spacer is a fifth of the screen height but at least 300px. For example, 2400px
            // gives 480 and 1280px gives 256, raised to 300.
            if (screenHeight / 5 > 300)
            {
                spaceLayoutParams.height = screenHeight / 5
            }
            else
            {
                spaceLayoutParams.height = 300
            }
            spaceLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
            spaceView.layoutParams = spaceLayoutParams

            // The placeholder receives either the promo view or, through the native ad callback,
            // the Google native ad.
            flAdPlaceholder = dialogView.findViewById<View>(R.id.fl_adplaceholder) as FrameLayout
            // Same choice as the banner: promo only with a non-empty list, otherwise a Google
            // native ad when connected.
            if (Glob.only_show_more_app_native.equals("yes"))
            {
                if (RemoteConfigManager.moreapp_list != null && RemoteConfigManager.moreapp_list!!.size > 0)
                {
                    showMoreAppNative()
                }
            }
            else
            {
                if (Glob.isConnected(this))
                {
                    val adUnitId: String = Glob.exit_native_ad_id
                    loadNativeAd(adUnitId)
                }
            }
            // Logged whenever the exit sheet is built, whether or not an ad later fills it.
            Log.e("VideoMeeting--", "Big_Native_ExitDialog")
            StringHelpers.logEvent(MyApplication.mFirebaseAnalytics, "Big_Native_ExitDialog")
        }

        Log.e("VideoMeeting--", "HomeActivity_onCreate")
        StringHelpers.logEvent(MyApplication.mFirebaseAnalytics, "HomeActivity_onCreate")
    }

    /**
     * Builds a new AdView each call and overwrites adViewGoogle. The banner container is handed to
     * BannerAdListener together with the context.
     */
    fun Google_Adaptive_Banner(context: Context, conString: String, banner: LinearLayout)
    {
        adViewGoogle = AdView(context)
        adViewGoogle.setAdUnitId(conString)

        val extras = Bundle()
        // The content rating ceiling from Glob travels as an AdMob network extra on every request
        // built here.
        extras.putString("max_ad_content_rating", Glob.max_ad_content_rating)
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()

        // The adaptive size is computed through the adSize getter at this moment, so it uses
        // llBanner's current width.
        adViewGoogle.setAdSize(adSize)


        adViewGoogle.loadAd(adRequest)
        adViewGoogle.setAdListener(BannerAdListener(this, banner, context, 0))
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation. Its width is given in
     * density-independent pixels.
     */
    private val adSize: AdSize
        get() {
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val density = displayMetrics.density
            // During onCreate llBanner has not been laid out and reports 0, so the full screen
            // width is used instead.
            var adWidthPixels = llBanner.width.toFloat()
            if (adWidthPixels == 0f)
            {
                adWidthPixels = displayMetrics.widthPixels.toFloat()
            }
            // For example, 1080px at density 2.75 gives 392.7, truncated to 392dp.
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this@HomeActivity, adWidth)
        }

    /**
     * The RESTART action is handled by HomeMenuClickListener with code 1; the message text is
     * fixed English, not a string resource.
     */
    fun showUpdateSnackbar()
    {
        val snackbar = Snackbar.make(
            findViewById<ContentFrameLayout>(android.R.id.content),
            "App Update Almost done.",
            Snackbar.LENGTH_LONG
        ).setAction("RESTART", HomeMenuClickListener(this, 1))
        // Uses the deprecated resources.getColor without a theme.
        snackbar.setActionTextColor(resources.getColor(R.color.purple_700))
        snackbar.show()
    }

    /**
     * Requires RemoteConfigManager.moreapp_list to be non-null and non-empty: the !! and the index
     * read throw otherwise. Callers in this class check this first.
     */
    fun showMoreAppBanner()
    {
        val moreAppBannerLayout =
            layoutInflater.inflate(R.layout.banner_clone, null)
        val appIcon = moreAppBannerLayout.findViewById<ImageView?>(R.id.app_icon)
        val appTitle = moreAppBannerLayout.findViewById<TextView?>(R.id.app_title)
        val appDescription = moreAppBannerLayout.findViewById<TextView?>(R.id.app_des)
        val appInstallButton = moreAppBannerLayout.findViewById<Button?>(R.id.button_action)
        // Clearing first means a repeated call replaces the promo instead of stacking a second
        // one.
        llBanner.removeAllViews()
        llBanner.addView(moreAppBannerLayout)
        // The counter is advanced before use and wraps once it reaches the list size or passes it
        // (a shorter list fetched later). With 3 apps it goes 0→1, 1→2, then 2→3→0. The native exit
        // ad shares Glob.ad_counter, so the banner and the native view step through one rotation
        // together.
        Glob.ad_counter += 1
        if (RemoteConfigManager.moreapp_list!!.size <= Glob.ad_counter)
        {
            Glob.ad_counter = 0
        }
        val counter = Glob.ad_counter
        // Glide.with(this) ties the icon load to this activity's lifecycle.
        Glide.with(this)
            .load(RemoteConfigManager.moreapp_list!![counter].getAppIcon()).into(appIcon)
        appTitle!!.text = RemoteConfigManager.moreapp_list!![counter].getAppName()
        appDescription!!.text = RemoteConfigManager.moreapp_list!![counter].getAppDescription()
        appInstallButton!!.text = "Install"
        // The index is captured in the listener, so a click opens the entry that was shown even
        // after Glob.ad_counter moves on. Codes 0 and 1 tell the card and the button apart.
        moreAppBannerLayout.setOnClickListener(HomeMoreAppClickListener(this, counter, 0))
        appInstallButton.setOnClickListener(HomeMoreAppClickListener(this, counter, 1))
        Log.e("moreappads---", "moreapp_Banner_show")
    }

    /**
     * Same precondition on moreapp_list as the banner; it also needs flAdPlaceholder and tvSpace,
     * which exist only after the exit-dialog branch of onCreate.
     */
    fun showMoreAppNative()
    {
        // The promo fills the sheet itself, so the spacer text is hidden.
        tvSpace.visibility = View.GONE
        val moreAppNativeLayout =
            layoutInflater.inflate(R.layout.google_native_clone, null)
        val appIcon = moreAppNativeLayout.findViewById<ImageView?>(R.id.appinstall_app_icon)
        val appHeadline =
            moreAppNativeLayout.findViewById<TextView?>(R.id.appinstall_headline1)
        val appBody =
            moreAppNativeLayout.findViewById<TextView?>(R.id.appinstall_body)
        val viewAd = moreAppNativeLayout.findViewById<RelativeLayout?>(R.id.view_ad)
        val callToAction =
            moreAppNativeLayout.findViewById<TextView?>(R.id.appinstall_call_to_action)
        flAdPlaceholder.removeAllViews()
        flAdPlaceholder.addView(moreAppNativeLayout)
        // The same wrap rule and shared counter as the banner. For example, with 3 entries, a
        // banner that just showed index 1 leaves the native at index 2.
        Glob.ad_counter += 1
        if (RemoteConfigManager.moreapp_list!!.size <= Glob.ad_counter)
        {
            Glob.ad_counter = 0
        }
        val counter = Glob.ad_counter
        val adMedia = moreAppNativeLayout.findViewById<ImageView?>(R.id.ad_media)
        appHeadline!!.text = RemoteConfigManager.moreapp_list!![counter].getAppName()
        appBody!!.text = RemoteConfigManager.moreapp_list!![counter].getAppDescription()
        callToAction!!.text = "Install"

        val mediaLayoutParams = adMedia!!.layoutParams
        // A fifth of screenHeight, for example 480px on a 2400px screen; if screenHeight was never
        // set, the image gets height 0.
        mediaLayoutParams.height = screenHeight / 5
        mediaLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
        adMedia.layoutParams = mediaLayoutParams

        try
        {
            // Only the banner image load is wrapped in try, with disk caching of all variants; a
            // failure there is logged and the icon still loads.
            val options: RequestOptions = StrictEqualityKey()
            options.diskCacheStrategy(DiskCacheStrategy.ALL)
            Glide.with(this)
                .load(RemoteConfigManager.moreapp_list!![counter].getAppBanner())
                .apply(options)
                .into(adMedia)
        } catch (e: Exception)
        {
            e.printStackTrace()
        }
        Glide.with(this)
            .load(RemoteConfigManager.moreapp_list!![counter].getAppIcon()).into(appIcon)
        // Codes 2, 3 and 4 separate the button, the ad frame and the image, all bound to the same
        // captured index.
        callToAction.setOnClickListener(HomeMoreAppClickListener(this, counter, 2))
        viewAd!!.setOnClickListener(HomeMoreAppClickListener(this, counter, 3))
        adMedia.setOnClickListener(HomeMoreAppClickListener(this, counter, 4))
        Log.e("VideoMeeting_moreappads---", "moreapp_Big_Native_show")
    }

    /**
     * Loads one native ad. The loaded ad goes to HomeAdsAndUpdateListener and load events go to
     * NativeAdEventListener with code 0.
     */
    fun loadNativeAd(adUnitId: String)
    {
        val adLoaderBuilder = AdLoader.Builder(this, adUnitId)
        val extras = Bundle()
        extras.putString("max_ad_content_rating", Glob.max_ad_content_rating)
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()
        adLoaderBuilder.forNativeAd(HomeAdsAndUpdateListener(this)).withAdListener(NativeAdEventListener(this, 0)).build().loadAd(adRequest)
    }

    /**
     * Flags AppOpenAds.isShowingAd before handing the URL to any app that handles ACTION_VIEW.
     */
    fun openUrl(context: Context, url: String)
    {
        AppOpenAds.isShowingAd = true
        try
        {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException)
        {
            e.printStackTrace()
            // When no app can open the URL, the exception is logged and a no_found toast is shown
            // instead of crashing.
            ToastUtils.showToast(context, context.getString(R.string.no_found))
        }
    }
    /**
     * Written only in the exit-dialog branch of onCreate; stays 0 otherwise.
     */
    var screenHeight = 0
    /**
     * launchMeetingScreen acts only on 1 or 2; INITIAL_STATE or any other value opens nothing.
     */
    @JvmField
    var meetingAction: Int = INITIAL_STATE
    /**
     * The two request codes let onRequestPermissionsResult tell a microphone answer from a camera
     * answer.
     */
    val audioPermissionRequest = 201
    val videoPermissionRequest = 202
    /**
     * Assigned in onCreate before any resume.
     */
    lateinit var ratingDialog: Rating_dialog
    /**
     * Holds the last value passed to setRating; 0 until then.
     */
    private var rating: Int = 0;
    /**
     * setRating reads all five stars, so they must be assigned before it is called.
     */
    lateinit var star1: ImageView
    lateinit var star2: ImageView
    lateinit var star3: ImageView
    lateinit var star4: ImageView
    lateinit var star5: ImageView
    lateinit var closeIcon: ImageView
    lateinit var extraImage: ImageView
    lateinit var tvBannerTitle: TextView
    lateinit var tvBannerSubtitle: TextView
    /**
     * Both are set in the exit-dialog branch of onCreate and are unassigned when that flag is off.
     */
    lateinit var spaceView: Space
    lateinit var dialogView: View

    /**
     * Any returning result, whatever its request code, re-checks media access. Both granted
     * continues to the notification step; otherwise the next missing permission is requested.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (hasMediaPermissions()) {
            checkNotificationPermission()
        } else {
            requestMediaPermissions()
        }
    }

    /**
     * Each request asks for a single permission, so only grantResults[0] is read.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val audioPermissionRequest = audioPermissionRequest
        val videoPermissionRequest = videoPermissionRequest

        // Stays empty for an unknown request code, in which case a denial falls through every
        // branch and nothing is shown.
        var permissionType = ""
        // An empty grantResults, as when the request is interrupted, goes to the denial branch.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission granted
            when (requestCode) {
                // Re-entering asks for the next missing permission. For example, after the
                // microphone is granted with the camera still missing, request 202 follows; once
                // that is granted, the notification step runs.
                audioPermissionRequest -> requestMediaPermissions()

                videoPermissionRequest -> requestMediaPermissions()
            }

        }
        else
        {
            when (requestCode) {
                audioPermissionRequest -> {
                    permissionType = "Audio"
                }

                videoPermissionRequest -> {
                    permissionType = "Video"
                }
            }

            when (permissionType) {
                "Video", "Audio" -> {
                    // Read from the PermissionDeniedCount preferences, defaulting to 0, with a
                    // separate key per permission so microphone and camera are counted apart.
                    val retryCount = when (permissionType) {
                        "Audio" -> getSharedPreferences("PermissionDeniedCount", MODE_PRIVATE)
                            .getInt("audioRetryCount", 0)

                        "Video" -> getSharedPreferences("PermissionDeniedCount", MODE_PRIVATE)
                            .getInt("videoRetryCount", 0)
                        else -> 0
                    }

                    // The first denial (count 0) stores 1 and shows the explanation sheet. Any
                    // later denial, including in later launches because the count persists, shows
                    // the settings sheet.
                    if (retryCount < 1) {
                        when (permissionType) {
                            "Audio" -> {
                                val editor: SharedPreferences.Editor = getSharedPreferences("PermissionDeniedCount", MODE_PRIVATE).edit()
                                editor.putInt("audioRetryCount", 1)
                                editor.apply()
                            }
                            "Video" -> {
                                val editor: SharedPreferences.Editor = getSharedPreferences("PermissionDeniedCount", MODE_PRIVATE).edit()
                                editor.putInt("videoRetryCount", 1)
                                editor.apply()
                            }
                        }

                        // The Allow action is bound to this permission type and request code and
                        // runs through DialogButtonListener with mode 1.
                        val onAllowClickListener =
                            PermissionRequestAction(this, permissionType, requestCode)
                        val dialog = BottomSheetDialog(
                            this, R.style.BottomSheetDialogTheme
                        )
                        dialog.setContentView(R.layout.dialog_permission)
                        // The sheet cannot be dismissed by touch outside or back; it closes only
                        // through its own buttons.
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setCancelable(false)
                        // Set before the sheet opens.
                        AppOpenAds.isShowingAd = true

                        val ivIcon = dialog.findViewById<ImageView?>(R.id.ivPermissionIcon)
                        val ivTitle = dialog.findViewById<TextView?>(R.id.ivPermissionTitle)
                        val ivAllow = dialog.findViewById<TextView?>(R.id.tvAllow)
                        val ivDeny = dialog.findViewById<TextView?>(R.id.tvDeny)

                        if (permissionType == "Video") {
                            ivIcon?.setImageResource(R.drawable.ic_picture_and_record_video_permission)
                                ivTitle?.text = getString(R.string.camera_permission)
                        } else if (permissionType == "Audio") {
                            ivIcon?.setImageResource(R.drawable.ic_microphone_permission)
                                ivTitle?.text = getString(R.string.microphone_permission)

                        }

                        ivAllow?.setOnClickListener(DialogButtonListener(
                            1,
                            dialog,
                            onAllowClickListener
                        ))
                        // Deny uses DismissSheetClickListener with code 0, the same code as the
                        // cancel listener below.
                        ivDeny?.setOnClickListener(DismissSheetClickListener(dialog, 0))

                        dialog.setOnCancelListener(DismissOnCancelListener(dialog, 0))
                        dialog.show()
                    }
                    else
                    {
                        // Same non-dismissable setup, but the action leads to the settings screen
                        // through OpenSettingsClickListener, carrying the request code.
                        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
                        dialog.setContentView(R.layout.dialog_setting_permission)
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setCancelable(false)
                        AppOpenAds.isShowingAd = true

                        val ivPermissionImage = dialog.findViewById<ImageView?>(R.id.ivPermissionImage)
                        val ivClose = dialog.findViewById<ImageView?>(R.id.ivClose)
                        val tvPermissionTitle = dialog.findViewById<TextView?>(R.id.tvPermissionTitle)
                        val tvOpenSetting = dialog.findViewById<TextView?>(R.id.tvOpenSetting)

                        if (permissionType == "Video") {
                            ivPermissionImage?.setImageResource(R.drawable.img_camera_permission)

                           tvPermissionTitle?.text = getString(R.string.storage_permission_camera)
                        } else if (permissionType == "Audio") {
                            ivPermissionImage?.setImageResource(R.drawable.img_microphone_permission)
                            tvPermissionTitle?.text = getString(R.string.storage_permission_microphone)
                        }
                        tvOpenSetting?.setOnClickListener(OpenSettingsClickListener(dialog, this, requestCode))
                        ivClose?.setOnClickListener(DismissSheetClickListener(dialog, 1))
                        dialog.setOnCancelListener(DismissOnCancelListener(dialog, 1))
                        dialog.show()
                    }
                }

            }

        }
    }

    /**
     * True only when both microphone and camera are granted.
     */
    fun hasMediaPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks for at most one permission per call, microphone before camera. The chain continues when
     * onRequestPermissionsResult calls back in.
     */
    fun requestMediaPermissions() {
        val audioDenied = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
        val videoDenied = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED

        if (audioDenied) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                audioPermissionRequest)
        }
        else
        {
            if (videoDenied) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    videoPermissionRequest)
            }
            else
            {
                // Both already granted: media handling ends and the notification step begins.
                checkNotificationPermission()
            }
        }
    }

    @JvmField
    val notificationRequest = 111

    /**
     * On API 33 and above, the meeting screen opens here only if POST_NOTIFICATIONS is already
     * granted; otherwise the launcher's result listener receives the answer. When the system
     * reports that a rationale should be shown (asked and denied before), no request is launched
     * and the screen opens without notifications. Below API 33 there is no
     * runtime notification permission, so the screen opens directly.
     */
    fun checkNotificationPermission() {
        // Set at entry in every branch, before any launcher or new screen appears.
        AppOpenAds.isShowingAd = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED) {
                launchMeetingScreen()
            } else {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS))
                {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    launchMeetingScreen()
                }

            }
        } else {
          launchMeetingScreen()
        }


        // Runs after every branch, so an update check is issued each time this method is called,
        // whatever the permission outcome.
        updateManager.appUpdateInfo.addOnSuccessListener(HomeAdsAndUpdateListener(this))

    }


    /**
     * Both SDK branches map meetingAction 1 to StartMeetingActivity and 2 to JoinMeetingActivity.
     */
    fun launchMeetingScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            when (meetingAction) {
                1 -> {
                    startActivity(Intent(this, StartMeetingActivity::class.java))
                }
                2 -> {
                    startActivity(Intent(this, JoinMeetingActivity::class.java))
                }
            }
            notificationManager.areNotificationsEnabled()
        }
        else
        {
            when (meetingAction) {
                1 -> {
                    startActivity(Intent(this, StartMeetingActivity::class.java))
                }
                2 -> {
                    startActivity(Intent(this, JoinMeetingActivity::class.java))
                }
            }
        }


    }


    /**
     * Stops WebRTC's internal trace capture and shuts down its tracer.
     */
    fun shutdownWebRtc() {
        PeerConnectionFactory.stopInternalTracingCapture()
        PeerConnectionFactory.shutdownInternalTracer()
    }

    override fun onPause() {
        Log.e("VideoMeeting--", "HomeActivity_onPause")
        val bundle_adban = Bundle()
        MyApplication.mFirebaseAnalytics.logEvent("HomeActivity_onPause", bundle_adban)
        // Called before super.onPause, so it runs every time the activity leaves the foreground,
        // not only on destroy.
        shutdownWebRtc()
        super.onPause()
    }

    override fun onRestart() {
        Log.e("VideoMeeting--", "HomeActivity_onRestart")
        StringHelpers.logEvent(MyApplication.mFirebaseAnalytics,"HomeActivity_onRestart")
        super.onRestart()
    }

    override fun onResume()
    {
        super.onResume()

        // Posted to the main looper on every resume, so each return schedules HomeRatingRunnable
        // again after 500 ms.
        Handler(Looper.getMainLooper()).postDelayed(HomeRatingRunnable(this, 0), 500)
        // onStop unregisters the install listener; a return registers it again.
        updateManager.registerListener(installStateListener)

        Log.e("VideoMeeting--", "HomeActivity_onResume")
        StringHelpers.logEvent(MyApplication.mFirebaseAnalytics, "HomeActivity_onResume")
    }

    override fun onStop() {
        super.onStop()

        Log.e("VideoMeeting--", "HomeActivity_onStop")
        val bundle_adban = Bundle()
        MyApplication.mFirebaseAnalytics.logEvent("HomeActivity_onStop", bundle_adban)

        updateManager.unregisterListener(installStateListener)
    }

    override fun onDestroy() {
        Log.e("VideoMeeting--", "HomeActivity_onDestroy")
        val bundle_adban = Bundle()
        MyApplication.mFirebaseAnalytics.logEvent("HomeActivity_onDestroy", bundle_adban)
        // Runs again here after onPause has already called it in the same teardown.
        shutdownWebRtc()
        super.onDestroy()
    }

    /**
     * Only the Up/home item is handled here; every item still goes on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Register a back stack listener, then pop the top back stack entry
            val fragmentManager = supportFragmentManager
            // A new HomeActivityHolder is added on each Up press and none is removed in this
            // method.
            val backStackListener = HomeActivityHolder(this)
            fragmentManager.addOnBackStackChangedListener(backStackListener)
            val fragmentManager1 = supportFragmentManager
            // popBackStack is asynchronous, so the listener added above sees the change when the
            // pop is carried out.
            fragmentManager1.popBackStack()
        }
        // Returns the superclass result even after the pop, so Up is not reported as consumed
        // here.
        return super.onOptionsItemSelected(item)
    }


    companion object {
        /**
         * The starting value of meetingAction, for which launchMeetingScreen opens nothing.
         */
        const val INITIAL_STATE = 0
        @JvmStatic
        fun openExternalUrl(context: HomeActivity, url: String) {
            AppOpenAds.isShowingAd = true
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                ToastUtils.showToast(context, context.getString(R.string.no_found))
            }
        }
    }

    /**
     * Stores the value and fills stars 1 to rating. For example, 3 fills the first three and
     * leaves 4 and 5 as borders; 0 or less leaves all borders; above 5 fills all.
     */
    fun setRating(rating: Int)
    {
        this.rating = rating

        star1.setImageResource(if (rating >= 1) R.drawable.ic_star_fill else R.drawable.ic_star_border)
        star2.setImageResource(if (rating >= 2) R.drawable.ic_star_fill else R.drawable.ic_star_border)
        star3.setImageResource(if (rating >= 3) R.drawable.ic_star_fill else R.drawable.ic_star_border)
        star4.setImageResource(if (rating >= 4) R.drawable.ic_star_fill else R.drawable.ic_star_border)
        star5.setImageResource(if (rating >= 5) R.drawable.ic_star_fill else R.drawable.ic_star_border)

    }


    /**
     * Created during construction as one instance, so the register calls in onCreate and onResume
     * and the unregister in onStop all refer to the same listener.
     */
    val installStateListener: InstallStateListener = InstallStateListener(this)
    /**
     * Registered as a property initializer, so it runs during construction. This satisfies the
     * rule that activity result launchers are registered before the activity is started. The
     * answer goes to HomeAdsAndUpdateListener.
     */
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission(), HomeAdsAndUpdateListener(this))
}
