/*
 * Each callback checks the kind it was built with, casts its owner to the matching screen or
 * object, and ignores events that kind does not handle. A join wires the local participant's
 * stream listener and the pub-sub topics, joins and leaves change the one-to-one layout or refresh
 * the grid, and a presenter change attaches the shared screen's video track. Kinds 0 and 1 also
 * finish their activity when the room closes and show errors as toasts.
 */
package com.priraren.videoconference

import android.app.Activity
import android.view.View
import com.priraren.videoconference.GroupCall.Activity.GroupCallActivity
import com.priraren.videoconference.OneToOneCall.OneToOneCallActivity
import org.webrtc.VideoTrack

/**
 * A meeting's event listener. Kind 0 drives the group call screen, 1 the one-to-one screen, 2 a
 * room client (a failed request is reported to the meeting) and 4 the group call's video grid.
 */
class CallEventHandler(private val owner: Any, private val kind: Int) {

    fun onMeetingJoined() {
        when (kind) {
            0 -> {
                // The group screen's meeting is nullable, and !! throws if this fires before it is
                // set.
                val activity = owner as GroupCallActivity
                activity.meeting!!.localParticipant.addEventListener(GroupCallStreamListener(activity, 0))
                // The others' raised hands and chat messages show as toasts.
                activity.raiseHandListener = ChatMessageHandler(activity, 0)
                activity.meeting!!.pubSub.subscribe("RAISE_HAND", activity.raiseHandListener)
                activity.chatListener = ChatMessageHandler(activity, 1)
                activity.meeting!!.pubSub.subscribe(activity.getString(R.string.CHAT), activity.chatListener)
            }
            1 -> {
                val activity = owner as OneToOneCallActivity
                activity.meeting.localParticipant.addEventListener(StreamEventHandler(activity, 1))
                activity.chatListener = ChatMessageHandler(activity, 2)
                activity.meeting.pubSub.subscribe("CHAT", activity.chatListener)
                // With nobody else present, the one-person layout applies at once;
                // onParticipantLeft applies it again when the last one leaves.
                if (activity.meeting.participants.isEmpty()) {
                    OneToOneCallActivity.applySingleParticipantLayout(activity)
                }
            }
            // The grid observer refreshes on this join, on participant joins and on leaves.
            4 -> (owner as MeetingObserver).refresh()
        }
    }

    /** The room was closed, by this device or by the one that ended the meeting. */
    fun onMeetingLeft() {
        if (kind == 0 || kind == 1) {
            (owner as Activity).finish()
        }
    }

    fun onParticipantJoined(participant: Participant) {
        when (kind) {
            1 -> {
                val activity = owner as OneToOneCallActivity
                activity.participantName = participant.displayName
                // The avatar text is the name's first character.
                activity.participantNameText.text = participant.displayName.take(1)
                activity.nameText.text = participant.displayName
                participant.addEventListener(activity.uiCallback)
                // The local preview is laid out again once the remote name and listener are set.
                activity.layoutLocalPreview()
            }
            4 -> (owner as MeetingObserver).refresh()
        }
    }

    fun onParticipantLeft(participant: Participant) {
        when (kind) {
            1 -> {
                val activity = owner as OneToOneCallActivity
                // The list is checked after the leave; only when no one remains is the remote view
                // cleared, hidden and the one-person layout applied.
                if (activity.meeting.participants.isEmpty()) {
                    activity.participantTrack = null
                    activity.participantVideoView.removeTrack()
                    activity.participantVideoView.visibility = View.GONE
                    OneToOneCallActivity.applySingleParticipantLayout(activity)
                }
            }
            4 -> (owner as MeetingObserver).refresh()
        }
    }

    /** A remote participant started sharing its screen; null or the local id otherwise. */
    fun onPresenterChanged(participantId: String?) {
        // Kinds other than 0 and 1 ignore presenter changes.
        val meeting = when (kind) {
            0 -> (owner as GroupCallActivity).meeting!!
            1 -> (owner as OneToOneCallActivity).meeting
            else -> return
        }
        // An id not found in participants, null included, ends the handling here.
        val presenter = meeting.participants[participantId] ?: return
        // Only a stream of kind "share" is shown; a presenter with no such stream yet changes
        // nothing.
        val share = presenter.streams.values.firstOrNull { it.kind == "share" } ?: return
        if (kind == 0) {
            val activity = owner as GroupCallActivity
            activity.shareView!!.addTrack(share.track as VideoTrack)
            activity.shareView!!.visibility = View.VISIBLE
            activity.shareLayout!!.visibility = View.VISIBLE
            activity.screenShareNameText!!.text = presenter.displayName
            activity.screenShareNameText!!.visibility = View.VISIBLE
            // The presenter gets its own stream listener, apart from the local participant's
            // listener of kind 0 added at join.
            presenter.addEventListener(GroupCallStreamListener(activity, 1))
        } else {
            val activity = owner as OneToOneCallActivity
            // The one-to-one screen keeps the track and lets updateVideoTracks redraw its views
            // instead of drawing it here.
            activity.screenShareTrack = share.track as VideoTrack
            presenter.addEventListener(StreamEventHandler(activity, 2))
            activity.updateVideoTracks()
        }
    }

    fun onError(error: String?) {
        if (kind == 0 || kind == 1) {
            // Only the two screens show errors, as a toast.
            ToastUtils.showToast(owner as Activity, error)
        }
    }

    fun onRequestFailed() {
        // Only a room client hears of failed requests, and it passes them to its session.
        if (kind == 2) {
            (owner as MeetingSession).onRequestFailed()
        }
    }
}
