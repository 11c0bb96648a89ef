/*
 * Runs one UI action on a OneToOneCallActivity each time run is called, picked by the
 * constructor's mode. Mode 0 asks for the soft keyboard on messageInput, 1 shows an interstitial
 * ad, 2 shows a one-button alert dialog, and any other value refreshes video tracks and moves
 * remote video to the "med" stream mode. StreamEventHandler posts it with mode 3 on the activity's
 * uiHandler, 500 ms after a remote video track arrives.
 */
package com.priraren.videoconference

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.priraren.videoconference.AdsClass.Google_inter_ads
import com.priraren.videoconference.OneToOneCall.OneToOneCallActivity

class ActivityRunnable(
    private val activity: OneToOneCallActivity,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {

            // 0 — Show keyboard
            0 -> {
                val imm =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // SHOW_IMPLICIT lets the system decline to show the keyboard, since the user did
                // not ask for it directly.
                imm.showSoftInput(activity.messageInput, InputMethodManager.SHOW_IMPLICIT)
            }

            // 1 — Show interstitial ad
            1 -> {
                Google_inter_ads.googleinter_show(
                    activity,
                    "Inter_ad_act_google"
                )
            }

            // 2 — Show MaterialAlertDialog
            2 -> {
                // A delayed post may run after the activity is gone, and a dialog needs a live
                // activity window.
                if (activity.isDestroyed) return

                val dialog = MaterialAlertDialogBuilder(activity, R.style.AlertDialogCustom)
                    .create()
                dialog.setCanceledOnTouchOutside(false)

                val inflater = activity.layoutInflater
                // No parent is passed because setView hands the inflated view to the dialog.
                val dialogView = inflater.inflate(R.layout.alert_dialog_layout, null)
                dialog.setView(dialogView)

                val title = dialogView.findViewById<TextView>(R.id.title)
                title.text = activity.getString(R.string.alert_dialog_title)

                val message = dialogView.findViewById<TextView>(R.id.message)
                message.text = activity.getString(R.string.alert_dialog_message)

                val positiveButton = dialogView.findViewById<Button>(R.id.positiveBtn)
                positiveButton.text = activity.getString(R.string.ok)
                positiveButton.setOnClickListener(
                    DialogButtonListener(2, activity, dialog)
                )

                dialogView.findViewById<Button>(R.id.negativeBtn).visibility = View.GONE

                dialog.show()
            }

            // else — Refresh the video views and switch remote participants' video streams to "med"
            else -> {
                activity.updateVideoTracks()
                val participants: Iterator<Participant> = activity.meeting.participants.values.iterator()
                // The loop calls next() exactly size times, once per participant entry. Example: a
                // map with the local participant and one remote participant whose state is not
                // "med" gives one switch to "med" and one updateStreamMode call per video stream
                // of that remote participant.
                var i = 0
                val size: Int = activity.meeting.participants.size
                while (i < size) {
                    val participant = participants.next()
                    // Remote participants already at "med" are skipped, so repeated runs send no
                    // duplicate updates.
                    if (participant.state != "med" && !participant.isLocal) {
                        participant.state = "med"
                        for (stream in participant.streams.values) {
                            if (stream.kind.equals("video")) {
                                AppState.roomManager.updateStreamMode(
                                    stream.id,
                                    participant.state
                                )
                            }
                        }
                    }
                    i++
                }
            }
        }
    }
}
