/*
 * Runs a group video call screen: onCreate applies the saved language and full-screen window
 * settings, binds the views, builds a local camera track and a mic track, creates a MeetingSession
 * through MeetingManager and joins it. After joining it wires click, audio-device, touch and
 * back-press handlers, most of them built from this activity plus an integer selector, and
 * attaches a MeetingObserver that pages participants four at a time. The state these pieces share
 * lives in public @JvmField fields such as meeting, micEnabled, webcamEnabled, selectedDeviceName
 * and isScreenSharing. onDestroy empties the meeting's listener lists before leaving, then hides
 * and releases the screen-share view.
 */
package com.priraren.videoconference.GroupCall.Activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.priraren.videoconference.AdsClass.MyApplication
import com.priraren.videoconference.AdsClass.openads.AppOpenAds
import com.priraren.videoconference.AppPrefs
import com.priraren.videoconference.AudioDevice
import com.priraren.videoconference.AudioRouteDialogListener
import com.priraren.videoconference.BackPressHandler
import com.priraren.videoconference.BaseActivity
import com.priraren.videoconference.CallController
import com.priraren.videoconference.CallEventHandler
import com.priraren.videoconference.ChatMessageAddListener
import com.priraren.videoconference.ContentType
import com.priraren.videoconference.DeviceAdapter
import com.priraren.videoconference.DimensionUtils
import com.priraren.videoconference.DoubleTapToggleListener
import com.priraren.videoconference.GroupCallClickListener
import com.priraren.videoconference.GroupCallDialogListener
import com.priraren.videoconference.InsetsHelper
import com.priraren.videoconference.JsonUtils
import com.priraren.videoconference.ListenerAdapter
import com.priraren.videoconference.LocalParticipant
import com.priraren.videoconference.LocalTrackHolder
import com.priraren.videoconference.LogFactory
import com.priraren.videoconference.MeetingManager
import com.priraren.videoconference.MeetingObserver
import com.priraren.videoconference.MeetingSession
import com.priraren.videoconference.OptionItem
import com.priraren.videoconference.MessageAdapter
import com.priraren.videoconference.MessageListener
import com.priraren.videoconference.OptionsListAdapter
import com.priraren.videoconference.PubSub
import com.priraren.videoconference.R
import com.priraren.videoconference.RuntimeChecks
import com.priraren.videoconference.ShareClickListener
import com.priraren.videoconference.ToastUtils
import androidx.core.view.WindowCompat
import com.priraren.videoconference.ViewUtils
import java.util.Collections
import java.util.Locale
import live.videosdk.rtc.android.VideoView
import org.json.JSONException
import org.webrtc.ThreadUtils
import org.webrtc.VideoTrack

/**
 * Almost every view field is nullable and filled only in onCreate, so the many !! dereferences
 * assume onCreate has already run.
 */
class GroupCallActivity : BaseActivity() {
    @JvmField var webcamToggleButton: ImageView? = null
    @JvmField var meeting: MeetingSession? = null
    @JvmField var micButton: ImageButton? = null
    @JvmField var audioSelectionButton: ImageButton? = null
    @JvmField var switchCameraButton: ImageButton? = null
    @JvmField var chatButton: ImageView? = null
    @JvmField var leaveButton: ImageView? = null
    @JvmField var moreButton: ImageView? = null
    @JvmField var micLayout: LinearLayout? = null
    @JvmField var shareView: VideoView? = null
    @JvmField var participantList: ArrayList<*>? = null
    @JvmField var shareLayout: FrameLayout? = null
    /**
     * Read from the "token" extra in onCreate and copied into MeetingManager.token before the
     * meeting is created.
     */
    @JvmField var authToken: String? = null
    @JvmField var screenShareNameText: TextView? = null
    /**
     * Both flags default to true and are overwritten from the "micEnabled" and "webcamEnabled"
     * extras, which also default to true; the companion functions draw the icons from them.
     */
    @JvmField var micEnabled: Boolean = true
    @JvmField var webcamEnabled: Boolean = true
    /**
     * onActivityResult sets this back to false when screen-share permission is refused.
     */
    @JvmField var isScreenSharing: Boolean = false
    /**
     * Only the exact, case-sensitive value "CreateMeeting" adds the End option in showLeaveDialog.
     */
    @JvmField var meetingType: String? = null
    @JvmField var shareStarted: Boolean = false
    /**
     * Compared with each device's raw toString() value, not its display label, when the audio
     * dialog marks the checked entry.
     */
    @JvmField var selectedDeviceName: String? = null
    @JvmField var bottomSheetDialog: BottomSheetDialog? = null
    @JvmField var inputField: EditText? = null
    @JvmField var messageAdapter: MessageAdapter? = null
    @JvmField var touchListener: DoubleTapToggleListener? = null

