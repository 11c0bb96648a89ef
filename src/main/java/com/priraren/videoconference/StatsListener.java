package com.priraren.videoconference;

import org.json.JSONObject;

/** Gets a media stream's stats report, by kind, each time it is read. */
public interface StatsListener {
    void onStatsChanged(JSONObject statsReport);
}
