/*
 * Reacts to a cancelled dialog on the call screen. Mode 0 restores immersive mode and toggles the
 * soft keyboard, and any other mode hides the keyboard from the message input's window.
 */
package com.priraren.videoconference

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import com.priraren.videoconference.OneToOneCall.OneToOneCallActivity

// Handles the soft keyboard when a dialog of the call screen is cancelled
class CancelKeyboardListener(
    private val activity: OneToOneCallActivity,
    private val mode: Int
) : DialogInterface.OnCancelListener {

    override fun onCancel(di: DialogInterface) {
        when (mode) {
            0 -> {
                activity.applyImmersiveMode()
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // toggleSoftInput flips the current state, so a keyboard that is already showing
                // would be hidden rather than shown.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
            else -> {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(activity.messageInput?.windowToken, 0)
            }
        }
    }
}
