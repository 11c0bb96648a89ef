/*
 * Routes incoming protoo notifications by method name into meeting state held in pooled stores,
 * and out to each registered PeerEventHandler, with telemetry spans and warning logs around most
 * steps. The two untyped fields carry different objects depending on which method is used. For
 * notifications they hold a MeetingSession and a consumer map. For the loader factory they hold an
 * Android Context and a data Class. For menu wrapping they hold a Context and a SimpleArrayMap
 * cache, and for broadcast registration a HeadsetReceiver and a ServiceHost. Each method casts
 * these fields itself, so an instance has to be built with the objects that match the methods
 * later called on it.
 */
package com.priraren.videoconference;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;

import io.github.crow_misia.mediasoup.Consumer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply a resource id, a release hook and the intent filter that register() uses; the
 * notification dispatch, loader creation, menu wrapping and receiver registration are shared by
 * all subclasses.
 */
public abstract class BaseProtooNotifier implements SourceFactoryProvider {
    /**
     * Holds a MeetingSession, an Android Context or the current HeadsetReceiver, depending on use;
     * register() and unregister() overwrite it with a new receiver or with null.
     */
    public Object context;
    /**
     * Holds the consumer map, a data Class, a SimpleArrayMap of menu wrappers or a ServiceHost;
     * wrapMenuItem() replaces a null value with a new map.
     */
    public Object attachment;

    public abstract int getResourceId();

    public abstract void onRelease();

    /**
     * Used for notification handling: handleNotification casts the Serializable kept here to a
     * ConcurrentHashMap of consumer entries, so this argument has to be that map or null.
     */
    public BaseProtooNotifier(Object context, Serializable serializable) {
        this.context = context;
        this.attachment = serializable;
    }

