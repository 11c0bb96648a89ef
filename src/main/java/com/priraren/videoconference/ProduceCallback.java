/*
 * Files a producer's stats reports into the call's stats JSON under producerStats, with one array
 * for each stream name. It keeps only the reports that arrive while the counter is a multiple of
 * five. The call is found either through a screen-share task's peer or as the owner itself. The
 * counter lives in an array, so the count persists across calls and is visible to whoever passed
 * the array in.
 */
package com.priraren.videoconference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps every fifth stats report of this device's producer on the call, in the history
 * under producerStats and the stream's name (kind 0 and 1 "audio", 2 "video",
 * 3 "share").
 */
public final class ProduceCallback implements StatsListener {
    public final Object owner;
    public final int[] counter;
    public final int kind;

    public ProduceCallback(Object owner, int[] counter, int kind) {
        this.owner = owner;
        this.counter = counter;
        this.kind = kind;
    }

    @Override
    public void onStatsChanged(JSONObject statsReport) {
        // Any owner other than a ScreenShareTask must be a CallManager, or the cast throws.
        CallManager callManager = owner instanceof ScreenShareTask ? ((ScreenShareTask) owner).peer : (CallManager) owner;
        String name = kind < 2 ? "audio" : kind == 2 ? "video" : "share";
        try {
            // Only the report's first key is read and taken as the media kind whose array of
            // reports is copied.
            String mediaKind = statsReport.keys().next();
            JSONArray reports = statsReport.getJSONArray(mediaKind);
            if (!callManager.stats.has("producerStats")) {
                JsonUtils.put(callManager.stats, "producerStats", new JSONObject());
            }
            JSONObject producerStats = callManager.stats.getJSONObject("producerStats");
            if (!producerStats.has(name)) {
                JsonUtils.put(producerStats, name, new JSONArray());
            }
            // With the counter at 0, 5, 10 and so on, every entry of the report is appended; the
            // calls in between add nothing, though the empty containers above are still created.
            if (counter[0] % 5 == 0) {
                for (int i = 0; i < reports.length(); i++) {
                    producerStats.getJSONArray(name).put(reports.getJSONObject(i));
                }
            }
            // A JSONException thrown above skips this increment, so a failed report doesn't
            // advance the sampling.
            counter[0]++;
        } catch (JSONException e) {
            RemoteLogger.sendLog("error in producer :: onStatsChanged \n " + e.getMessage(), "DEBUG");
        }
    }
}
