/*
 * Reacts to a stream being enabled or disabled in a group call by matching the event's kind string
 * and updating GroupCallActivity flags and views. Mode 0 handles the local side: it updates the
 * webcam and mic flags and refreshes their icons, and it shows or hides the local screen-share
 * view and sets both share flags. Any other mode ignores enable events and, when a share stream is
 * disabled, takes down the shared-screen views. Mode 0 compares kinds ignoring case, while the
 * other modes need an exact "share".
 */
package com.priraren.videoconference

import android.view.View
import com.priraren.videoconference.GroupCall.Activity.GroupCallActivity
import org.webrtc.VideoTrack

class GroupCallStreamListener(
    @JvmField val activity: GroupCallActivity,
    @JvmField val mode: Int
) : StreamEventListener() {

    override fun onStreamEnabled(c: StreamEvent) {
        when (mode) {
            0 -> {
                if (c.kind.equals("video", ignoreCase = true)) {
                    // Each flag is assigned before the matching icon-update call is made.
                    activity.webcamEnabled = true
                    GroupCallActivity.updateWebcamIcon(activity)
                } else if (c.kind.equals("audio", ignoreCase = true)) {
                    activity.micEnabled = true
                    GroupCallActivity.updateMicIcon(activity)
                } else if (c.kind.equals("share", ignoreCase = true)) {
                    // Shows the local share view and a toast, and then sets both share flags.
                    activity.findViewById<View>(R.id.localScreenShareView).visibility = View.VISIBLE
                    ToastUtils.showToast(activity, activity.getString(R.string.you_started_presenting))
                    // Starting a share sets both isScreenSharing and shareStarted.
                    // Disabling in mode 0 clears both.
                    activity.isScreenSharing = true
                    activity.shareStarted = true
                }
            }
            else -> {
            }
        }
    }

    override fun onStreamDisabled(c: StreamEvent) {
        when (mode) {
            0 -> {
                if (c.kind.equals("video", ignoreCase = true)) {
                    activity.webcamEnabled = false
                    GroupCallActivity.updateWebcamIcon(activity)
                } else if (c.kind.equals("audio", ignoreCase = true)) {
                    activity.micEnabled = false
                    GroupCallActivity.updateMicIcon(activity)
                } else if (c.kind.equals("share", ignoreCase = true)) {
                    activity.findViewById<View>(R.id.localScreenShareView).visibility = View.GONE
                    activity.isScreenSharing = false
                    activity.shareStarted = false
                }
            }
            else -> {
                // Kinds other than "share" are ignored in this mode.
                if (c.kind == "share") {
                    (c.track as VideoTrack)
                    // shareView, shareLayout and screenShareNameText must all be non-null; if one
                    // is null, the !! throws partway through, leaving the views only partly
                    // hidden.
                    activity.shareView!!.removeTrack()
                    activity.shareView!!.visibility = View.GONE
                    activity.shareLayout!!.visibility = View.GONE
                    activity.screenShareNameText!!.visibility = View.GONE
                    activity.findViewById<View>(R.id.tvScreenShareParticipantName).visibility = View.GONE
                    // Only isScreenSharing is cleared here, and shareStarted is left as it
                    // was.
                    activity.isScreenSharing = false
                }
            }
        }
    }
}
