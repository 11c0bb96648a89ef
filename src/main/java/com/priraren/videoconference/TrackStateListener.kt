/*
 * Turns stream enable and disable events into UI changes for one participant. The constructor's
 * mode decides how the two untyped references are cast. Mode 0 treats them as a
 * ParticipantViewHolder and a ParticipantsAdapter, swapping webcam and mic icons and recording the
 * state on the adapter. Any other mode treats them as a VideoView and an ImageView, attaching or
 * detaching the video track and swapping the audio icon. Both callbacks match kind without regard
 * to case, so "Video" counts as video, and a kind that is neither video nor audio changes nothing.
 */
package com.priraren.videoconference

import android.view.View
import android.widget.ImageView
import live.videosdk.rtc.android.VideoView
import org.webrtc.VideoTrack

// Mode 0 updates a participant row's icons; other modes drive a video view and an audio icon.
class TrackStateListener(
    val STATE_PARTICIPANT_ADAPTER: Int,
    val viewHolder: Any?,
    val adapter: Any?,
) : StreamEventListener() {
    override fun onStreamEnabled(stream: StreamEvent) {
        when (STATE_PARTICIPANT_ADAPTER) {
            0 -> {
                run {
                    val kind = stream.kind
                    val isVideo = kind.equals("video", ignoreCase = true)

                    val participantsAdapter = adapter as ParticipantsAdapter?
                    val pvh = viewHolder as ParticipantViewHolder?

                    if (isVideo) {
                        pvh!!.webcamIcon.setImageResource(R.drawable.ic_webcam_on_style)
                        // isVideoOn and isAudioOn are fields of the adapter, not of the row, so
                        // each event overwrites whatever the previous event set.
                        participantsAdapter!!.isVideoOn = true
                    }
                    if (kind.equals("audio", ignoreCase = true)) {
                        pvh!!.micIcon.setImageResource(R.drawable.ic_mic_on_style)
                        participantsAdapter!!.isAudioOn = true
                    }
                }
            }

            else -> {
                val kind = stream.kind

                if (kind.equals("video", ignoreCase = true)) {
                    // The casts and !! throw if the references passed in do not fit this mode; a
                    // null viewHolder, for example, raises a NullPointerException.
                    val videoView = viewHolder as VideoView?
                    videoView!!.visibility = View.VISIBLE
                    // The view is made visible before the track is added, and this cast fails for
                    // a track that is not a VideoTrack.
                    val track = stream.track as VideoTrack
                    videoView.addTrack(track)
                } else if (kind.equals("audio", ignoreCase = true)) {
                    val iconView = adapter as ImageView?
                    iconView!!.setImageResource(R.drawable.ic_audio_on)
                }
            }
        }
    }

    override fun onStreamDisabled(stream: StreamEvent) {
        when (STATE_PARTICIPANT_ADAPTER) {
            0 -> run {
                val kind = stream.kind
                val isVideo = kind.equals("video", ignoreCase = true)

                val participantsAdapter = adapter as ParticipantsAdapter?
                val pvh = viewHolder as ParticipantViewHolder?

                if (isVideo) {
                    pvh!!.webcamIcon.setImageResource(R.drawable.ic_webcam_off_style)
                    participantsAdapter!!.isVideoOn = false
                }
                if (kind.equals("audio", ignoreCase = true)) {
                    pvh!!.micIcon.setImageResource(R.drawable.ic_mic_off_style)
                    participantsAdapter!!.isAudioOn = false
                }
            }

            else -> {
                val kind = stream.kind
                if (kind.equals("video", ignoreCase = true)) {
                    val track = stream.track as VideoTrack
                    val videoView = viewHolder as VideoView?
                    videoView!!.removeTrack()
                    videoView.visibility = View.GONE
                } else if (kind.equals("audio", ignoreCase = true)) {
                    val iconView = adapter as ImageView?
                    iconView!!.setImageResource(R.drawable.ic_audio_off)
                }
            }
        }
    }
}