    // Dispatches a protoo server notification to the meeting state and the registered handlers.
    public void handleNotification(ProtooRequest notification) throws JSONException {
        JSONObject data = notification.data;

        // A null method would make the string switch below throw NullPointerException before
        // anything else runs.
        String s = notification.method;
        // The first switch only turns method names into indices; the second switch does the work.
        // Unknown names keep -1 and land in its default branch, which reports an error.
        int switchIdx = -1;
        switch (s) {
            case "transcriptionStateChanged":
                switchIdx = 0;
                break;
            case "restartIce":
                switchIdx = 1;
                break;
            case "peerDisplayNameChanged":
                switchIdx = 2;
                break;
            case "consumerLayersChanged":
                switchIdx = 3;
                break;
            case "pubsubMessage":
                switchIdx = 4;
                break;
            case "consumerClosed":
                switchIdx = 5;
                break;
            case "livestreamStarted":
                switchIdx = 6;
                break;
            case "livestreamStopped":
                switchIdx = 7;
                break;
            case "hlsPlayableStateChanged":
                switchIdx = 8;
                break;
            case "consumerPaused":
                switchIdx = 9;
                break;
            case "entryResponded":
                switchIdx = 10;
                break;
            case "recordingStarted":
                switchIdx = 11;
                break;
            case "recordingStopped":
                switchIdx = 12;
                break;
            case "recordingStateChanged":
                switchIdx = 13;
                break;
            case "consumerScore":
                switchIdx = 14;
                break;
            case "livestreamStateChanged":
                switchIdx = 15;
                break;
            case "error":
                switchIdx = 16;
                break;
            case "consumerResumed":
                switchIdx = 17;
                break;
            case "peerModeChanged":
                switchIdx = 18;
                break;
            case "transcriptionText":
                switchIdx = 19;
                break;
            case "dataConsumerClosed":
                switchIdx = 20;
                break;
            case "hlsStateChanged":
                switchIdx = 21;
                break;
            case "activeSpeaker":
                switchIdx = 22;
                break;
            case "producerScore":
                switchIdx = 23;
                break;
            case "participantMediaStateChanged":
                switchIdx = 24;
                break;
            case "peerClosed":
                switchIdx = 25;
                break;
            case "hlsStarted":
                switchIdx = 26;
                break;
            case "hlsStopped":
                switchIdx = 27;
                break;
            case "newPeer":
                switchIdx = 28;
                break;
            case "entryRequested":
                switchIdx = 29;
                break;
            default:
                break;
        }
        // The cast runs before dispatch, so every notification, even an unknown one, needs
        // attachment to be a ConcurrentHashMap or null, or a ClassCastException is thrown.
        ConcurrentHashMap<String, ConsumerEntry> mConsumers = (ConcurrentHashMap) attachment;
        // Same object as data; both names refer to notification.data.
        JSONObject notification2 = notification.data;
        // Cases that use pools or the message channel need context to be a non-null
        // MeetingSession.
        MeetingSession meetingSession2 = (MeetingSession) this.context;
        switch (switchIdx) {
            case 0:
                // AppState.pendingTasks is iterated as the handler list with an ArrayList
                // iterator, so a handler that adds or removes entries while being notified would
                // cause a ConcurrentModificationException.
                for (PeerEventHandler peerEventHandler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                    peerEventHandler.onTranscriptionStateChanged(notification2);
                }
                // Telemetry runs after the handlers, and any failure there, including a missing
                // status key, is only logged as a warning.
                try {
                    VideoSdkTelemetry.getInstance(null, null, null, null, null)
                            .traceAutoComplete("Emitted TRANSCRIPTION_STATE_CHANGED, status : " + notification2.getString("status"),
                                    null, null, SpanStatus.OK, "SUCCESS");
                } catch (Exception e) {
                    // The logger returned here is not kept; the warning goes through the static
                    // logWarning with just the exception message.
                    LogFactory.getLogger("VideoSDK");
                    LogFactory.logWarning(new Object[] {e.getMessage()});
                }
                break;
            case 1: {
                // A missing transportId or iceParameters throws JSONException out of
                // handleNotification before any span is opened or ICE restart attempted.
                String transportId = data.getString("transportId");
                String iceParameters = data.getString("iceParameters");
                StateChain stateChain;
                // The span is opened before the restart so it can be passed in; if tracing fails,
                // stateChain is null and restartIce still runs without it.
                try {
                    HashMap<String, Object> attributes = new HashMap<>();
                    attributes.put("iceParameters", iceParameters);
                    stateChain = VideoSdkTelemetry.getInstance(null, null, null, null, null)
                            .trace("Protoo Noti: restartIce for transportId : " + transportId, attributes, null);
                } catch (Exception e) {
                    LogFactory.getLogger("VideoSDK");
                    LogFactory.logWarning(new Object[] {e.getMessage()});
                    stateChain = null;
                }
                try {
                    AppState.roomManager.restartIce(iceParameters, transportId, stateChain);
                } catch (Exception e) {
                    RemoteLogger.sendLog("Error in handleNotification() :: restartIce \n " + e.getMessage(), "ERROR");
                    LogFactory.dumpStack();
                    if (stateChain != null) {
                        VideoSdkTelemetry.getInstance(null, null, null, null, null)
                                .addAttribute(stateChain, SpanStatus.ERROR, "Error in restartICE() \n " + e.getMessage());
                    }
                }
                break;
            }
            case 2: {
                String peerId = data.getString("peerId");
                String displayName = data.optString("displayName");
                ObjectPool peerInfosPool = meetingSession2.peerInfos;
                // Each pool acquire in this method is followed by a release before the case ends,
                // including when the looked-up entry is absent.
                MapHolder mapHolder = (MapHolder) peerInfosPool.acquire();
                PeerInfo peerInfo = (PeerInfo) mapHolder.map.get(peerId);
                // An unknown peer id only dumps a stack trace; the info packet below is still
                // sent.
                if (peerInfo == null) {
                    LogFactory.dumpStack();
                }
                peerInfosPool.release(mapHolder);
                meetingSession2.messageChannel.send(new DataPacket("info", 0));
                break;
            }
            case 3: {
                String consumerId = data.getString("consumerId");
                // optInt yields 0 for an absent layer, so a notification without layer fields is
                // logged with 0 values instead of failing.
                int spatialLayer = data.optInt("spatialLayer");
                int temporalLayer = data.optInt("temporalLayer");
                ConsumerEntry consumerEntry = mConsumers.get(consumerId);
                // Layer changes for consumers missing from the map are ignored without logging.
                if (consumerEntry == null) {
                    break;
                }
                ObjectPool consumerStatesPool = meetingSession2.consumersStore;
                ConsumersState consumerStateMap = (ConsumersState) consumerStatesPool.acquire();
                ConsumerEntry consumerState = (ConsumerEntry) consumerStateMap.consumers.get(consumerId);
                consumerStatesPool.release(consumerStateMap);
                try {
                    HashMap<String, Object> attributes = new HashMap<>();
                    attributes.put("spatialLayer", Integer.valueOf(spatialLayer));
                    attributes.put("temporalLayer", Integer.valueOf(temporalLayer));
                    RemoteLogger.sendLogWithAttributes("Protoo Noti: consumerLayersChanged for " + consumerId, attributes);
                } catch (Exception e) {
                    LogFactory.getLogger("VideoSDK");
                    LogFactory.logWarning(new Object[] {e.getMessage()});
                }
                break;
            }
            case 4:
                for (PeerEventHandler peerEventHandler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                    // PubSubMessage.fromJson runs inside the loop, so each handler receives its
                    // own parsed message from the same data.
                    peerEventHandler.onChatMessageReceived(PubSubMessage.fromJson(notification2));
                }
                break;
            case 5: {
                String consumerId = data.getString("consumerId");
                // remove both fetches and detaches the entry, so a repeated consumerClosed for the
                // same id finds nothing and ends here.
                ConsumerEntry consumerEntry = mConsumers.remove(consumerId);
                if (consumerEntry == null) {
                    break;
                }
                // The source is disposed and taken off the event bus before the Consumer itself is
                // closed.
                consumerEntry.source.dispose();
                AppState.eventBus.removeSource(consumerEntry.source);
                Consumer consumer = consumerEntry.consumer;
                consumer.close();
                mConsumers.remove(consumerId);
                // Consumer state and the peer's consumerIds are keyed by the value returned by
                // getId(), not by the server's consumerId.
                String consumerCid = consumer.getId();
                ObjectPool consumerStatesPool = meetingSession2.consumersStore;
                ConsumersState consumerStateMap = (ConsumersState) consumerStatesPool.acquire();
                consumerStateMap.consumers.remove(consumerCid);
                consumerStatesPool.release(consumerStateMap);
                ObjectPool peerInfosPool = meetingSession2.peerInfos;
                MapHolder mapHolder = (MapHolder) peerInfosPool.acquire();
                String peerId = consumerEntry.peerId;
                PeerInfo peerInfo = (PeerInfo) mapHolder.map.get(peerId);
                // If the peer has already left, only the consumer state entry is removed.
                if (peerInfo != null) {
                    peerInfo.consumerIds.remove(consumerCid);
                }
                peerInfosPool.release(mapHolder);
                // Handlers are told after both stores have dropped the consumer, so state they
                // read no longer contains it.
                for (PeerEventHandler peerEventHandler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                    peerEventHandler.onConsumerClosed(peerId, consumer.getId());
                }
                try {
                    VideoSdkTelemetry.getInstance(null, null, null, null, null)
                            .traceAutoComplete("Protoo Noti: consumerClosed for" + consumer.getId(), null, null,
                                    SpanStatus.OK, "SUCCESS");
                } catch (Exception e) {
                    LogFactory.getLogger("VideoSDK");
                    LogFactory.logWarning(new Object[] {e.getMessage()});
                }
                break;
            }
            case 6:
                for (PeerEventHandler peerEventHandler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                    peerEventHandler.onLivestreamStarted();
                }
                break;
            case 7:
                for (PeerEventHandler peerEventHandler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                    peerEventHandler.onLivestreamStopped();
                }
                break;
            case 8:
                // Only a true isPlayable is forwarded; a missing key throws JSONException out of
                // handleNotification.
                if (notification2.getBoolean("isPlayable")) {
                    // A fresh payload with status HLS_PLAYABLE and the three URLs is built first;
                    // a missing URL key throws before any handler is called.
                    JSONObject payload = new JSONObject();
                    JsonUtils.put(payload, "status", "HLS_PLAYABLE");
                    JsonUtils.put(payload, "isPlayable", Boolean.valueOf(notification2.getBoolean("isPlayable")));
                    JsonUtils.put(payload, "downstreamUrl", notification2.getString("downstreamUrl"));
                    JsonUtils.put(payload, "livestreamUrl", notification2.getString("livestreamUrl"));
                    JsonUtils.put(payload, "playbackHlsUrl", notification2.getString("playbackHlsUrl"));
                    for (PeerEventHandler peerEventHandler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                        peerEventHandler.onHlsStateChanged(payload);
                    }
                    try {
                        VideoSdkTelemetry.getInstance(null, null, null, null, null)
                                .traceAutoComplete("Protoo Noti: hlsPlayableStateChanged", null, null,
                                        SpanStatus.OK, "SUCCESS");
                    } catch (Exception e) {
                        LogFactory.getLogger("VideoSDK");
                        LogFactory.logWarning(new Object[] {e.getMessage()});
                    }
                }
                break;
            case 9: {
                String consumerId = data.getString("consumerId");
                ConsumerEntry consumerEntry = mConsumers.get(consumerId);
                if (consumerEntry == null) {
                    break;
                }
                Consumer consumer = consumerEntry.consumer;
                // The consumer is paused locally as soon as it is found in the map; notifications
                // for unknown consumers stop at the check above.
                consumer.pause();
                String consumerCid = consumer.getId();
                ObjectPool consumerStatesPool = meetingSession2.consumersStore;
                ConsumersState consumerStateMap = (ConsumersState) consumerStatesPool.acquire();
                if ((ConsumerEntry) consumerStateMap.consumers.get(consumerCid) != null) {
                    "local".equals("remote");
                }
                consumerStatesPool.release(consumerStateMap);
                try {
                    VideoSdkTelemetry.getInstance(null, null, null, null, null)
                            .traceAutoComplete("Protoo Noti: consumerPaused for" + consumerId, null, null,
                                    SpanStatus.OK, "SUCCESS");
                } catch (Exception e) {
                    LogFactory.getLogger("VideoSDK");
                    LogFactory.logWarning(new Object[] {e.getMessage()});
                }
                break;
            }
            case 10: {
                String id = data.getString("id");
                // A missing decision yields a default from optString, while a missing id throws
                // JSONException before any handler runs.
                String decision = data.optString("decision");
                for (PeerEventHandler peerEventHandler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                    peerEventHandler.onEntryResponded(id, decision);
                }
                break;
            }
            case 11:
                for (PeerEventHandler peerEventHandler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                    peerEventHandler.onRecordingStarted();
                }
                break;
            case 12:
                for (PeerEventHandler peerEventHandler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                    peerEventHandler.onRecordingStopped();
                }
                break;
            case 13:
                for (PeerEventHandler peerEventHandler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                    // The status is read again for each handler. With at least one handler, a
                    // missing status throws JSONException outside any try, so no handler is
                    // called. With no handlers, the telemetry try catches that same failure.
                    peerEventHandler.onRecordingStateChanged(notification2.getString("status"));
                }
                try {
                    VideoSdkTelemetry.getInstance(null, null, null, null, null)
                            .traceAutoComplete("Emitted RECORDING_STATE_CHANGED, status : " + notification2.getString("status"),
                                    null, null, SpanStatus.OK, "SUCCESS");
                } catch (Exception e) {
                    LogFactory.getLogger("VideoSDK");
                    LogFactory.logWarning(new Object[] {e.getMessage()});
                }
                break;
            case 14: {
                String consumerId = data.getString("consumerId");
                data.optJSONArray("score");
                ConsumerEntry consumerEntry = mConsumers.get(consumerId);
                if (consumerEntry == null) {
                    break;
                }
                ObjectPool consumerStatesPool = meetingSession2.consumersStore;
                ConsumersState consumerStateMap = (ConsumersState) consumerStatesPool.acquire();
                ConsumerEntry consumerState = (ConsumerEntry) consumerStateMap.consumers.get(consumerId);
                consumerStatesPool.release(consumerStateMap);
                break;
            }
            case 15:
                for (PeerEventHandler peerEventHandler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                    peerEventHandler.onLivestreamStateChanged(notification2.getString("status"));
                }
                try {
                    VideoSdkTelemetry.getInstance(null, null, null, null, null)
                            .traceAutoComplete("Emitted LIVESTREAM_STATE_CHANGED, status : " + notification2.getString("status"),
                                    null, null, SpanStatus.OK, "SUCCESS");
                } catch (Exception e) {
                    LogFactory.getLogger("VideoSDK");
                    LogFactory.logWarning(new Object[] {e.getMessage()});
                }
                break;
            case 16:
                for (PeerEventHandler peerEventHandler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                    // Handlers get the raw error object first; only then is it sent to the remote
                    // log and traced with ERROR status.
                    peerEventHandler.onRoomError(notification2);
                }
                RemoteLogger.sendLog("Error from server \n " + notification2, "ERROR");
                try {
                    HashMap<String, Object> attributes = new HashMap<>();
                    attributes.put("error", notification2);
                    VideoSdkTelemetry.getInstance(null, null, null, null, null)
                            .traceAutoComplete("Emitted `ERROR` Event", attributes, null, SpanStatus.ERROR, "Error from server");
                } catch (Exception e) {
                    LogFactory.getLogger("VideoSDK");
                    LogFactory.logWarning(new Object[] {e.getMessage()});
                }
                break;
            case 17: {
                String consumerId = data.getString("consumerId");
                ConsumerEntry consumerEntry = mConsumers.get(consumerId);
                if (consumerEntry == null) {
                    break;
                }
                Consumer consumer = consumerEntry.consumer;
                // The resumed consumer is looked up in the pooled store by getId(), the same key
                // used when a consumer is closed.
                consumer.resume();
                String consumerCid = consumer.getId();
                ObjectPool consumerStatesPool = meetingSession2.consumersStore;
                ConsumersState consumerStateMap = (ConsumersState) consumerStatesPool.acquire();
                if ((ConsumerEntry) consumerStateMap.consumers.get(consumerCid) != null) {
                    "local".equals("remote");
                }
                consumerStatesPool.release(consumerStateMap);
                try {
                    VideoSdkTelemetry.getInstance(null, null, null, null, null)
                            .traceAutoComplete("Protoo Noti: consumerResumed for" + consumerId, null, null,
                                    SpanStatus.OK, "SUCCESS");
                } catch (Exception e) {
                    LogFactory.getLogger("VideoSDK");
                    LogFactory.logWarning(new Object[] {e.getMessage()});
                }
                break;
            }
            case 18:
                for (PeerEventHandler peerEventHandler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                    peerEventHandler.onPeerModeChanged(notification2);
                }
                try {
                    HashMap<String, Object> attributes = new HashMap<>();
                    attributes.put("error", notification2);
                    VideoSdkTelemetry.getInstance(null, null, null, null, null)
                            .traceAutoComplete("Emitted PEER_MODE_CHANGED", attributes, null, SpanStatus.OK, "SUCCESS");
                } catch (Exception e) {
                    LogFactory.getLogger("VideoSDK");
                    LogFactory.logWarning(new Object[] {e.getMessage()});
                }
                break;
            case 19:
                try {
                    // These reads check that all five fields are present and convertible; any
                    // failure is caught below and no handler receives an event.
                    notification2.getString("participantId");
                    notification2.getString("participantName");
                    notification2.getString("text");
                    notification2.getInt("timestamp");
                    notification2.getString("type");
                    DataPacket event = new DataPacket(13);
                    // One event object is shared by all handlers.
                    for (PeerEventHandler peerEventHandler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                        peerEventHandler.onTranscriptionText(event);
                    }
                } catch (Exception e) {
                    LogFactory.getLogger("VideoSDK");
                    LogFactory.logWarning(new Object[] {e.getMessage()});
                }
                break;
            // These two methods are recognised but do nothing, which keeps them out of the default
            // branch's unknown-method error.
            case 20:
            case 24:
                break;
            case 21:
                for (PeerEventHandler peerEventHandler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                    peerEventHandler.onHlsStateChanged(notification2);
                }
                try {
                    // get accepts any status type; a missing status throws JSONException, which is
                    // caught here like other telemetry failures.
                    VideoSdkTelemetry.getInstance(null, null, null, null, null)
                            .traceAutoComplete("Emitted LIVESTREAM_STATE_CHANGED, status : " + notification2.get("status"),
                                    null, null, SpanStatus.OK, "SUCCESS");
                } catch (Exception e) {
                    LogFactory.getLogger("VideoSDK");
                    LogFactory.logWarning(new Object[] {e.getMessage()});
                }
                break;
            case 22: {
                String peerId = data.getString("peerId");
                // The new speaker is stored in the pooled state before handlers run, so a handler
                // reading that pool sees it.
                ObjectPool speakerPool = meetingSession2.speakerState;
                ActiveSpeakerState activeSpeakerState = (ActiveSpeakerState) speakerPool.acquire();
                activeSpeakerState.activeSpeakerId = peerId;
                speakerPool.release(activeSpeakerState);
                for (PeerEventHandler peerEventHandler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                    peerEventHandler.onActiveSpeakerChanged(peerId);
                }
                break;
            }
            case 23: {
                String producerId = data.getString("producerId");
                data.getJSONArray("score");
                ObjectPool producerStatesPool = meetingSession2.producerStates;
                ConcurrentRegistry concurrentRegistry = (ConcurrentRegistry) producerStatesPool.acquire();
                ProducerDataSource producerDataSource = (ProducerDataSource) concurrentRegistry.entries.get(producerId);
                producerStatesPool.release(concurrentRegistry);
                break;
            }
            case 25: {
                String peerId = data.getString("peerId");
                ObjectPool speakerPool = meetingSession2.speakerState;
                ActiveSpeakerState speakerState = (ActiveSpeakerState) speakerPool.acquire();
                // A speaker slot is cleared only when it holds exactly this id. For example,
                // peerId p1 with activeSpeakerId p1 and secondaryPeerId p2 clears only the active
                // slot, and an empty id clears neither.
                if (!TextUtils.isEmpty(peerId) && peerId.equals(speakerState.activeSpeakerId)) {
                    speakerState.activeSpeakerId = null;
                }
                if (!TextUtils.isEmpty(peerId) && peerId.equals(speakerState.secondaryPeerId)) {
                    speakerState.secondaryPeerId = null;
                }
                speakerPool.release(speakerState);
                ObjectPool peerInfosPool = meetingSession2.peerInfos;
                MapHolder mapHolder = (MapHolder) peerInfosPool.acquire();
                // The peer leaves the map before handlers are told; its consumer entries in the
                // consumers store are not touched here.
                mapHolder.map.remove(peerId);
                peerInfosPool.release(mapHolder);
                StateChain stateChain;
                try {
                    stateChain = VideoSdkTelemetry.getInstance(null, null, null, null, null)
                            .trace("Protoo Noti: peerClosed for " + data.toString(), null, null);
                } catch (Exception e) {
                    LogFactory.getLogger("VideoSDK");
                    LogFactory.logWarning(new Object[] {e.getMessage()});
                    stateChain = null;
                }
                // Each onPeerLeft call gets the span, which is null if tracing failed; the span is
                // marked OK only after every handler has returned.
                for (PeerEventHandler peerEventHandler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                    peerEventHandler.onPeerLeft(peerId, stateChain);
                }
                if (stateChain != null) {
                    try {
                        VideoSdkTelemetry.getInstance(null, null, null, null, null)
                                .addAttribute(stateChain, SpanStatus.OK, "Protoo Noti: peerClosed for " + data + "completed");
                    } catch (Exception e) {
                        LogFactory.getLogger("VideoSDK");
                        LogFactory.logWarning(new Object[] {e.getMessage()});
                    }
                }
                break;
            }
            case 26:
                for (PeerEventHandler peerEventHandler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                    peerEventHandler.onHlsStarted();
                }
                break;
            case 27:
                for (PeerEventHandler peerEventHandler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                    peerEventHandler.onHlsStopped();
                }
                break;
            case 28: {
                // A missing id throws before any state changes; displayName and device are
                // optional.
                String peerId = data.getString("id");
                data.optString("displayName");
                ObjectPool peerInfosPool = meetingSession2.peerInfos;
                MapHolder mapHolder = (MapHolder) peerInfosPool.acquire();
                // A fresh PeerInfo replaces any entry with the same id, so a repeated newPeer
                // resets that peer's consumerIds to an empty set.
                PeerInfo peerInfo = new PeerInfo();
                peerInfo.id = data.optString("id");
                peerInfo.displayName = data.optString("displayName");
                JSONObject device = data.optJSONObject("device");
                // The device fields keep their defaults when device is absent or not an object.
                if (device != null) {
                    peerInfo.deviceFlag = device.optString("flag");
                    peerInfo.deviceName = device.optString("name");
                    peerInfo.deviceVersion = device.optString("version");
                }
                peerInfo.consumerIds = new HashSet<>();
                mapHolder.map.put(peerId, peerInfo);
                peerInfosPool.release(mapHolder);
                // The info packet goes out after the map is updated and before handlers are told.
                meetingSession2.messageChannel.send(new DataPacket("info", 0));
                StateChain stateChain;
                try {
                    stateChain = VideoSdkTelemetry.getInstance(null, null, null, null, null)
                            .trace("Protoo Noti: newPeer for " + data, null, null);
                } catch (Exception e) {
                    LogFactory.getLogger("VideoSDK");
                    LogFactory.logWarning(new Object[] {e.getMessage()});
                    stateChain = null;
                }
                for (PeerEventHandler peerEventHandler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                    // Handlers receive the full data object and the span, which is null if tracing
                    // failed; the span is marked OK after all handlers return.
                    peerEventHandler.onPeerJoined(peerId, data, stateChain);
                }
                if (stateChain != null) {
                    try {
                        VideoSdkTelemetry.getInstance(null, null, null, null, null)
                                .addAttribute(stateChain, SpanStatus.OK, "Protoo Noti: newPeer for " + data + "completed");
                    } catch (Exception e) {
                        LogFactory.getLogger("VideoSDK");
                        LogFactory.logWarning(new Object[] {e.getMessage()});
                    }
                }
                break;
            }
            case 29: {
                String peerId = data.getString("id");
                String name = data.optString("name");
                for (PeerEventHandler peerEventHandler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                    peerEventHandler.onEntryRequested(peerId, name);
                }
                try {
                    // Handlers were called before this block, so a null entryState only skips the
                    // telemetry.
                    StateChain entryState = AppState.roomManager.entryState;
                    HashMap<String, Object> attributes = new HashMap<>();
                    attributes.put("peerId", peerId);
                    attributes.put("name", name);
                    if (entryState != null) {
                        VideoSdkTelemetry.getInstance(null, null, null, null, null)
                                .traceAutoComplete("Protoo Noti: entryRequested", attributes, entryState,
                                        SpanStatus.OK, "SUCCESS");
                    }
                } catch (Exception e) {
                    LogFactory.getLogger("VideoSDK");
                    LogFactory.logWarning(new Object[] {e.getMessage()});
                }
                break;
            }
            default:
                // Only reached for index -1; the unknown method is reported remotely and nothing
                // is thrown, so the caller carries on.
                RemoteLogger.sendLog("Error in handleNotification()  \n  + unknown protoo notification.method ".concat(s), "ERROR");
                LogFactory.dumpStack();
                break;
        }
    }

