/*
 * Pages the meeting's participants into the activity's video grid pager. refresh rebuilds a flat
 * tile list from the session, local participant first, and getItemCount turns that list into pages
 * of pageSize. Each bind rebuilds a page's tiles from scratch and attaches a fresh
 * TrackStateListener to every participant on it.
 */
package com.priraren.videoconference

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priraren.videoconference.GroupCall.Activity.GroupCallActivity
import live.videosdk.rtc.android.VideoView

/**
 * The group call's video grid on view_pager_video_grid: the local participant, then the others,
 * pageSize tiles to a page. Each tile shows the participant's video and mic state.
 */
class MeetingObserver(private val activity: GroupCallActivity) :
    RecyclerView.Adapter<MeetingObserver.PageHolder>() {
    var meeting: MeetingSession? = null
    var pageSize = 4
    val tiles = ArrayList<Participant>()

    init {
        // The adapter installs itself on construction, so the activity's pager must already exist
        // by then.
        activity.videoGridPager!!.adapter = this
    }

    fun refresh() {
        tiles.clear()
        // With no meeting the list stays empty, and the grid shows no pages.
        meeting?.let {
            tiles.add(it.localParticipant)
            tiles.addAll(it.participants.values)
        }
        notifyDataSetChanged()
    }

    /**
     * Ceiling division: 9 tiles with pageSize 4 gives (9+3)/4 = 3 pages, the last holding one
     * tile; 0 tiles gives 0 pages.
     */
    override fun getItemCount() = (tiles.size + pageSize - 1) / pageSize

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val page = LinearLayout(parent.context)
        page.orientation = LinearLayout.VERTICAL
        page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return PageHolder(page)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = holder.itemView as LinearLayout
        // Pages are recycled, so the old tiles are dropped before this page's slice is added.
        page.removeAllViews()
        val end = minOf(tiles.size, (position + 1) * pageSize)
        for (participant in tiles.subList(position * pageSize, end)) {
            val tile = LayoutInflater.from(activity).inflate(R.layout.item_participant_tile, page, false)
            // Height 0 with weight 1 splits the page evenly among its tiles, so a full page of 4
            // gives each tile a quarter.
            tile.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
            tile.findViewById<TextView>(R.id.tvParticipantName).text = participant.displayName
            val listener = TrackStateListener(
                1,
                tile.findViewById<VideoView>(R.id.participantVideoView),
                tile.findViewById<ImageView>(R.id.ivMicStatus)
            )
            // Grid listeners tagged 1 from an earlier bind are removed first, so rebinding doesn't
            // stack listeners that keep feeding recycled tiles.
            participant.listeners.removeAll { it is TrackStateListener && it.STATE_PARTICIPANT_ADAPTER == 1 }
            participant.addEventListener(listener)
            // Streams the participant already has are replayed so the new tile shows them without
            // waiting for the next event.
            participant.streams.values.forEach { listener.onStreamEnabled(it) }
            page.addView(tile)
        }
    }

    class PageHolder(view: View) : RecyclerView.ViewHolder(view)
}
