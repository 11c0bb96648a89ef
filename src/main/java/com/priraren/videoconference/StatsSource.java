/*
 * Wraps exactly one of a producer or a consumer, with the other left null, and reports whether it
 * is closed and what its stats are, keyed by media kind.
 */
package com.priraren.videoconference;

import io.github.crow_misia.mediasoup.Consumer;
import io.github.crow_misia.mediasoup.Producer;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads a producer's or a consumer's stats as a report under its kind, e.g. {"video": [...]}. */
public final class StatsSource {
    public final Producer producer;
    public final Consumer consumer;

    public StatsSource(Producer producer) {
        this.producer = producer;
        this.consumer = null;
    }

    public StatsSource(Consumer consumer) {
        this.producer = null;
        this.consumer = consumer;
    }

    public boolean isClosed() {
        return producer != null ? producer.isClosed() : consumer.isClosed();
    }

    public JSONObject readStats() throws Exception {
        JSONObject report = new JSONObject();
        if (producer != null) {
            // new JSONArray parses the stats and throws if they are not a JSON array; readStats
            // passes that failure on to its caller.
            report.put(producer.getKind(), new JSONArray(producer.getStats()));
        } else {
            report.put(consumer.getKind(), new JSONArray(consumer.getStats()));
        }
        return report;
    }
}
