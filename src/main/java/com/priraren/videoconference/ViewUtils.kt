package com.priraren.videoconference

import android.view.View

/** Call screen root view set-up. */
object ViewUtils {
    /** The screen stays on while the call's views are shown. */
    @JvmStatic
    fun setupRootView(rootView: View) {
        rootView.keepScreenOn = true
    }
}
