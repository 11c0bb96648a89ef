package com.priraren.videoconference;

import io.github.crow_misia.mediasoup.Producer;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads a producer's stats as a report under its kind, e.g. {"video": [...]}. */
public final class StatsSource {
    public final Producer producer;

    public StatsSource(Producer producer) {
        this.producer = producer;
    }

    public JSONObject readStats() throws Exception {
        JSONObject report = new JSONObject();
        report.put(producer.getKind(), new JSONArray(producer.getStats()));
        return report;
    }
}
