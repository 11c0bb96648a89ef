/*
 * Handles taps on the two option menus of a one-to-one call; the menu is picked by the mode given
 * at construction. In the share/participants menu it either asks the system projection service for
 * screen capture, with the result going back to the activity, or stops a share already running. It
 * can also build a bottom sheet that lists a snapshot of the meeting's participants. In the
 * end/leave menu it writes a rate-dialog flag, then opens chat and leaves or ends the meeting
 * before finishing the activity. All state lives on the activity: its sharing flags, bottom sheet,
 * item list and meeting.
 */
package com.priraren.videoconference

import android.content.Context
import android.content.DialogInterface
import android.media.projection.MediaProjectionManager
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.priraren.videoconference.AdsClass.Rating_dialog
import com.priraren.videoconference.OneToOneCall.OneToOneCallActivity

class OneToOneCallClickListener(val activity: OneToOneCallActivity, val mode: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // mode 0 picks the share/participants menu; any other value picks the end/leave
        // menu.
        when (mode) {
            // Mode 0: item 0 toggles screen sharing, item 1 shows the participant list
            0 -> when (which) {
                // When shareStarted is false, capture is requested only if isScreenSharing is also
                // false; if isScreenSharing is already true, no request is made and the flag just
                // flips back to false.
                0 ->
                    if (!activity.shareStarted) {
                        if (!activity.isScreenSharing) {
                            val mMediaProjectionManager = activity.application.getSystemService(
                                Context.MEDIA_PROJECTION_SERVICE
                            ) as MediaProjectionManager
                            val captureIntent = mMediaProjectionManager.createScreenCaptureIntent()
                            // The capture result comes back to the activity under request code
                            // screenShareRequestCode.
                            activity.startActivityForResult(
                                captureIntent,
                                activity.screenShareRequestCode
                            )
                        }
                        // The flag flips as soon as the request is launched, before the user
                        // accepts or declines the capture prompt.
                        activity.isScreenSharing = !activity.isScreenSharing
                    } else {
                        // With a share already started, a tap stops it if isScreenSharing is set;
                        // otherwise it only shows a toast.
                        if (activity.isScreenSharing) activity.meeting
                            .stopScreenShare() else {
                            ToastUtils.showToast(
                                activity,
                                activity.getString(R.string.can_not_share_your_screen)
                            )
                        }
                    }

                1 -> {
                    activity.bottomSheet = BottomSheetDialog(activity)
                    // With a non-null root, the two-argument inflate attaches the layout to that
                    // root and returns the root; with a null root it returns the inflated view
                    // itself.
                    val dialogView: View =
                        LayoutInflater.from(activity.applicationContext).inflate(
                            R.layout.layout_participants_list_view,
                            activity.findViewById<ViewGroup>(R.id.layout_participants)
                        )
                    activity.bottomSheet!!.setContentView(dialogView)

                    val rcParticipants =
                        dialogView.findViewById<RecyclerView>(R.id.rvParticipantsLinearView)
                    val imgClose =
                        dialogView.findViewById<ImageView>(R.id.ic_close)
                    val displayMetrics = DisplayMetrics()
                    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                    // Sets the list's minimum height to the full display height, so on a 2340 px
                    // tall screen the list is at least 2340 px tall even with a single row.
                    rcParticipants.minimumHeight = displayMetrics.heightPixels
                    activity.bottomSheet!!.show()
                    // The close icon hands its tap to CallControlClickListener with mode 8; that
                    // class decides what mode 8 does.
                    imgClose.setOnClickListener(
                        CallControlClickListener(
                            activity,
                            8
                        )
                    )

                    activity.meeting.addEventListener(activity.meetingListener)

                    val items = ArrayList<Participant>()
                    val iterator: Iterator<Participant> =
                        activity.meeting.participants.values.iterator()
                    val size = activity.meeting.participants.size
                    // Copies exactly size entries from the participants map's values, in the map's
                    // iteration order, so the adapter gets its own list: three participants give a
                    // three-item ArrayList that is not tied to the map.
                    for (i in 0 until size) {
                        items.add(iterator.next())
                    }

                    activity.items = items

                    val llm = LinearLayoutManager(activity.applicationContext)
                    rcParticipants.setLayoutManager(llm)
                    rcParticipants.adapter =
                        ParticipantsAdapter(activity.items, activity.meeting, activity)
                    rcParticipants.setHasFixedSize(true)
                }
            }


            // Other modes: item 0 leaves the meeting, item 1 ends it for everyone
            else -> when (which) {
                0 -> {
                    // A stored rateingCheck value of 2 clears the rate-dialog flag and any other
                    // value sets it, so the flag is always written before the activity closes.
                    if (Rating_dialog.getinteger("rateingCheck") == 2) {
                        AppPrefs.setRateDialogFlag(
                            activity,
                            false
                        )
                    } else {
                        AppPrefs.setRateDialogFlag(activity, true)
                    }

                    // Chat opens before the meeting is left and the activity closes.
                    activity.openChat()
                    activity.meeting.leave()
                    activity.finish()
                }
                1 -> {
                    // Same flag rule as leaving: 2 clears it, anything else sets it.
                    if (Rating_dialog.getinteger("rateingCheck") == 2) {
                        AppPrefs.setRateDialogFlag(
                            activity,
                            false
                        )
                    } else {
                        AppPrefs.setRateDialogFlag(activity, true)
                    }

                    // Without screen-share support the activity just finishes, with no
                    // endMeeting call and no chat.
                    if (ScreenShareChecker.isSupported(activity)) {
                        activity.openChat()
                        activity.meeting.endMeeting()
                        activity.finish()
                    } else {
                        activity.finish()
                    }
                }
            }
        }
    }
}
