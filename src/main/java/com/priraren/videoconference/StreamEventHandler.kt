/*
 * Turns stream enable and disable events into UI and media changes on a OneToOneCallActivity, with
 * mode choosing the role: 0 for remote participants, 1 for the local participant, and any other
 * value reacting only to a share stream ending. Video events store or clear the activity's
 * VideoTrack fields and then refresh the views. Audio events either update the mic icon or, once
 * the participants map holds two or more entries, pause the consumer. Share events switch the
 * screen between presenting and the normal layout. Pausing sends a protoo "pauseConsumer" request
 * through the room manager, pauses the consumer locally and records the outcome on a telemetry
 * span.
 */
package com.priraren.videoconference

import android.view.View
import com.priraren.videoconference.OneToOneCall.OneToOneCallActivity
import io.github.crow_misia.mediasoup.Consumer
import org.json.JSONObject
import org.webrtc.VideoTrack

class StreamEventHandler(
    private val activity: OneToOneCallActivity,
    private val mode: Int
) : StreamEventListener() {

    override fun onStreamEnabled(stream: StreamEvent) {
        when (mode) {

            // 0 — Remote participant
            0 -> {
                if (stream.kind.equals("video", ignoreCase = true)) {
                    // With fewer than two participant entries, the refresh is posted 500 ms later
                    // as ActivityRunnable mode 3, which hits its default branch and also sets
                    // remote video streams to "med". With two or more entries, a remote video
                    // stream is ignored here.
                    if (activity.meeting.participants.size < 2) {
                        // The track of a video stream must be a VideoTrack, or the cast throws
                        // ClassCastException.
                        activity.participantTrack = stream.track as VideoTrack
                        activity.uiHandler.postDelayed(ActivityRunnable(activity, 3), 500L)
                    }
                }
                if (stream.kind.equals("audio", ignoreCase = true)) {
                    // With two or more participants, remote audio is paused through pauseConsumer
                    // instead of being shown on the mic icon.
                    if (activity.meeting.participants.size >= 2) {
                        pauseConsumer(stream.consumer)
                    } else {
                        activity.micStatusIcon!!.setImageResource(R.drawable.ic_audio_on)
                        return
                    }
                    return
                }
                return
            }

            // 1 — Local participant
            1 -> {
                if (stream.kind.equals("video", ignoreCase = true)) {
                    activity.isWebcamEnabled = true
                    activity.localTrack = stream.track as VideoTrack
                    activity.updateVideoTracks()
                    OneToOneCallActivity.updateWebcamIcon(activity)
                    return
                }
                if (stream.kind.equals("audio", ignoreCase = true)) {
                    activity.isMicEnabled = true
                    OneToOneCallActivity.updateMicIcon(activity)
                    return
                }
                if (stream.kind.equals("share", ignoreCase = true)) {
                    val track = stream.track as VideoTrack
                    activity.screenShareTrack = track
                    val participantName = activity.participantName
                    if (participantName != null) {
                        // Shows the first character of the name as the local initial, so an empty
                        // participantName would make substring throw.
                        activity.localNameText!!.text = participantName.substring(0, 1)
                    }
                    activity.nameText!!.visibility = View.GONE
                    ToastUtils.showToast(
                        activity,
                        activity.getString(R.string.you_started_presenting)
                    )
                    activity.micStatusIcon!!.visibility = View.GONE
                    // updateVideoTracks runs before isScreenSharing and shareStarted are set, so it
                    // still sees their previous values.
                    activity.updateVideoTracks()
                    activity.isScreenSharing = true
                    activity.shareStarted = true
                    return
                }
                return
            }

            else -> {
                return
            }
        }
    }

    override fun onStreamDisabled(stream: StreamEvent) {
        when (mode) {

            // 0 — Remote participant
            0 -> {
                if (stream.kind.equals("video", ignoreCase = true)) {
                    // Clearing participantTrack before updateVideoViews(false) lets the views
                    // redraw without remote video. With two or more participants, a disabled video
                    // stream changes nothing.
                    if (activity.meeting.participants.size < 2) {
                        val removedTrack = stream.track as VideoTrack
                        activity.participantTrack = null
                        OneToOneCallActivity.updateVideoViews(activity, false)
                        return
                    }
                } else if (stream.kind.equals("audio", ignoreCase = true)) {
                    // A disabled audio stream also goes through pauseConsumer, whose isPaused
                    // check ends the span as ERROR if the consumer is already paused.
                    if (activity.meeting.participants.size >= 2) {
                        pauseConsumer(stream.consumer)
                    } else {
                        activity.micStatusIcon!!.setImageResource(R.drawable.ic_audio_off)
                        return
                    }
                } else {
                    return
                }
            }

            // 1 — Local participant
            1 -> {
                if (stream.kind.equals("video", ignoreCase = true)) {
                    activity.isWebcamEnabled = false
                    val removedTrack = stream.track as VideoTrack
                    activity.localTrack = null
                    OneToOneCallActivity.updateVideoViews(activity, true)
                    OneToOneCallActivity.updateWebcamIcon(activity)
                    return
                }
                if (stream.kind.equals("audio", ignoreCase = true)) {
                    activity.isMicEnabled = false
                    OneToOneCallActivity.updateMicIcon(activity)
                    return
                }
                if (stream.kind.equals("share", ignoreCase = true)) {
                    // The share track is dropped and removed from participantVideoView before
                    // updateVideoViews(true), so the restored layout no longer renders it.
                    activity.screenShareTrack = null
                    activity.participantVideoView.removeTrack()
                    activity.participantVideoView.visibility = View.GONE
                    // With an empty participants map, the single-participant layout is applied
                    // before the views are updated.
                    if (activity.meeting.participants.isEmpty()) {
                        OneToOneCallActivity.applySingleParticipantLayout(activity)
                    }
                    OneToOneCallActivity.updateVideoViews(activity, true)
                    // The initial comes from the local participant's displayName, which must be
                    // non-empty, and the cast throws if localParticipant is not a Participant.
                    activity.localNameText!!.text =
                        (activity.meeting.localParticipant as Participant).displayName.substring(
                            0,
                            1
                        )
                    activity.nameText!!.visibility = View.VISIBLE
                    activity.micStatusIcon!!.visibility = View.VISIBLE
                    // As on enable, updateVideoTracks still sees isScreenSharing and shareStarted
                    // as true, because they are cleared only after it.
                    activity.updateVideoTracks()
                    activity.shareStarted = false
                    activity.isScreenSharing = false
                    return
                }
                return
            }

            // else — Share only
            else -> {
                // Unlike the other branches, this compares kind case-sensitively. It also skips
                // the single-participant layout and writes participantName into nameText instead
                // of changing its visibility.
                if (stream.kind == "share") {
                    activity.screenShareTrack = null
                    activity.participantVideoView.removeTrack()
                    activity.participantVideoView.visibility = View.GONE
                    OneToOneCallActivity.updateVideoViews(activity, true)
                    activity.localNameText!!.text =
                        (activity.meeting.localParticipant as Participant).displayName.substring(
                            0,
                            1
                        )
                    activity.nameText!!.text = activity.participantName
                    activity.micStatusIcon!!.visibility = View.VISIBLE
                    activity.updateVideoTracks()
                    activity.shareStarted = false
                    activity.isScreenSharing = false
                    return
                }
                return
            }
        }
    }

    // Sends a pauseConsumer request for the consumer and reports the outcome to the telemetry
    private fun pauseConsumer(consumer: Consumer) {
        val roomManager = AppState.roomManager
        val meeting = roomManager.session as MeetingSession
        // ensureInitialized runs before any LogFactory.tag or logWarning call below.
        LogFactory.ensureInitialized()
        // span stays null when there is no telemetry or trace throws. Tracing errors are only
        // logged and never block the request.
        var span: StateChain? = null
        try {
            val tracer = roomManager.telemetry
            if (tracer != null) {
                span = tracer.trace("Sending PauseConsumer Request", null, null)
            }
        } catch (e: Exception) {
            LogFactory.tag("VideoSDK")
            LogFactory.logWarning(e.message)
        }
        // When isPaused() is true, no request is sent and the span ends as ERROR with the "already
        // paused" message.
        if (consumer.isPaused()) {
            if (span != null) {
                try {
                    roomManager.telemetry!!.addAttribute(
                        span,
                        SpanStatus.ERROR,
                        "Request of pauseConsumer Failed \n Consumer is already paused"
                    )
                } catch (e: Exception) {
                    LogFactory.tag("VideoSDK")
                    LogFactory.logWarning(e.message)
                }
            }
        } else {
            try {
                // The request body is a JSON object holding only consumerId.
                val peer = roomManager.messagingStore
                val data = JSONObject()
                JsonUtils.put(data, "consumerId", consumer.getId())
                // The request goes out first. If it throws ProtooException, pause() and the
                // store write are skipped.
                peer.syncRequest("pauseConsumer", data)
                // The local consumer is paused only after syncRequest returns without throwing.
                consumer.pause()
                val consumerId = consumer.getId()
                val store = meeting.consumersState
                val state = store.getValue()
                if ((state as ConsumersState).consumers[consumerId] != null) {
                    "local".equals("local")
                }
                store.setValue(state)
                if (span != null) {
                    // OK is recorded only after the request, the local pause and the store write
                    // have all completed.
                    roomManager.telemetry!!.addAttribute(span, SpanStatus.OK, "PauseConsumer Request Sent Successfully")
                }
            } catch (e: ProtooException) {
                // On failure, the error is sent to the remote log, reported to CallManager and
                // passed to meeting.onRequestFailed before the span is marked ERROR with the
                // exception message.
                RemoteLogger.sendLog("error in pauseConsumer() \n ProtooException " + e.message, "ERROR")
                e.printStackTrace()
                CallManager.reportProtooError(e)
                e.message
                meeting.onRequestFailed()
                if (span != null) {
                    roomManager.telemetry!!.addAttribute(
                        span,
                        SpanStatus.ERROR,
                        "Request of pauseConsumer Failed \n ProtooException" + e.message
                    )
                }
            }
        }
    }
}
