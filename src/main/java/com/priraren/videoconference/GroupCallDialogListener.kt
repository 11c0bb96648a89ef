/*
 * Routes clicks from two dialogs of the group call screen, with `type` deciding what the clicked
 * index means. For type 0, index 0 publishes a raise-hand message, 1 starts, flips or stops screen
 * sharing, and 2 opens a bottom sheet listing the meeting's participants. For any other type,
 * index 0 leaves the meeting and index 1 ends it, when supported, after setting the rating-dialog
 * flag. All of this reads and writes state kept on the activity: `shareStarted`,
 * `isScreenSharing`, `meeting`, `bottomSheetDialog` and `participantList`.
 */
package com.priraren.videoconference

import android.content.Context
import android.content.DialogInterface
import android.media.projection.MediaProjectionManager
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.priraren.videoconference.AdsClass.Rating_dialog
import com.priraren.videoconference.GroupCall.Activity.GroupCallActivity
import java.util.ArrayList

class GroupCallDialogListener(
    val activity: GroupCallActivity,
    val type: Int
) : DialogInterface.OnClickListener {
    /**
     * `i` is compared only with 0, 1 and 2, so any other index, such as a negative button
     * constant, falls through every branch and does nothing.
     */
    override fun onClick(di: DialogInterface?, i: Int) {
        when (type) {
            0 -> {
                when (i) {
                    0 -> {
                        // The text sent under the "RAISE_HAND" topic is the localized raised-hand
                        // string, and PublishCallback receives the outcome of the publish.
                        PubSub.publish(
                            "RAISE_HAND",
                            activity.getString(R.string.raised_hand),
                            PublishCallback()
                        )
                    }
                    1 -> {
                        // Before the meeting starts, isScreenSharing acts as a toggle: when
                        // false, screen capture permission is requested, and the flag flips in
                        // both cases.
                        if (!activity.shareStarted) {
                            if (!activity.isScreenSharing) {
                                val mediaProjectionManager = activity.application.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                                val permissionIntent = mediaProjectionManager.createScreenCaptureIntent()
                                // The permission result arrives later through the activity's
                                // onActivityResult, matched by `permissionRequestCode`; this call
                                // does not wait for it.
                                activity.startActivityForResult(permissionIntent, activity.permissionRequestCode)
                            }
                            // The flag flips as soon as the request is launched, before the user
                            // grants or denies capture.
                            activity.isScreenSharing = !activity.isScreenSharing
                        } else {
                            // Once sharing has started, a true flag means this tap stops sharing,
                            // and a false flag only shows a toast; `meeting!!` throws if no
                            // meeting is set.
                            if (activity.isScreenSharing) {
                                activity.meeting!!.stopScreenShare()
                            } else {
                                ToastUtils.showToast(
                                    activity,
                                    activity.getString(R.string.already_sharing)
                                )
                            }

                        }
                    }
                    2 -> {
                        // Each tap on item 2 builds a new sheet and overwrites the one stored on
                        // the activity.
                        activity.bottomSheetDialog = BottomSheetDialog(activity)
                        // With a non-null root, inflate attaches the layout to that root and
                        // returns the root rather than the new layout; with a null root it returns
                        // the inflated view itself.
                        val bottomSheetView = LayoutInflater.from(activity.applicationContext)
                            .inflate(
                                R.layout.layout_participants_list_view,
                                activity.findViewById<ViewGroup>(R.id.layout_participants)
                            )
                        activity.bottomSheetDialog!!.setContentView(bottomSheetView)
                        val rvParticipantsList: RecyclerView =
                            bottomSheetView.findViewById(R.id.rvParticipantsLinearView)
                        val ivClose: ImageView = bottomSheetView.findViewById(R.id.ic_close)
                        val displayMetrics = DisplayMetrics()
                        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                        // The list's minimum height is the full display height, so on a
                        // 2400-pixel-tall screen it is at least 2400 px tall.
                        rvParticipantsList.minimumHeight = displayMetrics.heightPixels
                        activity.bottomSheetDialog!!.show()
                        ivClose.setOnClickListener(
                            GroupCallClickListener(
                                activity,
                                9
                            )
                        )
                        // The activity's meeting listener is added again every time the sheet
                        // opens.
                        activity.meeting!!.addEventListener(activity.meetingListener)
                        val participantsList: ArrayList<Participant> = ArrayList()
                        val iterator: Iterator<*> = activity.meeting!!.participants.values.iterator()
                        var personIndex = 0
                        // The loop advances the iterator exactly `participants.size` times, so
                        // three participants give indexes 0, 1 and 2 and then stop. The cast
                        // throws if a value is not a Participant.
                        while (personIndex < activity.meeting!!.participants.size) {
                            participantsList.add(iterator.next() as Participant)
                            personIndex++
                        }
                        // The list is stored on the activity, and the adapter gets that same list
                        // object.
                        activity.participantList = participantsList
                        rvParticipantsList.layoutManager = LinearLayoutManager(
                            activity.applicationContext
                        )
                        rvParticipantsList.adapter =
                            ParticipantsAdapter(
                                activity.participantList,
                                activity.meeting!!,
                                activity
                            )
                        rvParticipantsList.setHasFixedSize(true)


                    }
                }
            }
            else -> {
                when (i) {
                    Exit_yes -> {
                        // Both exit choices first set the rating-dialog flag: false when the
                        // stored "rateingCheck" integer is 2, true for any other value.
                        if (Rating_dialog.getinteger("rateingCheck") == 2) {
                            AppPrefs.setRateDialogFlag(activity, false)
                        } else {
                            AppPrefs.setRateDialogFlag(activity, true)
                        }
                        // Before leaving, the pager adapter is cleared, the shared instance is
                        // nulled and message listeners are registered again; the activity finishes
                        // only after `leave()`.
                        activity.videoGridPager!!.adapter = null
                        SharedHolder.instance = null
                        activity.registerMessageListeners()
                        activity.meeting!!.leave()
                        activity.finish()
                    }
                    Exit_no -> {
                        if (Rating_dialog.getinteger("rateingCheck") == 2) {
                            AppPrefs.setRateDialogFlag(activity, false)
                        } else {
                            AppPrefs.setRateDialogFlag(activity, true)
                        }
                        if (ScreenShareChecker.isSupported(activity)) {
                            activity.videoGridPager!!.adapter = null
                            SharedHolder.instance = null
                            activity.registerMessageListeners()
                            // Unlike Exit_yes, this ends the meeting for everyone.
                            activity.meeting!!.endMeeting()
                            activity.finish()
                        } else {            activity.finish()
                        }

                    }
                }
            }
        }
    }

    companion object {

        /**
         * These values are matched against the clicked index `i` for non-zero types.
         */
        private const val Exit_yes = 0
        private const val Exit_no = 1

    }



}
