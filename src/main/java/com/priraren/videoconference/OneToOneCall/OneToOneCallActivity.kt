/*
 * Runs a one-to-one video call screen. onCreate reads the intent extras, builds camera and mic
 * tracks, creates a MeetingSession through MeetingManager, registers listeners and joins, then
 * binds each control to a listener object that gets this activity and an int code. Those listeners
 * and the event handlers read and write the public fields: the three VideoTrack fields,
 * isScreenSharing, the mic and webcam flags and the lateinit views. updateVideoTracks,
 * updateVideoViews, layoutLocalPreview and applySingleParticipantLayout then turn that state into
 * the two VideoViews and their cards. onDestroy clears the listeners before leaving the meeting
 * and then releases both renderers.
 */
package com.priraren.videoconference.OneToOneCall

import androidx.core.content.ContextCompat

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
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.priraren.videoconference.AdsClass.MyApplication
import com.priraren.videoconference.AdsClass.openads.AppOpenAds
import androidx.appcompat.app.AlertDialog
import com.priraren.videoconference.AppPrefs
import com.priraren.videoconference.AudioRouteDialogListener
import com.priraren.videoconference.BackPressHandler
import com.priraren.videoconference.BaseActivity
import com.priraren.videoconference.CallControlClickListener
import com.priraren.videoconference.CallController
import com.priraren.videoconference.CallEventHandler
import com.priraren.videoconference.ChatMessageAddListener
import com.priraren.videoconference.ContentType
import com.priraren.videoconference.ShareClickListener
import com.priraren.videoconference.DeviceAdapter
import com.priraren.videoconference.DimensionUtils
import com.priraren.videoconference.DoubleTapToggleListener
import com.priraren.videoconference.InsetsHelper
import com.priraren.videoconference.JsonUtils
import com.priraren.videoconference.ListenerAdapter
import com.priraren.videoconference.MeetingManager
import com.priraren.videoconference.MeetingSession
import com.priraren.videoconference.OptionItem
import com.priraren.videoconference.MessageAdapter
import com.priraren.videoconference.MessageListener
import androidx.core.view.WindowCompat
import com.priraren.videoconference.OneToOneCallClickListener
import com.priraren.videoconference.OptionsListAdapter
import com.priraren.videoconference.R
import com.priraren.videoconference.SdkChecker
import com.priraren.videoconference.StreamEventHandler
import com.priraren.videoconference.StringHelpers
import com.priraren.videoconference.ToastUtils
import com.priraren.videoconference.ViewUtils

import com.priraren.videoconference.Participant
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Timer

import live.videosdk.rtc.android.VideoView

import org.webrtc.ThreadUtils
import org.webrtc.VideoTrack

class OneToOneCallActivity : BaseActivity() {

