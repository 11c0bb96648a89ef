/*
 * Runs one room-lifecycle action on the CallManager held by a PeerHolder, chosen by an integer
 * code. Code 0 closes the call. Code 1 reacts to a disconnect by clearing the session and
 * rejoining. Code 2 reacts to a failure by releasing the local mic, webcam and screen-share
 * producers before rejoining. Any other code joins the room: it loads router capabilities into a
 * new mediasoup Device, creates transports, sends the join request, records the existing peers,
 * and posts MeetingTaskRunnable tasks to the CallManager's handler to turn media on. Listeners in
 * AppState.pendingTasks are notified at each stage, and telemetry spans are recorded around each
 * step.
 */
package com.priraren.videoconference;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import io.github.crow_misia.mediasoup.Device;
import io.github.crow_misia.mediasoup.Producer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import live.videosdk.rtc.android.ScreenShareService;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The action code is fixed at construction, so a given instance always runs the same branch each
 * time it is run.
 */
public final class RoomStateTask implements Runnable {
    /**
     * 0 closes, 1 handles a disconnect, 2 handles a failure, and every other value, negatives
     * included, takes the join branch.
     */
    public final int action;
    /**
     * Every branch casts holder.callManager to CallManager, so run() throws ClassCastException if
     * the holder carries anything else.
     */
    public final PeerHolder holder;

