/*
 * Handler callback that, on message 5050, checks whether the input method is active and, if it is
 * not, posts ShowKeyboardRunnable in mode 1 on the main looper after 500 ms. It returns false, so
 * the Handler's own handleMessage still runs.
 */
package com.priraren.videoconference

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.inputmethod.InputMethodManager

import com.priraren.videoconference.Common.Activity.JoinMeetingActivity

class KeyboardCheckCallback(private val activity: JoinMeetingActivity) : Handler.Callback{
    override fun handleMessage(msg: Message): Boolean {
        if(msg.what == 5050){
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if(!imm.isActive){
                val mHandler = Handler(Looper.getMainLooper())
                mHandler.postDelayed(ShowKeyboardRunnable(activity,1), 500L)
            }
        }
        return false
    }
}