    /**
     * Static helpers take the activity as an argument and reach into its lateinit views, so they
     * work only after onCreate has bound those views.
     */
    companion object {
        /**
         * Starting value of connectionState.
         */
        const val INITIAL_STATE: Int = 0
        /**
         * Reads only isWebcamEnabled, so code that flips that flag must call this again to keep
         * the icon in step. onCreate calls it once after loading the flag from the intent.
         */
        fun updateWebcamIcon(oneToOneCallActivity: OneToOneCallActivity) {
            if (oneToOneCallActivity.isWebcamEnabled) {
                oneToOneCallActivity.webcamButton.setImageResource(R.drawable.ic_video_camera)
            } else {
                oneToOneCallActivity.webcamButton.setImageResource(R.drawable.ic_video_camera_off)
            }
        }

        /**
         * Mirror of layoutLocalPreview: the local card fills the frame, and the initial grows from
         * a 120×120 box at 24sp to a 220×220 box at 40sp.
         */
        fun applySingleParticipantLayout(oneToOneCallActivity: OneToOneCallActivity) {
            // The local card fills the frame, and its margins are zeroed after the preview
            // layout's margins.
            oneToOneCallActivity.localCard.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The cast holds because FrameLayout.LayoutParams is a MarginLayoutParams. setMargins
            // changes the object the card already holds, and requestLayout applies it.
            val layoutParams =
                oneToOneCallActivity.localCard.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            oneToOneCallActivity.localCard.requestLayout()
            oneToOneCallActivity.localNameText.layoutParams =
                FrameLayout.LayoutParams(220, 220, Gravity.CENTER)
            oneToOneCallActivity.localNameText.textSize = 40.0f
            oneToOneCallActivity.localNameText.gravity = Gravity.CENTER
            // Undoes layoutLocalPreview: the label is shown and the participant card and name bar
            // are hidden.
            oneToOneCallActivity.localNameLabel.visibility = View.VISIBLE
            oneToOneCallActivity.localNameText.foregroundGravity = Gravity.CENTER
            oneToOneCallActivity.participantCard.visibility = View.GONE
            oneToOneCallActivity.nameLayout.visibility = View.GONE
        }

        /**
         * localParticipant says which side stopped its camera: true for this device, false for the
         * remote peer. The branches track where updateVideoTracks placed each track.
         */
        fun updateVideoViews(
            oneToOneCallActivity: OneToOneCallActivity,
            localParticipant: Boolean
        ) {
            // With no screen share, the card of whichever side stopped its camera is reset and
            // hidden. The participant card is forced visible.
            if (oneToOneCallActivity.screenShareTrack == null) {
                oneToOneCallActivity.participantCard.visibility = View.VISIBLE
                oneToOneCallActivity.findViewById<View>(R.id.localScreenShareView).visibility = View.GONE
                if (localParticipant) {
                    oneToOneCallActivity.localVideoView.removeTrack()
                    oneToOneCallActivity.localVideoView.visibility = View.GONE
                } else {
                    oneToOneCallActivity.participantVideoView.removeTrack()
                    oneToOneCallActivity.participantVideoView.visibility = View.GONE
                }
            } else if (!localParticipant) {
                oneToOneCallActivity.localVideoView.removeTrack()
                oneToOneCallActivity.localVideoView.visibility = View.GONE
                oneToOneCallActivity.updateVideoTracks()
            } else if (oneToOneCallActivity.meeting.participants.size == 0) {
                oneToOneCallActivity.localVideoView.removeTrack()
                oneToOneCallActivity.localVideoView.visibility = View.GONE
            } else {
                oneToOneCallActivity.participantVideoView.removeTrack()
                oneToOneCallActivity.participantVideoView.visibility = View.GONE
                oneToOneCallActivity.updateVideoTracks()
            }
        }

        /**
         * Picks the mic icon from isMicEnabled alone. onCreate calls it after reading the
         * "micEnabled" extra.
         */
        fun updateMicIcon(oneToOneCallActivity: OneToOneCallActivity) {
            if (oneToOneCallActivity.isMicEnabled) {
                oneToOneCallActivity.micButton.setImageResource(R.drawable.ic_mic_on)
            } else {
                oneToOneCallActivity.micButton.setImageResource(R.drawable.ic_mic_off_24)
            }
        }
    }

    @JvmField val delayMillis: Int = 500
    /**
     * Cancelled in onDestroy, so no task scheduled on it outlives the activity.
     */
    val meetingTimer = Timer()
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread, so posted work runs on the UI thread.
     */
    @JvmField val uiHandler: Handler = Handler()
    /**
     * Added to the meeting in onCreate before join(), and dropped by meeting.listeners.clear() in
     * onDestroy.
     */
    @JvmField val meetingListener: CallEventHandler = CallEventHandler(this, 1)
    /**
     * This device's camera track. Null means updateVideoTracks adds nothing for the local side.
     */
    @JvmField var localTrack: VideoTrack? = null
    lateinit var localVideoView: VideoView
    /**
     * The remote peer's camera track. Null leaves participantVideoView untouched in
     * updateVideoTracks.
     */
    @JvmField var participantTrack: VideoTrack? = null
    @JvmField val uiCallback: StreamEventHandler = StreamEventHandler(this, 0)