    public RoomStateTask(PeerHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // Close the call unless it has already been closed
                PeerHolder peerHolder = holder;
                // The closed check lets this task run more than once without closing an already
                // closed call a second time.
                if (!((CallManager) peerHolder.callManager).closed) {
                    ((CallManager) peerHolder.callManager).close();
                }
                return;
            }
            case 1: {
                // Signaling disconnected: notify listeners and try to rejoin
                CallManager callManager = (CallManager) holder.callManager;
                // Listeners hear onRoomReconnecting before the session is cleared, so they can
                // react while the old state still exists.
                for (PeerEventHandler listener : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                    listener.onRoomReconnecting();
                }
                // Telemetry errors are caught and only logged, so a tracing failure cannot stop
                // the clear-and-rejoin steps that follow.
                try {
                    VideoSdkTelemetry tracer = callManager.telemetry;
                    if (tracer != null) {
                        tracer.traceAutoComplete("Meeting is in DISCONNECTED State", null, null, SpanStatus.OK, "SUCCESS");
                    }
                } catch (Exception e) {
                    LogFactory logger = LogFactory.getLogger("VideoSDK");
                    logger.error(new Object[]{e.getMessage()});
                }
                // The session is cleared and set to CONNECTING before rejoin is called, so the
                // rejoin starts from an empty session.
                callManager.session.clearState();
                callManager.session.setConnectionState(ConnectionState.CONNECTING);
                callManager.rejoin(null);
                return;
            }
            case 2: {
                // Signaling failed: release all local producers, then try to rejoin
                CallManager callManager = (CallManager) holder.callManager;
                for (PeerEventHandler listener : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                    listener.onRoomReconnecting();
                }
                try {
                    VideoSdkTelemetry tracer = callManager.telemetry;
                    if (tracer != null) {
                        tracer.traceAutoComplete("Meeting is in FAILED State", null, null, SpanStatus.ERROR, "Protoo Connection Failed");
                    }
                } catch (Exception e) {
                    LogFactory logger = LogFactory.getLogger("VideoSDK");
                    logger.error(new Object[]{e.getMessage()});
                }
                // The context is captured here because it is needed later to stop the screen-share
                // service.
                MeetingSession meetingSession = callManager.session;
                Context context = callManager.context;
                meetingSession.clearState();
                meetingSession = callManager.session;
                meetingSession.setConnectionState(ConnectionState.CONNECTING);
                Producer micProducer = callManager.micProducer;
                Map localTracks = callManager.customTracks;
                // Mic teardown happens only when a mic producer exists; the custom-track map may
                // be null and is checked separately.
                if (micProducer != null) {
                    if (callManager.audioTrack != null) {
                        callManager.peerConnectionHelper.disposeAudioSource();
                        callManager.audioTrack = null;
                    }
                    if (localTracks != null) {
                        // A "micTrack" entry is disposed and dropped, while a "mic" entry is first
                        // saved as "oldMicTrack", so that holder stays reachable after the rejoin.
                        if (localTracks.containsKey("micTrack")) {
                            ((LocalTrackHolder) localTracks.get("micTrack")).capturer.disposeAudioSource();
                            localTracks.remove("micTrack");
                        }
                        if (localTracks.containsKey("mic")) {
                            localTracks.put("oldMicTrack", (LocalTrackHolder) localTracks.get("mic"));
                            ((LocalTrackHolder) localTracks.get("mic")).capturer.disposeAudioSource();
                            localTracks.remove("mic");
                        }
                    }
                    Producer producer = callManager.micProducer;
                    if (producer != null) {
                        // A paused producer is resumed before it is closed.
                        if (producer.isPaused()) {
                            callManager.micProducer.resume();
                        }
                        callManager.micProducer.close();
                    }
                    // The stream removal and the onShareStopped calls read the producer id, so
                    // they must run before the field is set to null below.
                    meetingSession.removeStream(callManager.micProducer.getId());
                    for (PeerEventHandler listener : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                        listener.onShareStopped(callManager.micProducer.getId());
                    }
                    callManager.micProducer = null;
                }
                // The webcam follows the mic pattern with "videoTrack", "video" and
                // "oldVideoTrack", but it stops capture instead of disposing an audio source, and
                // it also clears videoEnabled.
                if (callManager.webcamProducer != null) {
                    if (localTracks != null) {
                        if (localTracks.containsKey("videoTrack")) {
                            ((LocalTrackHolder) localTracks.get("videoTrack")).capturer.stopCapture();
                            localTracks.remove("videoTrack");
                        }
                        if (localTracks.containsKey("video")) {
                            localTracks.put("oldVideoTrack", (LocalTrackHolder) localTracks.get("video"));
                            ((LocalTrackHolder) localTracks.get("video")).capturer.stopCapture();
                            localTracks.remove("video");
                        }
                    }
                    if (callManager.videoTrack != null) {
                        callManager.peerConnectionHelper.stopCapture();
                        callManager.videoTrack = null;
                    }
                    callManager.webcamProducer.close();
                    meetingSession.removeStream(callManager.webcamProducer.getId());
                    for (PeerEventHandler listener : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                        listener.onShareStopped(callManager.webcamProducer.getId());
                    }
                    callManager.videoEnabled = false;
                    callManager.webcamProducer = null;
                }
                // Screen share stops its capture, closes and removes the producer, then stops
                // ScreenShareService; a failure to stop the service is only logged.
                if (callManager.screenShareProducer != null) {
                    if (callManager.screenShareTrack != null) {
                        callManager.peerConnectionHelper.stopScreenShareCapture();
                        callManager.screenShareTrack = null;
                    }
                    callManager.screenShareProducer.close();
                    meetingSession.removeStream(callManager.screenShareProducer.getId());
                    for (PeerEventHandler listener : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                        listener.onShareStopped(callManager.screenShareProducer.getId());
                    }
                    callManager.screenShareProducer = null;
                    try {
                        context.stopService(new Intent(context, ScreenShareService.class));
                    } catch (Exception e) {
                        LogFactory.logError(e.getMessage());
                    }
                }
                CallbackRegistry eventBus = AppState.eventBus;
                // Each registered callback is cast to ProducerStatsMonitor and told the connection
                // failed; the loop re-reads the list size on every pass.
                if (eventBus != null && ((ArrayList) eventBus.callbacks).size() > 0) {
                    CallbackRegistry registry = AppState.eventBus;
                    for (int i = 0; i < ((ArrayList) registry.callbacks).size(); i++) {
                        ((ProducerStatsMonitor) ((ArrayList) registry.callbacks).get(i)).onConnectionFailed();
                    }
                }
                // The rejoin comes last, after every local producer has been released and
                // reported.
                callManager.rejoin(null);
                return;
            }
            default: {
                // Join the room
                CallManager callManager = (CallManager) holder.callManager;
                // The handler, options and session are read before the try block so the catch
                // block can still use them.
                Handler handler = callManager.handler;
                JoinOptions mediaOptions = callManager.joinOptions;
                MeetingSession meetingSession = callManager.session;
                LogFactory.ensureInitialized();
                // routerSpan is declared outside the try block so the catch block can mark it as
                // failed if loading the capabilities throws.
                StateChain routerSpan = null;
                try {
                    // A fresh Device is built from the peer connection factory on every join.
                    callManager.device = new Device(callManager.peerConnectionFactory);
                    try {
                        // Tracing is wrapped in its own try block; if it fails, routerSpan stays
                        // null and the join continues untraced.
                        HashMap deviceObject = new HashMap<>();
                        deviceObject.put("device", mediaOptions.deviceInfo.toJson());
                        VideoSdkTelemetry tracer = callManager.telemetry;
                        if (tracer != null) {
                            StateChain joinSpan = callManager.joinSpan;
                            if (joinSpan != null) {
                                routerSpan = tracer.trace("Loading Router Capabilities", deviceObject, joinSpan);
                            }
                        }
                    } catch (Exception e) {
                        LogFactory logger = LogFactory.getLogger("VideoSDK");
                        logger.error(new Object[]{e.getMessage()});
                    }
                    MessagingStore signalingClient = callManager.messagingStore;
                    String capabilities = signalingClient.syncRequest("getRouterRtpCapabilities", new JSONObject());
                    // The reply is parsed as JSON; a malformed reply throws and lands in the outer
                    // catch block.
                    JSONObject routerCapabilities = new JSONObject(capabilities);
                    JSONArray codecs = routerCapabilities.optJSONArray("codecs");
                    JSONArray headerExtensions = routerCapabilities.optJSONArray("headerExtensions");
                    JSONArray filteredExtensions = new JSONArray();
                    // Only extensions with a non-empty uri other than video orientation are kept.
                    // For example, three extensions, one for orientation and one with no uri,
                    // leave one. A missing array yields an empty list.
                    if (headerExtensions != null) {
                        // Drop the video-orientation header extension
                        for (int i = 0; i < headerExtensions.length(); i++) {
                            JSONObject extension = headerExtensions.getJSONObject(i);
                            String uri = extension.optString("uri");
                            if (!uri.isEmpty() && !uri.equals("urn:3gpp:video-orientation")) {
                                filteredExtensions.put(extension);
                            }
                        }
                    }
                    JSONObject capabilitiesObject = new JSONObject();
                    capabilitiesObject.put("codecs", codecs);
                    capabilitiesObject.put("headerExtensions", filteredExtensions);
                    String filteredCapabilities = capabilitiesObject.toString();
                    // The device is loaded with the filtered capabilities, and the capabilities it
                    // reports next are what the join request advertises.
                    callManager.device.load(filteredCapabilities);
                    String rtpCapabilities = callManager.device.getRtpCapabilities();
                    // The router span is completed as OK, with the filtered capabilities JSON
                    // appended to its message.
                    if (routerSpan != null) {
                        callManager.telemetry.addAttribute(routerSpan, SpanStatus.OK, "Router Capabilities Loaded" + filteredCapabilities);
                    }
                    // The router span is finished from here on
                    routerSpan = null;
                    // The produce flag is read once and reused after the join to decide whether to
                    // start local media.
                    boolean produce = callManager.produce;
                    if (produce) {
                        // The send transport is created before the receive transport, and both are
                        // tied to the join span.
                        callManager.createSendTransport(callManager.joinSpan);
                    }
                    if (callManager.consume) {
                        callManager.createRecvTransport(callManager.joinSpan);
                    }
                    // deviceInfo describes the SDK and, through Build, the handset model, brand
                    // and OS release.
                    JSONObject deviceInfo = new JSONObject();
                    deviceInfo.put("sdkType", "android");
                    deviceInfo.put("sdkVersion", "0.1.30");
                    deviceInfo.put("platform", "android");
                    JSONObject userAgent = new JSONObject();
                    userAgent.put("modelName", Build.MODEL);
                    userAgent.put("brand", Build.BRAND);
                    userAgent.put("osVersion", Build.VERSION.RELEASE);
                    deviceInfo.put("deviceUserAgent", userAgent);
                    MessagingStore joinClient = callManager.messagingStore;
                    JSONObject joinRequest = new JSONObject();
                    JsonUtils.put(joinRequest, "displayName", callManager.displayName);
                    JsonUtils.put(joinRequest, "device", mediaOptions.deviceInfo.toJson());
                    JsonUtils.put(joinRequest, "rtpCapabilities", JsonUtils.parse(rtpCapabilities));
                    JsonUtils.put(joinRequest, "deviceInfo", deviceInfo);
                    // sctpCapabilities is sent as an empty string rather than an object.
                    JsonUtils.put(joinRequest, "sctpCapabilities", "");
                    JsonUtils.put(joinRequest, "metaData", callManager.metaData);
                    String joinResponse = joinClient.syncRequest("join", joinRequest);
                    // The state becomes CONNECTED only after the join reply arrives; a DataPacket
                    // tagged "info" with 3000 is then sent on the message channel.
                    meetingSession.setConnectionState(ConnectionState.CONNECTED);
                    meetingSession.messageChannel.send(new DataPacket("info", 3000));
                    // Each returned peer becomes a PeerInfo with an empty producer-id set. A
                    // repeated id overwrites the earlier entry, and a peer without a device object
                    // keeps its device fields unset.
                    JSONArray peers = JsonUtils.parse(joinResponse).optJSONArray("peers");
                    if (peers != null) {
                        for (int i = 0; i < peers.length(); i++) {
                            JSONObject peer = peers.getJSONObject(i);
                            String peerId = peer.optString("id");
                            ObjectPool peersStore = meetingSession.peersStore;
                            // The store's current value is changed in place and then set again,
                            // once per peer, so observers see each addition.
                            Object state = peersStore.getValue();
                            PeersState peersState = (PeersState) state;
                            PeerInfo peerInfo = new PeerInfo();
                            peerInfo.id = peer.optString("id");
                            peerInfo.displayName = peer.optString("displayName");
                            JSONObject peerDevice = peer.optJSONObject("device");
                            if (peerDevice != null) {
                                peerInfo.deviceFlag = peerDevice.optString("flag");
                                peerInfo.deviceName = peerDevice.optString("name");
                                peerInfo.deviceVersion = peerDevice.optString("version");
                            }
                            peerInfo.producerIds = new HashSet<>();
                            // The map is keyed by the peer's "id" field, the same value stored in
                            // peerInfo.id.
                            peersState.map.put(peerId, peerInfo);
                            peersStore.setValue(state);
                            for (PeerEventHandler listener : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                                listener.onPeerJoined(peer.optString("id"), peer, callManager.joinSpan);
                            }
                        }
                    }
                    if (produce) {
                        // The canProduce results are not used here.
                        callManager.device.canProduce("audio");
                        callManager.device.canProduce("video");
                        // Publish the consumers state again
                        ObjectPool consumersStore = meetingSession.consumersStore;
                        Object consumers = consumersStore.getValue();
                        consumersStore.setValue(consumers);
                        boolean micEnabled = mediaOptions.micEnabled;
                        Map localTracks = callManager.customTracks;
                        // With the mic enabled, MeetingTaskRunnable action 2 is posted to start
                        // it; otherwise a pre-created "mic" custom track is disposed and removed
                        // so it is not left open.
                        if (micEnabled) {
                            handler.post(new MeetingTaskRunnable(callManager, 2));
                        } else if (localTracks.containsKey("mic")) {
                            ((LocalTrackHolder) localTracks.get("mic")).capturer.disposeAudioSource();
                            ((LocalTrackHolder) localTracks.get("mic")).track.dispose();
                            localTracks.remove("mic");
                        }
                        if (mediaOptions.webcamEnabled) {
                            // The webcam mirrors the mic: action 3 is posted when enabled,
                            // otherwise a pre-created "video" track is stopped, disposed and
                            // removed.
                            handler.post(new MeetingTaskRunnable(callManager, 3));
                        } else if (localTracks.containsKey("video")) {
                            ((LocalTrackHolder) localTracks.get("video")).capturer.stopCapture();
                            ((LocalTrackHolder) localTracks.get("video")).track.dispose();
                            localTracks.remove("video");
                        }
                    }
                    // The initialized flag is set before listeners get onMeetingStarted.
                    AppState.initialized = true;
                    for (PeerEventHandler listener : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                        listener.onMeetingStarted();
                    }
                    // The join span is marked "Room Joined" only after listeners have received
                    // onMeetingStarted.
                    try {
                        VideoSdkTelemetry tracer = callManager.telemetry;
                        if (tracer != null) {
                            tracer.traceAutoComplete("Emitted `MEETING_JOINED` Event", null, null, SpanStatus.OK, "SUCCESS");
                        }
                        StateChain joinSpan = callManager.joinSpan;
                        if (joinSpan != null) {
                            callManager.telemetry.addAttribute(joinSpan, SpanStatus.OK, "Room Joined");
                        }
                    } catch (Exception e) {
                        LogFactory logger = LogFactory.getLogger("VideoSDK");
                        logger.error(new Object[]{e.getMessage()});
                    }
                } catch (Exception e) {
                    RemoteLogger.sendLog("Error in joinRoom() \n " + e.getMessage(), "ERROR");
                    e.printStackTrace();
                    CallManager.logException(e);
                    String message;
                    // An exception with the message "timeout" gives "Could not join the room:
                    // timeout", while a null or empty message gives the internal-error text.
                    if (TextUtils.isEmpty(e.getMessage())) {
                        message = "Could not join the room, internal error";
                    } else {
                        message = "Could not join the room: " + e.getMessage();
                    }
                    // The session is cleared so no half-joined peers or state stay behind.
                    meetingSession.clearState();
                    // routerSpan is still non-null only if the failure happened after it was
                    // started but before it was completed.
                    if (routerSpan != null) {
                        callManager.telemetry.addAttribute(routerSpan, SpanStatus.ERROR, message);
                    }
                    StateChain joinSpan = callManager.joinSpan;
                    if (joinSpan != null) {
                        callManager.telemetry.addAttribute(joinSpan, SpanStatus.ERROR, message);
                    }
                    // Action 4 is posted to the handler rather than run inline, so it runs after
                    // this task returns.
                    handler.post(new MeetingTaskRunnable(callManager, 4));
                }
                return;
            }
        }
    }
}
