/*
 * Shows one row per participant, with this device's participant at position 0 and the list's
 * entries shifted by one. Each bind resets the camera and mic icons, replays the participant's
 * current streams through a TrackStateListener and registers that listener for later stream
 * changes.
 */
package com.priraren.videoconference

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The participants sheet: this device's participant first, then the listed ones, with their camera and mic state. */
class ParticipantsAdapter(
    private val participants: List<*>?,
    private val meeting: MeetingSession,
    private val context: Context
) : RecyclerView.Adapter<ParticipantViewHolder>() {
    var isVideoOn = false
    var isAudioOn = false

    /**
     * The extra row is the local participant, so a null list still gives one row and position 0 is
     * the only one bound.
     */
    override fun getItemCount() = (participants?.size ?: 0) + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ParticipantViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_participant, parent, false)
    )

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        val participant =
            if (position == 0) meeting.localParticipant else participants!![position - 1] as Participant
        holder.nameText.text =
            if (participant.isLocal) participant.displayName + " (" + context.getString(R.string.you) + ")"
            else participant.displayName
        // Holders are reused, so both icons start as off before this participant's streams are
        // applied.
        holder.webcamIcon.setImageResource(R.drawable.ic_webcam_off_style)
        holder.micIcon.setImageResource(R.drawable.ic_mic_off_style)
        val listener = TrackStateListener(0, holder, this)
        participant.streams.values.forEach { listener.onStreamEnabled(it) }
        participant.addEventListener(listener)
    }
}

class ParticipantViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val nameText: TextView = view.findViewById(R.id.tvName)
    val webcamIcon: ImageView = view.findViewById(R.id.ivWebcamStatus)
    val micIcon: ImageView = view.findViewById(R.id.ivMicStatus)
}
