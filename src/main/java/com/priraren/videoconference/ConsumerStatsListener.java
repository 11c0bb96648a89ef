/*
 * Collects WebRTC stats for one remote consumer each time stats are reported. Each update's
 * reports for the consumer's kind replace its entry in the owner's latest-stats map. Some updates
 * are also appended to a history nested as consumerStats, then consumer id, then a stream key. The
 * counter sits in a one-element array, so its value persists across calls and is shared with
 * whoever supplied the array.
 */
package com.priraren.videoconference;

import io.github.crow_misia.mediasoup.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConsumerStatsListener implements StatsListener {
    public final CallManager owner;
    public final String shareJson;
    public final String shareKind;
    public final String consumerId;
    public final Consumer consumer;
    public final int[] frameCounter;

    public ConsumerStatsListener(CallManager owner, String shareJson, String shareKind, String consumerId, Consumer consumer, int[]frameCounter) {
        this.owner = owner;

        this.shareJson = shareJson;
        this.shareKind = shareKind;
        this.consumerId = consumerId;
        this.consumer = consumer;
        this.frameCounter = frameCounter;
    }

    @Override
    public final void onStatsChanged(JSONObject statsReport) {
        Consumer mediaConsumer = this.consumer;
        String peerKey = this.consumerId;
        CallManager callManager = this.owner;
        try {
            String statsKey = this.shareKind;

            // Example: shareKind "audio" with a "share" key in shareJson gives "shareAudio",
            // "video" gives "share", and without that key the kind is used unchanged.
            if (new JSONObject(this.shareJson).has("share")) {
                statsKey = statsKey.equals("audio") ? "shareAudio" : "share";
            }
            // Each missing level is created before the append, so the first kept report never
            // meets a missing key.
            if (!callManager.stats.has("consumerStats")) {
                JsonUtils.put(callManager.stats, "consumerStats", new JSONObject());
            }
            if (!callManager.stats.getJSONObject("consumerStats").has(peerKey)) {
                JsonUtils.put(callManager.stats.getJSONObject("consumerStats"), peerKey, new JSONObject());
            }
            if (!callManager.stats.getJSONObject("consumerStats").getJSONObject(peerKey).has(statsKey)) {
                JsonUtils.put(callManager.stats.getJSONObject("consumerStats").getJSONObject(peerKey), statsKey, new JSONArray());
            }
            // getJSONArray throws when the report lacks this kind; the catch then logs it and the
            // counter is not advanced.
            JSONArray reports = statsReport.getJSONArray(mediaConsumer.getKind());
            JsonUtils.put(callManager.latestConsumerStats, mediaConsumer.getId(), reports);
            int index = 0;
            // Only every fifth stats update is kept in the history
            while (index < reports.length()) {
                JSONObject report = reports.getJSONObject(index);
                if (this.frameCounter[0] % 5 == 0) {
                    callManager.stats.getJSONObject("consumerStats").getJSONObject(peerKey).getJSONArray(statsKey).put(report);
                }
                index++;
            }
            // The counter rises once per update, not once per report, so at counts 0, 5 and 10
            // every report of that update is kept, and at 1 to 4 none are.
            this.frameCounter[0]++;
        } catch (JSONException e) {
            RemoteLogger.sendLog("error in onNewConsumer :: onStatsChanged \n " + e.getMessage(), "DEBUG");

            e.printStackTrace();
        }
    }
}
