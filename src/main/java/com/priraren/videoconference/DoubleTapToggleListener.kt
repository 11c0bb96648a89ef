/*
 * Turns two quick taps on a call screen into a toggle that shows or hides the top toolbar and the
 * bottom app bar, with slide animations. The listener keeps no tap state of its own. It counts
 * ACTION_UP events in the activity's tapCount, firstTapTime and barsHidden fields and compares the
 * gap between taps with the activity's delayMillis. Mode 0 treats the target as a
 * GroupCallActivity and also resizes the screen-share area between 420 and 500 dp. Any other mode
 * treats it as a OneToOneCallActivity.
 */
package com.priraren.videoconference

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar

import com.priraren.videoconference.GroupCall.Activity.GroupCallActivity
import com.priraren.videoconference.OneToOneCall.OneToOneCallActivity

/**
 * mode decides which activity class target is cast to, so a mismatch fails with ClassCastException
 * on the first finger-up.
 */
class DoubleTapToggleListener(
    @JvmField val target: BaseActivity,
    @JvmField val toolbar: Toolbar,
    @JvmField val mode: Int
) : View.OnTouchListener {

    /**
     * Returns true for every event, down and move included, so the touched view's own touch
     * handling and click listeners do not receive these events.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                // Group call mode
                if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    val call = target as GroupCallActivity
                    // tapCount is reset to 0 after a toggle and to 1 after a late second tap,
                    // so it stays within 0..2 unless something else writes it.
                    call.tapCount++
                    if (call.tapCount == 1) {
                        call.firstTapTime = System.currentTimeMillis()
                    } else if (call.tapCount == 2) {
                        // Example: with delayMillis 300 and a first tap at 1000 ms, a second tap
                        // at 1250 ms (gap 250) toggles the bars, while one at 1400 ms (gap 400)
                        // instead starts a new pair timed from 1400.
                        if ((System.currentTimeMillis() - call.firstTapTime) <= call.delayMillis) {
                            // barsHidden true means the bars are currently hidden. This branch
                            // shows them and shrinks the share area. The next line sets the
                            // toolbar back to VISIBLE.
                            if (call.barsHidden) {
                                toolbar.visibility = View.VISIBLE
                                for (i in 0 until toolbar.childCount) toolbar.getChildAt(i).visibility = View.VISIBLE
                                // The height is converted from dp to pixels, so a density of 2.0
                                // gives 840 px. shareLayout must be non-null or the !! throws.
                                call.shareLayout!!.layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    Math.round(420 * call.resources.displayMetrics.density)
                                )
                                (call.findViewById<View>(R.id.localScreenShareView) as LinearLayout).layoutParams =
                                    LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        Math.round(420 * call.resources.displayMetrics.density)
                                    )
                                // Moves the toolbar 10 px down over 500 ms, and fillAfter keeps it
                                // at that offset once the animation ends; both branches play this
                                // same animation.
                                TranslateAnimation(0f, 0f, 0f, 10f).apply {
                                    duration = 500
                                    fillAfter = true
                                    toolbar.startAnimation(this)
                                }
                                val bottomAppbar = call.findViewById<View>(R.id.bottomAppbar) as LinearLayout
                                bottomAppbar.visibility = View.VISIBLE
                                for (i in 0 until bottomAppbar.childCount)
                                    bottomAppbar.getChildAt(i).visibility = View.VISIBLE
                                // The bar starts one bar-height below its place and slides up into
                                // view over 300 ms.
                                TranslateAnimation(0f, 0f, call.findViewById<View>(R.id.bottomAppbar).height.toFloat(), 0f).apply {
                                    duration = 300
                                    fillAfter = true
                                    call.findViewById<View>(R.id.bottomAppbar).startAnimation(this)
                                }
                            } else {
                                // Each child is hidden individually as well as the toolbar itself,
                                // and the same is done for the bottom bar below.
                                toolbar.visibility = View.GONE
                                for (i in 0 until toolbar.childCount) toolbar.getChildAt(i).visibility = View.GONE
                                // The share area grows to 500 dp (1000 px at density 2.0) in the
                                // space the hidden bars leave free.
                                call.shareLayout!!.layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    Math.round(500 * call.resources.displayMetrics.density)
                                )
                                (call.findViewById<View>(R.id.localScreenShareView) as LinearLayout).layoutParams =
                                    LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        Math.round(500 * call.resources.displayMetrics.density)
                                    )
                                TranslateAnimation(0f, 0f, 0f, 10f).apply {
                                    duration = 500
                                    fillAfter = true
                                    toolbar.startAnimation(this)
                                }
                                val bottomAppbar = call.findViewById<View>(R.id.bottomAppbar) as LinearLayout
                                bottomAppbar.visibility = View.GONE
                                for (i in 0 until bottomAppbar.childCount)
                                    bottomAppbar.getChildAt(i).visibility = View.GONE
                                // Slides the bar down by its own height over 400 ms, and fillAfter
                                // holds it at that offset.
                                TranslateAnimation(0f, 0f, 0f, call.findViewById<View>(R.id.bottomAppbar).height.toFloat()).apply {
                                    duration = 400
                                    fillAfter = true
                                    call.findViewById<View>(R.id.bottomAppbar).startAnimation(this)
                                }
                            }
                            // The flag flips only after a double tap in time, and tapCount is
                            // cleared so the next tap starts a new pair.
                            call.barsHidden = !call.barsHidden
                            call.tapCount = 0
                        } else {
                            // A second tap that comes too late is counted as the first tap of a
                            // new pair.
                            call.tapCount = 1
                            call.firstTapTime = System.currentTimeMillis()
                        }
                    }
                }
                return true
            }
            else -> {
                // One-to-One call mode
                if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    // This mode uses the same double-tap logic with tapCount, delayMillis and
                    // barsHidden, and does no share-area resizing.
                    val call = target as OneToOneCallActivity
                    call.tapCount++
                    if (call.tapCount == 1) {
                        call.firstTapTime = System.currentTimeMillis()
                    } else if (call.tapCount == 2) {
                        if ((System.currentTimeMillis() - call.firstTapTime) <= call.delayMillis) {
                            if (call.barsHidden) {
                                // Apart from the share-area resizing, the animations, durations
                                // and visibility changes here match the group-call branch.
                                toolbar.visibility = View.VISIBLE
                                for (i in 0 until toolbar.childCount) toolbar.getChildAt(i).visibility = View.VISIBLE
                                TranslateAnimation(0f, 0f, 0f, 10f).apply {
                                    duration = 500
                                    fillAfter = true
                                    toolbar.startAnimation(this)
                                }
                                val bottomAppbar = call.findViewById<View>(R.id.bottomAppbar) as LinearLayout
                                bottomAppbar.visibility = View.VISIBLE
                                for (i in 0 until bottomAppbar.childCount)
                                    bottomAppbar.getChildAt(i).visibility = View.VISIBLE
                                TranslateAnimation(0f, 0f, call.findViewById<View>(R.id.bottomAppbar).height.toFloat(), 0f).apply {
                                    duration = 300
                                    fillAfter = true
                                    call.findViewById<View>(R.id.bottomAppbar).startAnimation(this)
                                }
                            } else {
                                toolbar.visibility = View.GONE
                                for (i in 0 until toolbar.childCount) toolbar.getChildAt(i).visibility = View.GONE
                                TranslateAnimation(0f, 0f, 0f, 10f).apply {
                                    duration = 500
                                    fillAfter = true
                                    toolbar.startAnimation(this)
                                }
                                val bottomAppbar = call.findViewById<View>(R.id.bottomAppbar) as LinearLayout
                                bottomAppbar.visibility = View.GONE
                                for (i in 0 until bottomAppbar.childCount)
                                    bottomAppbar.getChildAt(i).visibility = View.GONE
                                TranslateAnimation(0f, 0f, 0f, call.findViewById<View>(R.id.bottomAppbar).height.toFloat()).apply {
                                    duration = 400
                                    fillAfter = true
                                    call.findViewById<View>(R.id.bottomAppbar).startAnimation(this)
                                }
                            }
                            // Same flip and reset as in the group branch.
                            call.barsHidden = !call.barsHidden
                            call.tapCount = 0
                        } else {
                            // A late second tap restarts the timing window from now, as in the
                            // group branch.
                            call.tapCount = 1
                            call.firstTapTime = System.currentTimeMillis()
                        }
                    }
                }
                // This branch also returns true for every event.
                return true
            }
        }
    }
}