    @Override
    public ModelLoader createLoader(MultiLoaderFactory glideRegistry) {
        // Here attachment is the requested data Class and context an Android Context; the registry
        // builds one File loader and one Uri loader for that class, and both go into a single
        // ModelDataFetcher.
        Class dataClass = (Class) this.attachment;
        ModelLoader fileLoader = glideRegistry.build(File.class, dataClass);
        ModelLoader uriLoader = glideRegistry.build(Uri.class, dataClass);
        return new ModelDataFetcher((Context) this.context, fileLoader, uriLoader, dataClass);
    }

    public MenuItem wrapMenuItem(MenuItem menuItem) {
        // Plain menu items are returned unchanged. Only SupportMenuItem instances get wrapped.
        if (!(menuItem instanceof SupportMenuItem)) {
            return menuItem;
        }
        SupportMenuItem extendedMenuItem = (SupportMenuItem) menuItem;
        // The cache is created on first use, so attachment has to be null or a SimpleArrayMap when
        // this runs.
        if (((SimpleArrayMap) this.attachment) == null) {
            this.attachment = new SimpleArrayMap();
        }
        // Wrappers are cached per underlying item, so calling twice with the same SupportMenuItem
        // returns the same MenuItemWrapperICS instance.
        MenuItem menuItem2 = (MenuItem) ((SimpleArrayMap) this.attachment).getOrDefault(extendedMenuItem, null);
        if (menuItem2 == null) {
            menuItem2 = new MenuItemWrapperICS((Context) this.context, extendedMenuItem);
            ((SimpleArrayMap) this.attachment).put(extendedMenuItem, menuItem2);
        }
        return menuItem2;
    }

