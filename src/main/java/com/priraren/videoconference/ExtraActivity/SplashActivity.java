/*
 * Shows the launch screen, then opens the next screen after a delay: the saved language is
 * applied, the layout is bound, and static ad and navigation flags are reset. When online,
 * onCreate schedules a delayed runnable through scheduleNavigation; when offline, it shows a
 * no-internet dialog instead. A network request with networkCallback is made, and if that request
 * throws, the app's write-settings page is opened. onPause cancels the pending runnable and
 * dismisses dialogs, and onResume schedules it again or shows the dialog. navigateNext picks the
 * next screen from stored preferences, runs once per launch through the static isNavigated guard,
 * and finishes the splash.
 */
package com.priraren.videoconference.ExtraActivity;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.core.content.ContextCompat;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.priraren.videoconference.AdsClass.FirebaseGetData.RemoteConfigManager;
import com.priraren.videoconference.AdsClass.Glob;
import com.priraren.videoconference.AdsClass.Language_activity;
import com.priraren.videoconference.AdsClass.MyApplication;
import com.priraren.videoconference.AdsClass.Rating_dialog;
import com.priraren.videoconference.AdsClass.openads.AppOpenAds;
import com.priraren.videoconference.AdsClass.openads.SplashOpenAds;
import com.priraren.videoconference.ActivitySplashBinding;
import com.priraren.videoconference.Common.Activity.HomeActivity;
import com.priraren.videoconference.IntentResultCallback;
import com.priraren.videoconference.R;
import com.priraren.videoconference.AppPrefs;
import com.priraren.videoconference.DialogClickListener;
import com.priraren.videoconference.BaseActivity;
import com.priraren.videoconference.StringHelpers;
import com.priraren.videoconference.ToastUtils;
import com.priraren.videoconference.DialogDismissListener;
import com.priraren.videoconference.ConnectivityCallback;
import com.priraren.videoconference.NavigateRunnable;

import java.util.Locale;

/**
 * Static fields here outlive any one instance within the process, which is why onCreate resets
 * them on each launch.
 */
public class SplashActivity extends BaseActivity {


    public final int splashDelay=10000;// Splash screen duration
    /**
     * Built once in onCreate and reused by every show and dismiss, so isShowing checks refer to
     * the same dialog.
     */
    public Dialog noInternetDialog;
    /**
     * Set true in showNoInternetDialog even when an ad in progress keeps the dialog from actually
     * appearing.
     */
    public static boolean isNoInternetDialogShowing=false;
    public Handler handler;
    /**
     * Kept as a field so onPause can remove exactly this runnable from handler and onResume can
     * post it again.
     */
    public Runnable navigateRunnable;
    /**
     * Set to 100 just before the write-settings page is launched; onActivityResult tests its own
     * parameter of the same name, not this field.
     */
    public int requestCode = -1;
    public ActivityResultLauncher settingsLauncher=null;
    public ActivitySplashBinding binding;
    /**
     * Set in onPause and cleared in onCreate and onResume, so onResume only acts when it follows a
     * pause.
     */
    public static boolean wasPaused = false;
    /**
     * Becomes true only when dismissNoInternetDialog closes a dialog that was showing; onResume
     * clears it before showing the dialog again.
     */
    public boolean isDialogDismissed = false;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String lang = AppPrefs.getLanguageCode(this); // fetch saved language
        Locale locale = new Locale(lang);
        Configuration config = new Configuration();
        config.locale = locale;

