/*
 * Runnable that asks the input method to show the soft keyboard for the activity's name field,
 * using SHOW_IMPLICIT. Both mode branches make the same request, so mode does not change the
 * result.
 */
package com.priraren.videoconference

import android.content.Context
import android.view.inputmethod.InputMethodManager

import com.priraren.videoconference.Common.Activity.JoinMeetingActivity

class ShowKeyboardRunnable(private val activity: JoinMeetingActivity,private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(activity.nameInput, InputMethodManager.SHOW_IMPLICIT)
            }
            else -> {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(activity.nameInput, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
