/*
 * Asks the signalling server to move one consumer to the given spatial and temporal layers, using
 * a blocking request whose body carries the consumer id and both layer numbers. On a
 * ProtooException the error goes to the remote log, the stack trace, the manager's error log and
 * the session. After a successful request the consumers registry is acquired and then released.
 */
package com.priraren.videoconference;

import org.json.JSONObject;

public final class ConsumerLayersTask implements Runnable {
    public final CallManager owner;
    public final String consumerId;
    public final int spatialLayer;
    public final int temporalLayer;

    public ConsumerLayersTask(CallManager owner, String consumerId, int spatialLayer, int temporalLayer) {
        this.owner = owner;

        this.consumerId = consumerId;
        this.spatialLayer = spatialLayer;
        this.temporalLayer = temporalLayer;
    }

    @Override
    public final void run() {
        String consumer = this.consumerId;
        int spatial = this.spatialLayer;
        int temporal = this.temporalLayer;
        CallManager callManager = this.owner;
        MeetingSession meetingSession = callManager.session;
        try {
            MessagingStore messagingStore = callManager.messagingStore;

            JSONObject layersRequest = new JSONObject();
            JsonUtils.put(layersRequest, "consumerId", consumer);
            JsonUtils.put(layersRequest, "spatialLayer", Integer.valueOf(spatial));
            JsonUtils.put(layersRequest, "temporalLayer", Integer.valueOf(temporal));
            // syncRequest is synchronous, so the registry steps below run only after it returns
            // without throwing.
            messagingStore.syncRequest("setConsumerPreferredLayers", layersRequest);

            Object registry = meetingSession.consumersState.acquire();
            ((ConsumersState) registry).consumers.get(consumer);
            // Each acquire is paired with a release of the same object it returned.
            meetingSession.consumersState.release(registry);
        } catch (ProtooException exception) {

            RemoteLogger.sendLog("Error in setConsumerPreferredLayers() \n ProtooException " + exception.getMessage(), "ERROR");

            exception.printStackTrace();
            CallManager.logError(exception);
            meetingSession.onError();
        }
    }
}