        // Resources are updated before the layout is inflated, so strings in the inflated views
        // resolve in the saved language.
        Resources resources = getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        // Inflated with no parent; the root is cast to RelativeLayout when the binding is built
        // below.
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        LottieAnimationView loderAnimation = (LottieAnimationView) ToastUtils.findChildViewById(R.id.loderAnimation, view);
        // Fails fast and names the missing id, rather than letting a later binding access hit a
        // null view.
        if (loderAnimation == null) {
            String resourceName = view.getResources().getResourceName(R.id.loderAnimation);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // binding is assigned before the duplicate-launch check below, so onPause still finds it
        // even when that check finishes the activity early.
        binding = new ActivitySplashBinding((RelativeLayout) view, loderAnimation);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.md_grey_2000));
        setContentView(binding.rootView);
        // Ensure SplashActivity is only opened once, before the running app's flags are reset
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return; // Stop further execution
        }

        // These statics may still hold values from an earlier launch in the same process, so each
        // launch starts from known values.
        AppOpenAds.isShowingAd = true;
        SplashOpenAds.isShowingAd = false;
        isNoInternetDialogShowing=false;
        wasPaused=false;
        RemoteConfigManager.isloaded_adsid=false;
        isNavigated=false;
        isSplashActive=true;
        Glob.issplash_opensucess = false;
        AppOpenAds.isloaded_appopn = false;
        AppOpenAds.isshowed_appopn = false;


        // Initialize and style the dialog
        noInternetDialog = new Dialog(this, R.style.CustomDialogTheme);
        // Back can cancel the dialog, but a touch outside it does not.
        noInternetDialog.setCancelable(true);
        noInternetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        noInternetDialog.setContentView(R.layout.dialog_no_internet);
        noInternetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        noInternetDialog.setCanceledOnTouchOutside(false);


        TextView mobileDataButton = noInternetDialog.findViewById(R.id.btn_mobile_data_on);
        ImageView closeButton = noInternetDialog.findViewById(R.id.close);


        mobileDataButton.setOnClickListener(new DialogClickListener(this,0));
        closeButton.setOnClickListener(new DialogClickListener(this,1));
        // Dialog.dismiss triggers this listener, so dismissNoInternetDialog also reaches it.
        noInternetDialog.setOnDismissListener(new DialogDismissListener(this,1));




        if (isNetworkAvailable(this)) {

            scheduleNavigation(splashDelay);
        } else {
            // No internet connection, show a dialog
            showNoInternetDialog();

        }

        try {

            // networkCallback is an instance field initialiser, so it already exists when onCreate
            // registers it here.
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            //set the transport type do watch
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.requestNetwork(builder.build(), networkCallback);

        } catch (Exception e) {
            try {
                e.printStackTrace();
                // Registering here is allowed because onCreate runs before the activity is
                // started; onActivityResult reuses this launcher.
                settingsLauncher = registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        new IntentResultCallback(this)
                );
                // Redirect the user to the write settings page
                Intent writeSettingsIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                // The package: URI limits the settings page to this app's own entry.
                writeSettingsIntent.setData(Uri.parse("package:" + getPackageName()));
                requestCode = 100;
                if (settingsLauncher != null) {
                    settingsLauncher.launch(writeSettingsIntent);
                }
            } catch (Exception el) {
                el.printStackTrace();
                settingsLauncher = registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        new IntentResultCallback(this)
                );
                Intent writeSettingsIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                writeSettingsIntent.setData(Uri.parse("package:" + getPackageName()));
                requestCode = 100;
                if (settingsLauncher != null) {
                    settingsLauncher.launch(writeSettingsIntent);
                }
            }
        }

        // Logs to logcat and records the same event name in analytics.
        Log.e("VideoMeeting--","Splash_Act_onCreate");
        StringHelpers.logEvent(MyApplication.mFirebaseAnalytics, "Splash_Act_onCreate");

    }

    // Helper method to schedule navigation after the given delay
    public final void scheduleNavigation(int delay) {
        RemoteConfigManager.updateAppDialog = new Dialog(this);
        // Fetch the remote config when online
        if(isNetworkAvailable(this)) {
            RemoteConfigManager.RemoteConfigManager(this);
        }
        handler = new Handler();
        navigateRunnable = new NavigateRunnable(this);
        handler.postDelayed(navigateRunnable, delay);
    }

    /**
     * Splash state kept as statics rather than per instance.
     */
    public static boolean isSplashActive = false;
    public static boolean isOpenAdInProgress = false;

    /**
     * Guards navigateNext so it acts once per launch; only onCreate sets it back to false.
     */
    public static boolean isNavigated = false;
    /**
     * Sets SplashOpenAds.isShowingAd first, which also stops showNoInternetDialog from showing its
     * dialog afterwards. Then it decides the next screen. If isCheckContinue is false,
     * ContinueActivity opens. If that is true and isCheckLanguage is false, Language_activity
     * opens with extra "language" = "splash". If both are true, HomeActivity opens when the intro
     * was shown and IntroActivity opens otherwise.
     */
    public static void navigateNext(SplashActivity splashActivity) {
        SplashOpenAds.isShowingAd=true;
        if(!isNavigated) {
            isNavigated = true;
            if (!Glob.Exit_dialog_ad_show.equals("yes")) {
                // Counts launches in the ExitDialogShow key of the PermissionDeniedCount file, for
                // example a stored 2 becomes 3; this is skipped when Exit_dialog_ad_show is "yes".
                int count = splashActivity.getSharedPreferences("PermissionDeniedCount", Context.MODE_PRIVATE).getInt("ExitDialogShow", 0);
                count++;
                SharedPreferences.Editor editor = splashActivity.getSharedPreferences("PermissionDeniedCount", Context.MODE_PRIVATE).edit();
                editor.putInt("ExitDialogShow", count);
                editor.apply();
            }

            new Rating_dialog(splashActivity).Count_main();


            if (AppPrefs.getPreferences(splashActivity).getBoolean("isCheckContinue", false)) {
                if (AppPrefs.getPreferences(splashActivity).getBoolean("isCheckLanguage", false)) {
                    if (AppPrefs.isIntroShown(splashActivity)) {
                        splashActivity.startActivity(new Intent(splashActivity, HomeActivity.class));
                    } else {
                        splashActivity.startActivity(new Intent(splashActivity, IntroActivity.class));
                    }



                } else {
                    Intent intent = new Intent(splashActivity, Language_activity.class);
                    intent.putExtra("language", "splash");
                    splashActivity.startActivity(intent);
                }
            } else {
                splashActivity.startActivity(new Intent(splashActivity, ContinueActivity.class));
            }
            // Finishing removes the splash from the back stack, so Back from the next screen does
            // not return here.
            splashActivity.finish();
        }


    }
    /**
     * Created with the activity and passed to requestNetwork; onDestroy unregisters the same
     * instance.
     */
    public final ConnectivityCallback networkCallback=new ConnectivityCallback(this,2);

    // Method to check if network is available
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetwork;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetwork = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
            activeNetwork = null;
        }
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    // Method to show a no internet dialog
    public final void showNoInternetDialog() {

        // The flag is set even when an ad suppresses the dialog, so the flag and isShowing can
        // differ.
        if (noInternetDialog != null && !noInternetDialog.isShowing()) {
            isNoInternetDialogShowing=true;
            if(!SplashOpenAds.isShowingAd) {
                noInternetDialog.show();
            }

        }
    }

    // Dismiss the no internet dialog
    public final void dismissNoInternetDialog() {
        // No-op when the dialog is not showing, so calls from onPause and onResume can repeat
        // harmlessly.
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            isNoInternetDialogShowing=false;
            noInternetDialog.dismiss();
            isDialogDismissed = true;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parameter requestCode shadows the field, which is why the field is written through
        // this.
        super.onActivityResult(requestCode, resultCode, data);

        // Repeats onCreate's network request and settings fallback, reusing the launcher
        // registered there; if none was registered, nothing is launched.
        if (requestCode == 100) {
            // User may have returned from the settings page
            try {
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                //set the transport type do watch
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                connectivityManager.requestNetwork(builder.build(), networkCallback);

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                    Intent writeSettingsIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    writeSettingsIntent.setData(Uri.parse("package:" + getPackageName()));
                    this.requestCode = 100;
                    if (settingsLauncher != null) {
                        settingsLauncher.launch(writeSettingsIntent);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Intent writeSettingsIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    writeSettingsIntent.setData(Uri.parse("package:" + getPackageName()));
                    this.requestCode = 100;
                    if (settingsLauncher != null) {
                        settingsLauncher.launch(writeSettingsIntent);
                    }
                }

            }

        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.e("VideoMeeting--","SplashAct_onDestroy");
        StringHelpers.logEvent(MyApplication.mFirebaseAnalytics, "SplashAct_onDestroy");
        // Drops the static ad reference so it does not outlive this screen.
        SplashOpenAds.appOpenAd = null;
        // The network callback goes with the splash; a duplicate start that finished early never
        // registered it.
        try {
            ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moving to the background cancels the delayed runnable, so the next screen cannot open while
     * the splash is hidden. Dialogs are closed because onResume decides again which one to show.
     */
    @Override
    public final void onPause() {

        super.onPause();
        Log.e("VideoMeeting--","SplashAct_onpause");
        StringHelpers.logEvent(MyApplication.mFirebaseAnalytics, "SplashAct_onpause");
        LottieAnimationView lottieAnimationView = binding.loderAnimation;
        {
            lottieAnimationView.pauseAnimation();
        }
        if (RemoteConfigManager.updateAppDialog != null && RemoteConfigManager.updateAppDialog.isShowing()) {
            RemoteConfigManager.updateAppDialog.dismiss();
        }
        dismissNoInternetDialog();

        // If onPause is called, mark the activity as paused
        wasPaused = true;
        if (handler != null && navigateRunnable != null) {
            handler.removeCallbacks(navigateRunnable);
        }
    }


    /**
     * Runs only after a pause; the first resume after onCreate does nothing because onCreate
     * cleared wasPaused. There are three cases. If the ads config has loaded, the existing
     * runnable is reposted with a 3000 ms delay instead of the full 10000 ms. If it has not loaded
     * but the device is online, navigation is scheduled again with the full delay. If the device
     * is offline, the dialog is shown.
     */
    @Override
    public final void onResume() {

        super.onResume();
        Log.e("VideoMeeting--","SplashAct_onResume");
        StringHelpers.logEvent(MyApplication.mFirebaseAnalytics, "SplashAct_onResume");


        if (wasPaused) {
            wasPaused = false; // Reset the flag if the activity was paused
            if (RemoteConfigManager.isloaded_adsid) {
                if (handler != null && navigateRunnable != null) {
                    // handler is null when onCreate started offline and never scheduled, which is
                    // why that case falls through to scheduleNavigation.
                    handler.postDelayed(navigateRunnable, 3000);
                } else {

                    scheduleNavigation(splashDelay);
                }
            } else if(isNetworkAvailable(this)){

                dismissNoInternetDialog();
                scheduleNavigation(splashDelay);
            } else {

                isDialogDismissed = false;
                showNoInternetDialog();
            }
        }

    }

    @Override
    public final void onBackPressed() {
        // The default back action finishes the splash; the static ad reference is then cleared as
        // in onDestroy.
        super.onBackPressed();
        SplashOpenAds.appOpenAd = null;
        Log.e("VideoMeeting--","SplashAct_onBack");
        StringHelpers.logEvent(MyApplication.mFirebaseAnalytics, "SplashAct_onBack");
    }

}
