/*
 * A Runnable whose `type` picks one of three actions on the group call activity: 0 asks for the
 * soft keyboard on `inputField`, 1 shows an interstitial ad under a fixed key, and any other value
 * shows a one-button alert. It does no thread handling itself, so the action runs on whatever
 * thread calls `run()`.
 */
package com.priraren.videoconference

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.priraren.videoconference.AdsClass.Google_inter_ads
import com.priraren.videoconference.GroupCall.Activity.GroupCallActivity

class GroupCallTask(val activity: GroupCallActivity, val type : Int) : Runnable {
    override fun run() {
        when(type) {
            0 -> {
                val inputMethodManager: InputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // SHOW_IMPLICIT makes this an implicit request, which the input method may
                // decline.
                inputMethodManager.showSoftInput(activity.inputField, InputMethodManager.SHOW_IMPLICIT)
            }
            1 -> {
                Google_inter_ads.googleinter_show(
                    activity,
                    "Inter_ad_act_google"
                )
            }
            else -> {
                // Showing a dialog on a destroyed activity fails with a bad window token, so the
                // alert is skipped in that case.
                if (!activity.isDestroyed) {
                    val alertDialog = MaterialAlertDialogBuilder(activity, R.style.AlertDialogCustom)
                        .create()
                    // Touching outside the alert does not close it, so only the OK button
                    // dismisses it.
                    alertDialog.setCanceledOnTouchOutside(false)

                    val inflater = activity.layoutInflater

                    // With a null root, no parent layout params are applied; the view is attached
                    // through setView instead.
                    val dialogView = inflater.inflate(R.layout.alert_dialog_layout, null)
                    alertDialog.setView(dialogView)


                    val cancelButton = dialogView.findViewById<Button>(R.id.negativeBtn)
                    // Hiding the negative button leaves OK as the only action.
                    cancelButton.visibility = View.GONE

                    val titleText = dialogView.findViewById<TextView>(R.id.title)
                    titleText.text = activity.getString(R.string.alert_dialog_title)

                    val messageText = dialogView.findViewById<TextView>(R.id.message)
                    messageText.text = activity.getString(R.string.alert_dialog_message)

                    val okButton = dialogView.findViewById<Button>(R.id.positiveBtn)
                    okButton.text = activity.getString(R.string.ok)

                    // The listener receives code 0, the activity and this dialog, so it can act on
                    // the dialog after the tap.
                    okButton.setOnClickListener(
                        DialogButtonListener(
                            0,
                            activity,
                            alertDialog
                        )
                    )
                    alertDialog.show()

                }
            }
        }

    }
}