    /**
     * Returns the width in pixels from the default display's metrics. It sizes the local preview
     * and both dialogs.
     */
    fun getScreenWidth(): Int {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    /**
     * True while this device shares its screen. A denied capture permission resets it in
     * onActivityResult, and updateVideoTracks uses it to choose between showing
     * localScreenShareView and playing the share track.
     */
    @JvmField var isScreenSharing: Boolean = false
    lateinit var meeting: MeetingSession
    /**
     * onActivityResult ignores any result whose request code differs from this one.
     */
    @JvmField val screenShareRequestCode: Int = 1
    @JvmField var barsHidden: Boolean = false
    @JvmField var token: String? = null
    @JvmField var tapCount: Int = 0
    @JvmField var firstTapTime: Long = 0
    lateinit var participantVideoView: VideoView
    @JvmField var shareStarted: Boolean = false

    /**
     * Rebuilds both VideoViews from localTrack, participantTrack and screenShareTrack. A non-null
     * screenShareTrack switches to share mode.
     */
    fun updateVideoTracks() {
        if (screenShareTrack != null) {
            // No remote participants: the local card shrinks to a corner preview and keeps the
            // local camera.
            if (meeting.participants.size == 0) {
                layoutLocalPreview()
                if (localTrack != null) {
                    localVideoView.addTrack(localTrack!!)
                    localVideoView.visibility = View.VISIBLE
                }
            } else {
                // With a peer present, the small card stops showing the local camera and shows the
                // remote camera instead. That leaves participantVideoView free for the share.
                if (localTrack != null) {
                    localVideoView.removeTrack()
                    localVideoView.visibility = View.GONE
                }
                if (participantTrack != null) {
                    participantVideoView.removeTrack()
                    localVideoView.addTrack(participantTrack!!)
                    if (participantName != null) {
                        // The card shows only the first character of the name, for example "Alice"
                        // gives "A". A null name leaves the text as it was.
                        localNameText.text = participantName!!.substring(0, 1)
                    }
                    localVideoView.visibility = View.VISIBLE
                }
            }
            // When this device shares, its own share is not played back. The main card and name
            // bar are hidden and the localScreenShareView overlay is shown instead.
            if (isScreenSharing) {
                participantCard.visibility = View.GONE
                nameLayout.visibility = View.GONE
                findViewById<View>(R.id.localScreenShareView).visibility = View.VISIBLE
            } else {
                // A remote share plays full size in participantVideoView.
                participantVideoView.addTrack(screenShareTrack!!)
                participantVideoView.visibility = View.VISIBLE
            }
        } else {
            // No share: the remote camera fills participantVideoView. The local camera is drawn in
            // the small card on top.
            if (participantTrack != null) {
                participantVideoView.visibility = View.VISIBLE
                participantVideoView.addTrack(participantTrack!!)
            }
            if (localTrack != null) {
                localVideoView.visibility = View.VISIBLE
                // setZOrderMediaOverlay puts the local surface above the remote surface, and
                // bringToFront raises the card in view order, so the preview is not hidden behind
                // the remote video.
                localVideoView.setZOrderMediaOverlay(true)
                localVideoView.addTrack(localTrack!!)
                localCard.bringToFront()
            }
        }
    }

    /**
     * Non-null while any screen share is active. It picks the branch in both updateVideoTracks and
     * updateVideoViews.
     */
    @JvmField var screenShareTrack: VideoTrack? = null
    /**
     * Matched against raw device names, not display labels, when the audio dialog marks the
     * selected item.
     */
    @JvmField var selectedDeviceName: String? = null
    @JvmField var messageAdapter: MessageAdapter? = null
    /**
     * Starts at INITIAL_STATE.
     */
    @JvmField var connectionState: Int = INITIAL_STATE
    @JvmField var callController: CallController? = null
    lateinit var micButton: ImageButton
    @JvmField var isMicEnabled: Boolean = true
    @JvmField var isWebcamEnabled: Boolean = true
    lateinit var webcamButton: ImageView
    lateinit var switchCameraButton: ImageButton
    @JvmField var chatListener: MessageListener? = null
    @JvmField var chatMessageListener: ChatMessageAddListener? = null
    @JvmField var bottomSheet: BottomSheetDialog? = null

    /**
     * Opens the audio route picker dialog.
     *
     * Uses a Material dialog with a custom list adapter to display available audio
     * devices and highlight the current selection.
     */
    fun showParticipantsDialog() {

        SdkChecker.checkInitialized()
        val audioManager = MeetingManager.audioRouter
        // ThreadUtils.checkIsOnMainThread throws when called off the main thread, so this dialog
        // must be opened from the UI thread.
        ThreadUtils.checkIsOnMainThread()
        // The devices are copied into a HashSet, which defines no order, so the list order can
        // change between openings.
        val audioDevices = Collections.unmodifiableSet(HashSet(audioManager.audioDevices))

        val optionItems: ArrayList<OptionItem> = ArrayList()
        for (i in audioDevices.indices) {

            val deviceName = audioDevices.toTypedArray()[i].toString()
            // Device names are shown capitalized, lower-case otherwise, with spaces for underscores
            val first = deviceName.substring(0, 1).uppercase(Locale.getDefault())
            val rest = deviceName.substring(1).lowercase(Locale.getDefault())
            val label = (first + rest).replace("_", " ")
            // The selected mark compares the raw device name with selectedDeviceName, not the
            // formatted label. Example of formatting: "AB_CD" becomes "Ab cd".
            optionItems.add(OptionItem(label, deviceName == selectedDeviceName))
        }
        val customListAdapter =
            DeviceAdapter(this@OneToOneCallActivity, optionItems)
        val builder = MaterialAlertDialogBuilder(this@OneToOneCallActivity, R.style.AlertDialogCustom)
        val alertDialog: AlertDialog = builder.setAdapter(
            customListAdapter,
            AudioRouteDialogListener(optionItems, this@OneToOneCallActivity, customListAdapter, 2)
        ).create()
        val speakersOptions: ListView = alertDialog.listView
        speakersOptions.setDivider(ColorDrawable(ContextCompat.getColor(this@OneToOneCallActivity, R.color.md_grey_200)))
        speakersOptions.setFooterDividersEnabled(false)
        // Footer dividers are off and an empty footer view is added, so no divider is drawn below
        // the last device.
        speakersOptions.addFooterView(View(this@OneToOneCallActivity))
        speakersOptions.dividerHeight = 2
        // create() has built the dialog window, so window is non-null here.
        val window: Window = alertDialog.window!!
        val attributes1 = window.attributes
        // It is set on the live attributes so that the copyFrom below carries it into params.
        attributes1.gravity = Gravity.TOP or Gravity.LEFT
        val params = WindowManager.LayoutParams()
        params.copyFrom(alertDialog.window!!.attributes)
        // Worked example: on a 1080 px wide screen the dialog is Math.round(648.0) = 648 px wide.
        params.width = Math.round(getScreenWidth() * 0.6).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        alertDialog.window!!.attributes = params
        alertDialog.show()
    }

    fun layoutLocalPreview() {
        // Example on a 1080×2340 screen: the card is 270×468 px at the bottom right. The margins
        // 30, 0, 60 and 220 are raw pixels, not dp.
        val width = getScreenWidth() / 4
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels / 5
        localCard.layoutParams = FrameLayout.LayoutParams(
            width,
            height,
            Gravity.BOTTOM or Gravity.RIGHT
        )
        val layoutParams = localCard.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(30, 0, 60, 220)
        localCard.requestLayout()
        localNameText.layoutParams =
            FrameLayout.LayoutParams(120, 120, Gravity.CENTER)
        localNameText.textSize = 24.0f
        localNameText.gravity = Gravity.CENTER
        // Hides the "You" label and shows the participant card and name bar, undoing
        // applySingleParticipantLayout.
        localNameLabel.visibility = View.GONE
        localNameText.foregroundGravity = Gravity.CENTER
        participantCard.visibility = View.VISIBLE
        nameLayout.visibility = View.VISIBLE
    }

    /**
     * Displays the leave/end-call options dialog.
     *
     * Shows the leave option and, for meetings of type "CreateMeeting", the end option,
     * then handles the user's selection via [OneToOneCallClickListener].
     */
    fun showLeaveOptions() {

        val menuList = ArrayList<OptionItem>()

        var leaveCall: OptionItem? = null
        val drawableLeave = ContextCompat.getDrawable(this@OneToOneCallActivity, R.drawable.ic_leave)
        if (drawableLeave != null) {
            leaveCall = OptionItem(
                getString(R.string.leave),
                getString(R.string.only_you_will_leave_the_call),
                drawableLeave
            )
        }

        var endButton: OptionItem? = null
        val drawableEnd = ContextCompat.getDrawable(this@OneToOneCallActivity, R.drawable.ic_end_meeting)
        if (drawableEnd != null) {

            endButton = OptionItem(
                getString(R.string.end),
                getString(R.string.end_call_for_all_the_participants),
                drawableEnd
            )
        }

        menuList.add(leaveCall!!)

        // Only an exact, case-sensitive "CreateMeeting" adds End. A null meetingType, from a
        // missing extra, compares false, so only Leave is offered.
        if (meetingType.equals("CreateMeeting", false)) {
            menuList.add(endButton!!)
        }


        val participantsListAdapter = OptionsListAdapter(this@OneToOneCallActivity, menuList, 0)
        val builder = MaterialAlertDialogBuilder(this@OneToOneCallActivity, R.style.AlertDialogCustom)
        // Clicks go to OneToOneCallClickListener with code 1. The list holds Leave and then End,
        // when End is present, at positions 0 and 1.
        val participants: AlertDialog = builder.setAdapter(participantsListAdapter, OneToOneCallClickListener(this@OneToOneCallActivity, 1)).create()

        val lv: ListView = participants.listView
        lv.setDivider(ColorDrawable(ContextCompat.getColor(this@OneToOneCallActivity, R.color.md_grey_200)))
        lv.setFooterDividersEnabled(false)
        val emptyLayout = View(this@OneToOneCallActivity)
        lv.addFooterView(emptyLayout)
        lv.dividerHeight = 2
        // Gravity is set on the live attributes, so the copyFrom below carries it into params.
        participants.window!!.attributes.gravity = Gravity.BOTTOM or Gravity.LEFT
        val params = WindowManager.LayoutParams()
        params.copyFrom(participants.window!!.attributes)
        // 80% of the screen width, for example 1080 px gives 864 px.
        params.width = DimensionUtils.roundToInt(getScreenWidth().toDouble() * 0.8)
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        participants.window!!.attributes = params
        // No dialog is shown once the activity has begun finishing.
        if (!isFinishing) {
            participants.show()
        }
    }

    lateinit var localCard: CardView
    lateinit var audioSelectionButton: ImageButton

    lateinit var leaveButton: ImageView
    lateinit var chatButton: ImageView
    lateinit var moreButton: ImageView

    lateinit var participantNameLayout: LinearLayout
    lateinit var participantCard: CardView
    lateinit var nameLayout: LinearLayout

    lateinit var localNameText: TextView
    lateinit var participantNameText: TextView
    lateinit var nameText: TextView
    lateinit var localNameLabel: TextView

    lateinit var micStatusIcon: ImageView

    lateinit var meetingTimeText: TextView

    /**
     * Below Android R the legacy flags are used, and each systemUiVisibility assignment replaces
     * the one before it, so the immersive set at the end is the one that holds. From R on, the
     * WindowInsetsController hides the navigation bars.
     */
    fun applyImmersiveMode() {

        // Applied on every version. Below R it is overwritten later in the same call.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

            // Lets the content draw behind the status and navigation bars.
            WindowCompat.setDecorFitsSystemWindows(window, false)

            // SYSTEM_UI_FLAG_IMMERSIVE with HIDE_NAVIGATION and FULLSCREEN hides both bars. A
            // swipe from the edge shows them again.
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.statusBarColor = Color.TRANSPARENT
            WindowCompat.setDecorFitsSystemWindows(window, false)

            InsetsHelper.configureWindow(window)

            // insetsController can be null before the decor view is attached, in which case
            // nothing is hidden.
            window.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.navigationBars())
                InsetsHelper.configureInsetsController(controller)
            }
        }
    }

    lateinit var messageInput: EditText
    @JvmField var items: ArrayList<Participant>? = null

    fun openChat() {
        // Only unsubscribes chatListener from the "CHAT" pub-sub topic. It opens no view.
        meeting.pubSub.unsubscribe("CHAT", chatListener)
    }

    /**
     * Handles the screen-capture permission result. A refusal shows a toast and resets
     * isScreenSharing, and a grant passes the result intent to meeting.startScreenShare.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode != screenShareRequestCode) {
            return
        }
        if (resultCode != RESULT_OK) {
            ToastUtils.showToast(
                this@OneToOneCallActivity,
                getString(R.string.permission_not_granted1)
            )
            isScreenSharing = false
            return
        }
        meeting.startScreenShare(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored language is applied to the resources before setContentView, so the layout and
        // getString calls use it.
        val locale = Locale(
            AppPrefs.getLanguageCode(
                this@OneToOneCallActivity
            )
        )
        val configuration = Configuration()
        configuration.locale = locale
        val resources = resources
        resources.updateConfiguration(configuration, resources.displayMetrics)
        setContentView(R.layout.activity_one_to_one_call)

        AppOpenAds.isShowingAd = true
        // Keeps the screen on for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        applyImmersiveMode()

        val materialToolbar = findViewById<Toolbar>(R.id.material_toolbar)
        materialToolbar.title = ""
        setSupportActionBar(materialToolbar)

        leaveButton = findViewById(R.id.btnLeave)
        chatButton = findViewById(R.id.btnChat)
        moreButton = findViewById(R.id.btnMore)
        switchCameraButton = findViewById(R.id.btnSwitchCameraMode)
        val micLayout: LinearLayout = findViewById(R.id.micLayout)
        localCard = findViewById(R.id.LocalCard)
        participantNameLayout = findViewById(R.id.llparticipantname)
        participantCard = findViewById(R.id.ParticipantCard)
        nameLayout = findViewById(R.id.llName)
        localNameText = findViewById(R.id.txtLocalParticipantName)
        participantNameText = findViewById(R.id.txtParticipantName)
        nameText = findViewById(R.id.tvName)
        localNameLabel = findViewById(R.id.tvLocalParticipantName)
        localVideoView = findViewById(R.id.svrLocal)
        // Only the local preview is mirrored. The remote view shows the image as received.
        localVideoView.setMirror(true)
        participantVideoView = findViewById(R.id.participantVideoView)
        participantVideoView.setMirror(false)
        micButton = findViewById(R.id.btnMic)
        webcamButton = findViewById(R.id.btnWebcam)
        audioSelectionButton = findViewById(R.id.btnAudioSelection)
        meetingTimeText = findViewById(R.id.txtMeetingTime)
        micStatusIcon = findViewById(R.id.ivParticipantMicStatus)

        findViewById<ImageView>(R.id.btnBack).setOnClickListener(CallControlClickListener(this, 0))
        token = intent.getStringExtra("token")
        val intentMeetingId = intent.getStringExtra("meetingId")
        meetingType = intent.getStringExtra("MeetingType")
        isMicEnabled = intent.getBooleanExtra("micEnabled", true)
        isWebcamEnabled = intent.getBooleanExtra("webcamEnabled", true)
        // The icons are drawn after the mic and webcam flags are loaded, so they match the
        // starting state.
        updateMicIcon(this)
        updateWebcamIcon(this)
        // A missing "participantName" extra falls back to a default name. Its first character
        // becomes the local initial.
        val myName = intent.getStringExtra("participantName") ?: "John Doe"
        localNameText.text = myName.substring(0, 1)
        localNameLabel.text = getString(R.string.you)

        findViewById<TextView>(R.id.txtMeetingId).text = intentMeetingId
        // The token is stored on MeetingManager before the tracks and meeting are created.
        MeetingManager.token = token
        val customTracks =
            HashMap<String, Any?>()
        // Custom tracks go to initMeeting under the keys "video" and "mic": a front camera track
        // with the "h480p_w720p" setting and a "high_quality" audio track.
        customTracks["video"] =
            MeetingManager.createCameraVideoTrack(
                "h480p_w720p",
                "front",
                ContentType.TEXT,
                true,
                this@OneToOneCallActivity,
                MeetingManager.cameraObserver
            )
        customTracks["mic"] =
            MeetingManager.createAudioTrack(
                this@OneToOneCallActivity,
                "high_quality"
            )
        meeting = MeetingManager.initMeeting(
            this@OneToOneCallActivity,
            intentMeetingId,
            myName,
            isMicEnabled,
            isWebcamEnabled,
            customTracks
        )
        // The listener is added before join(), so events raised while joining reach it.
        meeting.addEventListener(meetingListener)
        val rootView = window.decorView.rootView
        ViewUtils.setupRootView(rootView)
        meeting.join()

        // Each control uses CallControlClickListener, and the int picks the action: 0 back, 11
        // mic, 1 webcam, 2 leave, 3 more, 4 switch camera, 5 chat, 9 audio route, 10 stop screen
        // share.
        micButton.setOnClickListener(
            CallControlClickListener(
                this@OneToOneCallActivity,
                11
            )
        )
        webcamButton.setOnClickListener(
            CallControlClickListener(
                this@OneToOneCallActivity,
                1
            )
        )
        leaveButton.setOnClickListener(
            CallControlClickListener(
                this@OneToOneCallActivity,
                2
            )
        )
        moreButton.setOnClickListener(
            CallControlClickListener(
                this@OneToOneCallActivity,
                3
            )
        )
        switchCameraButton.setOnClickListener(
            CallControlClickListener(
                this@OneToOneCallActivity,
                4
            )
        )
        chatButton.setOnClickListener(
            CallControlClickListener(
                this@OneToOneCallActivity,
                5
            )
        )

        // Register for audio device changes and report the current state right away
        val listener = ListenerAdapter(this@OneToOneCallActivity, 15)

        MeetingManager.audioDeviceListener = listener
        val audioManager = MeetingManager.audioRouter
        val currentDevice = audioManager.selectedAudioDevice
        // Same main-thread rule as in showParticipantsDialog, before the device set is copied.
        ThreadUtils.checkIsOnMainThread()
        val availableDevices = Collections.unmodifiableSet(HashSet(audioManager.audioDevices))
        // Called once by hand, so the audio UI shows the current device before any change event
        // arrives.
        listener.onAudioDeviceChanged(currentDevice, availableDevices)

        // The two share buttons use different ShareClickListener constructors, chosen by argument
        // order: activity first here, meeting id first below.
        findViewById<ImageButton>(R.id.btnCopyContent).setOnClickListener(
            ShareClickListener(
                this@OneToOneCallActivity,
                intentMeetingId
            )
        )

        audioSelectionButton.setOnClickListener(
            CallControlClickListener(
                this@OneToOneCallActivity,
                9
            )
        )
        findViewById<Button>(R.id.btnStopScreenShare).setOnClickListener(
            CallControlClickListener(
                this@OneToOneCallActivity,
                10
            )
        )
        findViewById<ImageView>(R.id.btnshareCode).setOnClickListener(
            ShareClickListener(
                intentMeetingId,
                this@OneToOneCallActivity
            )
        )
        // Touches on the participants frame go to DoubleTapToggleListener, which gets the toolbar
        // and code 1.
        findViewById<FrameLayout>(R.id.participants_frameLayout)
            .setOnTouchListener(
                DoubleTapToggleListener(
                    this@OneToOneCallActivity, materialToolbar, 1
                )
            )
        // Back presses go through the dispatcher to BackPressHandler with code 3 instead of
        // closing the activity directly.
        ToastUtils.addBackCallback(
            onBackPressedDispatcher,
            BackPressHandler(this, 3)
        )
        Log.e("VideoMeeting--", "OnetoOneCall_Act_onCreate")

        StringHelpers.logEvent(
            MyApplication.mFirebaseAnalytics,
            "OnetoOneCall_Act_onCreate"
        )
    }

    /**
     * Used only for the initial in updateVideoTracks. Null skips setting the text.
     */
    @JvmField var participantName: String? = null
    /**
     * Taken from the "MeetingType" extra. It decides whether showLeaveOptions offers End.
     */
    @JvmField var meetingType: String? = null
    override fun onDestroy() {
        Log.e("VideoMeeting--", "OneToOneCallActivity_onDestroy")
        StringHelpers.logEvent(
            MyApplication.mFirebaseAnalytics,
            "OneToOneCallActivity_onDestroy"
        )
        // Listeners, the audio device one too, are cleared before leave(), so events raised while
        // leaving reach none of this activity's handlers, whose views are being torn down.
        meeting.listeners.clear()
        meeting.localParticipant.listeners.clear()
        MeetingManager.audioDeviceListener = null
        meeting.leave()

        // The renderers are released only after leave(), and their views are hidden first.
        participantVideoView.visibility = View.GONE
        participantVideoView.releaseSurfaceViewRenderer()
        localVideoView.visibility = View.GONE
        localVideoView.releaseSurfaceViewRenderer()

        // Stops the meeting timer before the activity is torn down.
        meetingTimer.cancel()
        super.onDestroy()
    }
}