    var viewMode = 0

    @JvmField var chatMessageListener: ChatMessageAddListener? = null

    @JvmField var videoGridPager: ViewPager2? = null

    @JvmField var callObserver: MeetingObserver? = null

    @JvmField var meetingTimeText: TextView? = null
    @JvmField var stopScreenShareButton: Button? = null

    @JvmField var firstTapTime: Long = 0

    @JvmField var tapCount: Int = 0

    var barsHidden = false
    @JvmField var raiseHandListener: MessageListener? = null
    @JvmField var callbackHandler: CallController? = null
    @JvmField var chatListener: MessageListener? = null
    /**
     * onActivityResult ignores any result whose request code differs from this value.
     */
    val permissionRequestCode = 1

    val delayMillis = 500


    /**
     * Built with this activity and selector 0, and registered on the meeting in onCreate right
     * after the session is created.
     */
    @JvmField val meetingListener: CallEventHandler = CallEventHandler(this, 0)


    /**
     * Lists the router's current audio devices as OptionItems in a dialog placed at the top-left
     * and sized to 60% of the screen width. checkIsOnMainThread throws IllegalStateException when
     * called off the main thread, so this must run on the UI thread.
     */
    fun showAudioSelectionDialog() {
        LogFactory.init()
        val audioManager = MeetingManager.audioRouter
        ThreadUtils.checkIsOnMainThread()
        val createdAudioDevices = audioManager.audioDevices
        // Copying into a HashSet drops duplicate devices, and the dialog order then follows
        // hash-set iteration rather than the router's own order.
        val set: Set<AudioDevice?> =
            Collections.unmodifiableSet<AudioDevice?>(HashSet<AudioDevice?>(createdAudioDevices))
        val devices: MutableList<OptionItem> = ArrayList()


        for (device in set) {

            val deviceString = device.toString()

            // Upper-cases the first character, lower-cases the rest and turns underscores into
            // spaces, so "SPEAKER_PHONE" becomes "Speaker phone". A null element prints as "null"
            // and becomes "Null", while an empty toString() would make substring throw.
            val audioName =
                (deviceString.substring(0, 1).uppercase(Locale.getDefault()) + deviceString.substring(
                    1
                ).lowercase(Locale.getDefault())).replace("_", " ")

            // The checked state compares the raw toString() value, not the formatted label,
            // against selectedDeviceName. A null selectedDeviceName leaves every entry unchecked.
            devices.add(OptionItem("$audioName", deviceString == selectedDeviceName))
        }

        val adapter = DeviceAdapter(this, devices)

        // The click listener receives the same devices list and adapter that back the rows.
        val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogCustom)
            .setAdapter(adapter, AudioRouteDialogListener(devices, this, adapter, 0))

        val dialog = builder.create()

        val listView = dialog.listView
        listView.setDivider(ColorDrawable(ContextCompat.getColor(this, R.color.white)))
        listView.setFooterDividersEnabled(false)
        listView.addFooterView(View(this))
        listView.setDividerHeight(2)

        // Gravity is set on the window's live attributes object, and copyFrom on the next lines
        // then carries it into the new params, so the TOP|LEFT placement survives.
        val lp = dialog.window!!.attributes
        lp.gravity = Gravity.TOP or Gravity.LEFT


        val layoutParams1 = WindowManager.LayoutParams()
        layoutParams1.copyFrom(dialog.window!!.attributes)
        // For a 1080 px wide screen this gives roundToInt(648.0) = 648 px; the height wraps the
        // list.
        layoutParams1.width = DimensionUtils.roundToInt((screenWidth * 0.6))
        layoutParams1.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = layoutParams1


