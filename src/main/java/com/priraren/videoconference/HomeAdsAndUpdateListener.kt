/*
 * Serves HomeActivity as three callbacks in one object. As an activity-result callback, it
 * launches the meeting screen and first clears the app-open ad flag when the result is true. As a
 * success listener for in-app update info, it starts an immediate update flow when one is in
 * progress and shows a snackbar once an update is downloaded. As a native-ad listener, it inflates
 * a native ad layout, binds the ad's assets into it and puts it into the activity's ad
 * placeholder.
 */
package com.priraren.videoconference

import androidx.activity.result.ActivityResultCallback

import android.content.IntentSender
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.priraren.videoconference.AdsClass.openads.AppOpenAds
import com.priraren.videoconference.Common.Activity.HomeActivity

class HomeAdsAndUpdateListener(
    @JvmField val activity: HomeActivity
) : ActivityResultCallback<Boolean>, OnSuccessListener<Any>, NativeAd.OnNativeAdLoadedListener {

    /**
     * A null result makes the cast to Boolean throw. Otherwise both outcomes launch the meeting
     * screen, and only true also clears AppOpenAds.isShowingAd.
     */
    override fun onActivityResult(o: Boolean?) {
        val isAppOpenAdClosed = o as Boolean
        if (isAppOpenAdClosed) {
            AppOpenAds.isShowingAd = false
            activity.launchMeetingScreen()
        } else {
            activity.launchMeetingScreen()
        }
    }

    override fun onSuccess(result: Any?) {
        // The result must be an AppUpdateInfo, or this cast throws ClassCastException.
        val appUpdateInfo = result as AppUpdateInfo
        // Despite the variable's name, only DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS passes this
        // check; UPDATE_AVAILABLE does not.
        val isUpdateAvailable = appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        if (isUpdateAvailable) {
            try {
                // The result comes back to the activity under notificationRequest. A failed
                // intent send is only printed, and the downloaded check below still runs.
                activity.updateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    activity,
                    activity.notificationRequest
                )
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }
        // Checked independently of the availability test, so a single call can both start the flow
        // and show the snackbar.
        val isUpdateDownloaded = appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED
        if (isUpdateDownloaded) {
            activity.showUpdateSnackbar()
        }
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        Log.e("VideoMeeting_google_ads--", "Big_Native_onNativeAdLoaded")


        activity.tvSpace.visibility = View.GONE
        // Inflating with a null parent means the layout_* attributes on the root of the layout are
        // not applied.
        val adView = activity.layoutInflater
                .inflate(R.layout.google_native, null)
        val nativeAppInstallAdView = adView.findViewById<View>(R.id.native_ads) as NativeAdView
        // The icon, headline, body, media and call-to-action views are registered with the
        // NativeAdView before any content is filled in, since the calls below read them back
        // through its getters.
        nativeAppInstallAdView.setIconView(nativeAppInstallAdView.findViewById(R.id.appinstall_app_icon))
        nativeAppInstallAdView.setHeadlineView(nativeAppInstallAdView.findViewById(R.id.appinstall_headline1))
        nativeAppInstallAdView.setBodyView(nativeAppInstallAdView.findViewById(R.id.appinstall_body))

        val mediaView = nativeAppInstallAdView.findViewById<MediaView>(R.id.ad_media)
        val layoutParams = mediaView.getLayoutParams()

        // MediaView height: a fifth of containerHeight, but no less than 300px
        val desiredHeight = activity.screenHeight / 5
        // Example: a screenHeight of 2000 gives 400, which is used; a screenHeight of 1200 gives
        // 240, which is raised to 300.
        if (desiredHeight > 300) {
            layoutParams.height = desiredHeight
        } else {
            layoutParams.height = 300
        }
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        mediaView.setLayoutParams(layoutParams)

        nativeAppInstallAdView.setMediaView(mediaView)
        nativeAppInstallAdView.setCallToActionView(nativeAppInstallAdView.findViewById(R.id.appinstall_call_to_action))
        // With no icon, the icon view is removed from the layout; otherwise the icon's drawable is
        // shown. The headline is set with no null check.
        if (ad.getIcon() == null) {
            nativeAppInstallAdView.getIconView().visibility = View.GONE
        } else {
            (nativeAppInstallAdView.getIconView() as ImageView).setImageDrawable(
                ad.getIcon().getDrawable()
            )
            nativeAppInstallAdView.getIconView().visibility = View.VISIBLE
        }
        (nativeAppInstallAdView.getHeadlineView() as TextView).text = ad.getHeadline()
        if (ad.getBody() == null) {
            // INVISIBLE keeps the empty body's space in the layout, unlike the GONE used for a
            // missing icon; the call-to-action view below is handled the same way.
            nativeAppInstallAdView.getBodyView().visibility = View.INVISIBLE
        } else {
            nativeAppInstallAdView.getBodyView().visibility = View.VISIBLE
            (nativeAppInstallAdView.getBodyView() as TextView).text = ad.getBody()
        }
        if (ad.getCallToAction() == null) {
            nativeAppInstallAdView.getCallToActionView().visibility = View.INVISIBLE
        } else {
            nativeAppInstallAdView.getCallToActionView().visibility = View.VISIBLE
            (nativeAppInstallAdView.getCallToActionView() as TextView).text = ad.getCallToAction()
        }

        // The ad is attached only after every asset view is bound, and the placeholder is cleared
        // first so it holds only this ad.
        nativeAppInstallAdView.setNativeAd(ad)
        activity.flAdPlaceholder.removeAllViews()
        activity.flAdPlaceholder.addView(adView)
    }
}
