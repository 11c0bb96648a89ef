package com.priraren.videoconference;

import io.github.crow_misia.mediasoup.Producer;

import org.json.JSONArray;
import org.json.JSONException;

public final class ProducerDataSource implements JsonSource {
    public Producer producer;

    /**
     * Returns null when producer.isClosed() is true or the JSON fails to parse. producer must be set
     * first.
     */
    @Override
    public final JSONArray toJson() {
        JSONArray array;
        Producer producer = this.producer;
        try {
            if (producer.isClosed()) {
                array = null;
                return array;
            }
            array = new JSONArray(producer.getStats());
            return array;
        } catch (JSONException e) {
            e.printStackTrace();
            array = null;
        }
        return array;
    }
}