    public void unregister() {
        // context holds the receiver while registered and null otherwise, so calling this again
        // after a successful unregister does nothing.
        HeadsetReceiver receiver = (HeadsetReceiver) this.context;
        if (receiver != null) {
            try {
                ((ServiceHost) this.attachment).appContext.unregisterReceiver(receiver);
            } catch (IllegalArgumentException unused) {
                // The receiver was not registered.
            }
            // Cleared after a successful unregister and after the caught IllegalArgumentException,
            // so the next register() creates a new receiver.
            this.context = null;
        }
    }

    public void register() {
        // Unregistering first stops the same receiver from being registered twice and leaves
        // context null.
        unregister();
        IntentFilter createIntentFilter = createIntentFilter();
        // A filter with no actions leaves nothing registered, and context stays null.
        if (createIntentFilter.countActions() != 0) {
            if ((HeadsetReceiver) this.context == null) {
                // A new HeadsetReceiver bound to this instance is created for each registration.
                this.context = new HeadsetReceiver(this, 0);
            }
            ((ServiceHost) this.attachment).appContext.registerReceiver((HeadsetReceiver) this.context, createIntentFilter);
        }
    }

    /**
     * Called by register() on every registration to get the actions to listen for.
     */
    public abstract IntentFilter createIntentFilter();

    /**
     * Leaves attachment null; wrapMenuItem() creates its cache there on first use.
     */
    public BaseProtooNotifier(Context context) {
        this.context = context;
    }

    public BaseProtooNotifier() {
    }

    /**
     * Used for broadcast registration: the ServiceHost's appContext registers and unregisters the
     * receiver, and context stays null until register() runs.
     */
    public BaseProtooNotifier(ServiceHost serviceHost) {
        this.attachment = serviceHost;
    }
}