        dialog.show()


    }

    /**
     * Recomputed on every read from the default display's metrics, so the value follows the
     * current orientation.
     */
    val screenWidth: Int
        get() {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.widthPixels
        }


    /**
     * Always offers Leave as the first item and adds End only when meetingType is "CreateMeeting".
     * The dialog is anchored bottom-left at 80% of the screen width.
     */
    fun showLeaveDialog() {

        val dialogModels = ArrayList<OptionItem>()



        val leaveItem = ContextCompat.getDrawable(this, R.drawable.ic_leave)
            ?.let { OptionItem(getString(R.string.leave), getString(R.string.only_you_will_leave_the_call), it) }


        val endItem = ContextCompat.getDrawable(this, R.drawable.ic_end_meeting)
            ?.let {
                OptionItem(
                    getString(R.string.end),
                    getString(R.string.end_call_for_all_the_participants),
                    it
                )
            }

        dialogModels.add(leaveItem!!)

        // The literal is the receiver, so a null meetingType compares as false instead of
        // throwing.
        if ("CreateMeeting".equals(meetingType, ignoreCase = false)) {
            dialogModels.add(endItem!!)
        }


        val deviceAdapter = OptionsListAdapter(this, dialogModels, 0)


        val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogCustom)
            .setAdapter(deviceAdapter, GroupCallDialogListener(this, 1))
        val dialog = builder.create()

        val listView = dialog.listView
        val dividerColor = ContextCompat.getColor(this, R.color.md_grey_200)
        listView.setDivider(ColorDrawable(dividerColor))
        listView.setFooterDividersEnabled(false)
        listView.addFooterView(View(this))
        listView.setDividerHeight(2)

        // As in the audio dialog, gravity goes onto the live attributes before they are copied
        // into the sized params.
        val lp = dialog.window!!.attributes
        lp.gravity = Gravity.BOTTOM or Gravity.LEFT


        val layoutParams1 = WindowManager.LayoutParams()
        layoutParams1.copyFrom(dialog.window!!.attributes)
        // A 1080 px screen gives roundToInt(864.0) = 864 px.
        layoutParams1.width = DimensionUtils.roundToInt((screenWidth * 0.8))
        layoutParams1.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = layoutParams1


        dialog.show()


    }

    /**
     * Lets content draw behind the system bars and hides the bars. Below API 30 this is done with
     * systemUiVisibility flags. On API 30 and later the WindowInsetsController hides the
     * navigation bars.
     */
    fun applyFullscreenFlags() {

        // Runs on every API level before the version branch.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.statusBarColor = Color.TRANSPARENT

            window.navigationBarColor = Color.TRANSPARENT

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE

                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

            WindowCompat.setDecorFitsSystemWindows(window, false)

            // This assignment replaces the two before it, so below API 30 the final flags also
            // hide the status and navigation bars. IMMERSIVE lets a swipe bring the bars back,
            // which clears the hide flags.
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE

                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                    or View.SYSTEM_UI_FLAG_FULLSCREEN

                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.statusBarColor = Color.TRANSPARENT
            WindowCompat.setDecorFitsSystemWindows(window, false)
            InsetsHelper.configureWindow(window)
            // insetsController can be null, and then no bars are hidden.
            window.insetsController?.apply {
                hide(WindowInsets.Type.navigationBars())
                InsetsHelper.configureInsetsController(this)
            }
        }
    }

    /**
     * Despite its name, it unsubscribes chatListener from the topic named by R.string.CHAT and
     * raiseHandListener from "RAISE_HAND". It does nothing when meeting is null.
     */
    fun registerMessageListeners() {

        if (meeting != null) {

            (meeting!!.pubSub as PubSub).unsubscribe(getString(R.string.CHAT), chatListener)

            (meeting!!.pubSub as PubSub).unsubscribe("RAISE_HAND", raiseHandListener)

        }

    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread.
     */
    val delayHandler = Handler()

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)
        if (requestCode != permissionRequestCode) {
            return
        }

        // A result other than RESULT_OK shows a toast, resets isScreenSharing and never
        // starts screen sharing.
        if (resultCode != RESULT_OK) {
            ToastUtils.showToast(this, getString(R.string.permission_not_granted1))
            isScreenSharing = false
            return
        }

        // The result intent from the permission request is passed to startScreenShare unchanged;
        // meeting must still be non-null here.
        meeting!!.startScreenShare(result)

    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        AppOpenAds.isShowingAd = true

        // The locale is applied before setContentView, so the inflated layout and later getString
        // calls resolve in the saved language. The new Configuration carries only the locale.
        val langCode = AppPrefs.getLanguageCode(this)
        val locale = Locale(langCode)
        val config = Configuration()
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)
        setContentView(R.layout.activity_group_call)

        // Runs after setContentView, so the window flags apply to the decor view that was just
        // inflated.
        applyFullscreenFlags()

        // Keep screen on during meeting
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)



        val toolbar = findViewById<Toolbar>(R.id.material_toolbar).also {
            it.title = ""
            setSupportActionBar(it)
        }


        leaveButton = findViewById<ImageView>(R.id.btnLeave)
        chatButton = findViewById<ImageView>(R.id.btnChat)
        moreButton = findViewById<ImageView>(R.id.btnMore)

        switchCameraButton = findViewById<ImageButton?>(R.id.btnSwitchCameraMode)

        micLayout = findViewById<LinearLayout>(R.id.micLayout)

        micButton = findViewById<ImageButton?>(R.id.btnMic)

        webcamToggleButton = findViewById<ImageView?>(R.id.btnWebcam)
        audioSelectionButton = findViewById<ImageButton?>(R.id.btnAudioSelection)
        meetingTimeText = findViewById<TextView?>(R.id.txtMeetingTime)
        stopScreenShareButton = findViewById<Button?>(R.id.btnStopScreenShare)
        videoGridPager = findViewById<ViewPager2?>(R.id.view_pager_video_grid)
        shareLayout = findViewById<FrameLayout?>(R.id.shareLayout)
        screenShareNameText = findViewById<TextView>(R.id.tvScreenShareParticipantName)
        shareView = findViewById<VideoView?>(R.id.shareView)
        // Mirroring is enabled for the screen-share renderer.
        shareView!!.setMirror(true)


        authToken = intent.getStringExtra("token")
        val meetingId = intent.getStringExtra("meetingId")
        meetingType = intent.getStringExtra("MeetingType")
        micEnabled = intent.getBooleanExtra("micEnabled", true)
        webcamEnabled = intent.getBooleanExtra("webcamEnabled", true)
        // Must come after micButton and webcamToggleButton are bound and the extras are read,
        // because the icon helpers dereference those buttons with !!.
        updateMicIcon(this)
        updateWebcamIcon(this)
        // A missing extra falls back to a fixed default name.
        val participantName = intent.getStringExtra("participantName") ?: "John Doe"

        findViewById<ImageView>(R.id.btnBack).setOnClickListener(GroupCallClickListener(this, 10))

        MeetingManager.token = authToken


        val videoDeviceData = HashMap<String, Any?>()
        val videoTrack: VideoTrack? = null
        var videoTrackHighResolution: VideoTrack?

        val contentType = ContentType.TEXT
        val cameraDevice = MeetingManager.cameraDevice
        val trackFactory = MeetingManager.trackFactory
        // Any running capture is stopped before a new camera source is created and stored in
        // MeetingManager.videoCapturer.
        trackFactory.stopCapture()
        try {
            // Height, width and frameRate all come from the "h480p_w720p" encoder entry. If any
            // lookup throws JSONException, the high-resolution track falls back to videoTrack,
            // which is always null, so the holder below receives a null track.
            val resolutionSettings = RuntimeChecks.getVideoEncoderConfigs().getJSONObject("h480p_w720p")


            MeetingManager.videoCapturer = trackFactory.createCameraVideoSource(this, resolutionSettings.getInt("height"),
                resolutionSettings.getInt("width"),
                resolutionSettings.getInt("frameRate"),
                "front",
                cameraDevice?.deviceId as String?
            )


            videoTrackHighResolution = trackFactory.createVideoTrack(this, "video",
                resolutionSettings.getInt("height"),
                resolutionSettings.getInt("width"),
                resolutionSettings.getInt("frameRate"),
                "front",
                MeetingManager.videoCapturer,
                cameraDevice?.deviceId as String?
            )
        } catch (e: JSONException) {
            videoTrackHighResolution = videoTrack
            e.printStackTrace()
        }

        // The map keys "video" and "mic" carry the local tracks into initMeeting.
        videoDeviceData.put(
            "video", LocalTrackHolder(
                videoTrackHighResolution,
                "h480p_w720p",
                trackFactory,
                contentType,
                true,
                "front"
            )
        )
        videoDeviceData.put("mic", MeetingManager.createAudioTrack(this, "high_quality"))

        //Meeting SESSION
        this.meeting = MeetingManager.initMeeting(
            this,
            meetingId,
            participantName,
            micEnabled,
            webcamEnabled,
            videoDeviceData
        )

        findViewById<TextView>(R.id.txtMeetingId).text = meetingId
        // The handler is registered before join() so that it receives events raised once joining
        // begins.
        meeting!!.addEventListener(this.meetingListener)

        val rootView = window.decorView.rootView

        ViewUtils.setupRootView(rootView)

        if (meeting != null) {
            meeting!!.join()

        }

        // Each control gets a GroupCallClickListener with its own selector. micLayout and
        // micButton use different selectors (0 and 1).
        micLayout!!.setOnClickListener(GroupCallClickListener(this, 0))

        micButton!!.setOnClickListener(GroupCallClickListener(this, 1))


        webcamToggleButton!!.setOnClickListener(GroupCallClickListener(this, 2))


        leaveButton!!.setOnClickListener(GroupCallClickListener(this, 3))


        moreButton!!.setOnClickListener(GroupCallClickListener(this, 4))


        switchCameraButton!!.setOnClickListener(GroupCallClickListener(this, 5))


        chatButton!!.setOnClickListener(GroupCallClickListener(this, 6))


        // Register the audio device listener and report the current devices to it
        val audioDeviceListener = ListenerAdapter(this, 10)
        MeetingManager.audioDeviceListener = audioDeviceListener
        val audioManager = MeetingManager.audioRouter
        val selectedAudioDevice = audioManager.selectedAudioDevice
        ThreadUtils.checkIsOnMainThread()
        val audioDevices = audioManager.audioDevices
        audioDeviceListener.onAudioDeviceChanged(
            selectedAudioDevice,
            Collections.unmodifiableSet(HashSet(audioDevices))
        )


        findViewById<ImageButton>(R.id.btnCopyContent).setOnClickListener(
            ShareClickListener(
                this,
                meetingId
            )
        )


        audioSelectionButton!!.setOnClickListener(GroupCallClickListener(this, 11))



        stopScreenShareButton!!.setOnClickListener(GroupCallClickListener(this, 12))

        findViewById<ImageView>(R.id.btnshareCode).setOnClickListener(
            ShareClickListener(
                meetingId,
                this
            )
        )

        // The observer gets the session, a page size of four, and its own CallEventHandler with
        // selector 4, which is added only after join().
        this.callObserver = MeetingObserver(this).also {
            it.meeting = meeting
            it.pageSize = 4

            meeting!!.addEventListener(CallEventHandler(it, 4))
        }

        // Touches on the participants area go to a double-tap listener that is given the toolbar.
        touchListener = DoubleTapToggleListener(this, toolbar, 0)
        findViewById<View>(R.id.participants_Layout).setOnTouchListener(touchListener)

        Log.e("VideoMeeting--", "GroupCall_Act_onCreate")
        val bundle = Bundle()
        MyApplication.mFirebaseAnalytics.logEvent("GroupCall_Act_onCreate", bundle)

        // Back presses are routed through BackPressHandler with selector 1.
        onBackPressedDispatcher.addCallback(BackPressHandler(this, 1))
    }


    override fun onDestroy() {
        Log.e("VideoMeeting--", "GroupCallActivity_onDestroy")
        val bundle = Bundle()
        MyApplication.mFirebaseAnalytics.logEvent("GroupCallActivity_onDestroy", bundle)


        // Both listener lists and the audio device listener are emptied before leave(), so any
        // events leave() emits through them no longer reach this activity.
        if (meeting != null) {
            (meeting!!.listeners as ArrayList<*>).clear()
            (meeting!!.localParticipant as LocalParticipant).listeners.clear()
            MeetingManager.audioDeviceListener = null
            meeting!!.leave()
            this.meeting = null
        }


        // shareLayout and screenShareNameText are assumed non-null whenever shareView is, since
        // onCreate binds all three together.
        if (shareView != null) {
            shareView!!.visibility = View.GONE
            shareLayout!!.visibility = View.GONE
            screenShareNameText!!.visibility = View.GONE
            shareView!!.releaseSurfaceViewRenderer()
        }


        // The base class is destroyed last, after the meeting is left and the renderer is
        // released.
        super.onDestroy()
    }

    companion object {
        /**
         * Switches micButton between the on and off drawables based on micEnabled, and needs
         * micButton already bound.
         */
        fun updateMicIcon(activity: GroupCallActivity) {
            val drawableResId: Int
            if (activity.micEnabled) {
                drawableResId = R.drawable.ic_mic_on
                activity.micButton!!.setImageResource(drawableResId)
            } else {
                drawableResId = R.drawable.ic_mic_off_24
                activity.micButton!!.setImageResource(drawableResId)
            }
        }

        /**
         * Switches webcamToggleButton between the camera and camera-off drawables based on
         * webcamEnabled, and needs the button already bound.
         */
        fun updateWebcamIcon(activity: GroupCallActivity) {
            if (activity.webcamEnabled) {
                activity.webcamToggleButton!!.setImageResource(R.drawable.ic_video_camera)
            } else {
                activity.webcamToggleButton!!.setImageResource(R.drawable.ic_video_camera_off)
            }
        }
    }
}
