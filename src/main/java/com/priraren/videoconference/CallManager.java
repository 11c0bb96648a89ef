/*
 * Runs one meeting's room client: join posts the media-helper setup and the connection tasks onto
 * a private handler thread, and the messaging store's callbacks post state tasks, server requests
 * and notifications onto that same thread. Producers, consumers and transports live in fields and
 * maps that these posted tasks read and change. The static handle methods answer server requests
 * through a responder. Once closed is set, connect, disconnect and failure callbacks post nothing
 * more; close releases media, then the transports and signalling store, then the producer fields,
 * and stops the thread.
 */
package com.priraren.videoconference;

import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import io.github.crow_misia.mediasoup.Consumer;
import io.github.crow_misia.mediasoup.Device;
import io.github.crow_misia.mediasoup.MediasoupException;
import io.github.crow_misia.mediasoup.Producer;
import io.github.crow_misia.mediasoup.RecvTransport;
import io.github.crow_misia.mediasoup.SendTransport;
import io.github.crow_misia.mediasoup.Transport;

import live.videosdk.rtc.android.ScreenShareService;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The room client of one meeting: the signalling connection, the mediasoup device and its
 * transports, and this device's producers. Its tasks run on its own thread (handler).
 */
public final class CallManager implements MessagingStore.Listener {
    /**
     * Static, so one object is shared by every instance of the class.
     */
    public static JSONObject initConfig = new JSONObject();

    public final Context context;
    public final String roomId;
    public final String peerId;
    public final String displayName;
    public final String token;
    public final String mode = "CONFERENCE";
    public String apiHost;
    public final JSONObject metaData = new JSONObject();
    public final MediaOptions mediaOptions;
    public final JoinOptions joinOptions;
    public final Map<String, Object> customTracks;
    public final MeetingSession session;
    /**
     * Back-pointer given to RoomStateTask and DispatchingRunnable; its callManager is set in the
     * constructor.
     */
    public final PeerHolder holder = new PeerHolder();
    public final Handler handler;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This instance itself, as the messaging store's listener.
     */
    public final MessagingStore.Listener peerListener = this;
    public final ArrayList<PeerConnection.IceServer> iceServers = new ArrayList<>();
    /**
     * Keyed by consumer id; the same concurrent map is handed to the notifier in the constructor.
     */
    public final ConcurrentHashMap<String, ConsumerEntry> consumers = new ConcurrentHashMap<>();
    public final HashMap<String, Object> producers = new HashMap<>();
    public final HashMap<String, Object> producerCallbacks = new HashMap<>();
    /**
     * Disposed first in closeRoom, before the consumers close.
     */
    public final DisposableSet disposables = new DisposableSet();
    public final JSONObject stats = new JSONObject();
    public final JSONObject latestConsumerStats = new JSONObject();
    public Object eventHandler;
    public MessagingStore messagingStore;
    /** The protoo signalling peer of the SDK's own teardown (CloseTransportTask); none here. */
    public SignalingPeer signalingPeer;
    public VideoSdkTelemetry telemetry;
    public StateChain joinSpan;
    public StateChain entryChain;
    public StateChain entryState;
    /** Routes the server's notifications to the room state and the handlers. */
    public final BaseProtooNotifier notifier;
    public PeerConnectionHelper peerConnectionHelper;
    public PeerConnectionFactory peerConnectionFactory;
    public Device device;
    public SendTransport sendTransport;
    public RecvTransport recvTransport;
    public Producer micProducer;
    public Producer webcamProducer;
    public Producer screenShareProducer;
    public AudioTrack audioTrack;
    public VideoTrack videoTrack;
    public VideoTrack screenShareTrack;
    public MediaStreamTrack track;
    public Object micHolder;
    public boolean produce = true;
    public boolean consume = true;
    public boolean producing;
    public boolean videoEnabled;
    /**
     * Set when the connection first opens and cleared by rejoin, so the next opening runs the join
     * again.
     */
    public boolean joined;
    /**
     * Set once by close; afterwards rejoin and the connection callbacks return without posting.
     */
    public boolean closed;
    /**
     * Set before a switch is requested; while set, switchCamera returns at once.
     */
    public boolean switchingCamera;

    CallManager(Context context, String roomId, String displayName, String token, MediaOptions mediaOptions,
                Map<String, Object> customTracks) {
        this.context = context;
        this.roomId = roomId;
        // The first 8 characters of a random UUID, e.g. a UUID starting "3f2a9c1e-" gives the peer
        // id "3f2a9c1e".
        this.peerId = UUID.randomUUID().toString().substring(0, 8);
        this.displayName = displayName;
        this.token = token;
        this.mediaOptions = mediaOptions;
        // Join options start from the mic and camera switches of the media options.
        this.joinOptions = new JoinOptions(mediaOptions.micEnabled, mediaOptions.camEnabled);
        // A null map becomes an empty one, so later lookups such as switchCamera's need no null
        // check.
        this.customTracks = customTracks == null ? new HashMap<>() : customTracks;
        // The holder points back here before the session or any task uses it.
        this.holder.callManager = this;
        this.session = new MeetingSession(this, context, roomId, peerId, displayName);
        // The notifier shares the consumers map; its hooks get fixed answers: resource id 0,
        // nothing on release and an empty intent filter.
        this.notifier = new BaseProtooNotifier(session, consumers) {
            @Override
            public int getResourceId() {
                return 0;
            }

            @Override
            public void onRelease() {
            }

            @Override
            public IntentFilter createIntentFilter() {
                return new IntentFilter();
            }
        };
        // Every room task runs in posting order on this one thread; close stops its looper.
        HandlerThread thread = new HandlerThread("room-client");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /** Sets up the media helper and the signalling connection; the join runs once it is open. */
    public void join() {
        // The state is CONNECTING before any posted task runs.
        session.setConnectionState(ConnectionState.CONNECTING);
        // The three posts run in this order on the one thread, and peerConnectionHelper must
        // already be set when the second runs or it throws.
        handler.post(new MeetingTaskRunnable(this, 5));
        handler.post(() -> {
            peerConnectionHelper.createPeerConnectionFactory(context);
            peerConnectionFactory = peerConnectionHelper.peerConnectionFactory;
        });
        handler.post(new MeetingTaskRunnable(this, 6));
    }

    /** A new signalling connection; the join runs again once it is open. */
    public void rejoin(StateChain span) {
        if (closed) {
            return;
        }
        // Cleared first so that onConnected runs the join again on the new connection.
        joined = false;
        // The old connection's transports close with it, and their producers and consumers.
        closeRoom(span);
        handler.post(new MeetingTaskRunnable(this, 6));
    }

    public void runScheduledTask() {
        // Posts the same join task as onConnected, but without its joined and closed checks.
        handler.post(new RoomStateTask(holder, 3));
    }

    @Override
    public void onConnected() {
        // Only the first opening after creation or a rejoin posts the join; later ones are
        // ignored.
        if (!joined && !closed) {
            joined = true;
            handler.post(new RoomStateTask(holder, 3));
        }
    }

    @Override
    public void onDisconnected() {
        if (!closed) {
            // Disconnects post task kind 1 and failures kind 2, each only while not closed.
            handler.post(new RoomStateTask(holder, 1));
        }
    }

    @Override
    public void onFailed() {
        if (!closed) {
            handler.post(new RoomStateTask(holder, 2));
        }
    }

    @Override
    public void onRequest(ProtooRequest request) {
        // The request is wrapped with kind 21 and runs on the handler thread.
        handler.post(new DispatchTask(21, new RoomStateTask(holder, 21), request));
    }

    @Override
    public void onNotification(String method, JSONObject data) {
        // Notifications run in order on the handler thread; a JSON error goes to the remote log
        // and later notifications still run.
        handler.post(() -> {
            try {
                notifier.handleNotification(new ProtooRequest(0, method, data));
            } catch (JSONException e) {
                RemoteLogger.sendLog("Error in handleNotification() \n " + e.getMessage(), "ERROR");
            }
        });
    }

    /** The server gave a transport new ICE parameters. */
    public void restartIce(String iceParameters, String transportId, StateChain span) throws MediasoupException {
        // Only a transport whose id matches restarts; null transports are skipped, and an unknown
        // id changes nothing.
        for (Transport transport : new Transport[]{sendTransport, recvTransport}) {
            if (transport != null && transport.getId().equals(transportId)) {
                transport.restartIce(iceParameters);
            }
        }
    }

    /** Answers a request of the server. */
    public void handleRequest(ProtooRequest request) {
        // Built and run at once on the calling thread, with a responder bound to the store and
        // this request.
        new DispatchingRunnable(holder, request, new ProtooResponder(messagingStore, request), 8).run();
    }

    public static void handleEnableMic(CallManager callManager, ProtooRequest request, ProtooResponder responder) {
        // The answer goes out first; enabling then only posts a task with no track and no span.
        responder.accept(new JSONObject());
        callManager.enableMic(null, null);
    }

    public static void handleEnableWebcam(CallManager callManager, ProtooRequest request, ProtooResponder responder) {
        responder.accept(new JSONObject());
        callManager.enableWebcam(null, null);
    }

    public static void handlePinStateChanged(CallManager callManager, ProtooRequest request, ProtooResponder responder) {
        // Accepted with an empty body; nothing else changes.
        responder.accept(new JSONObject());
    }

    public static void handleStatsData(CallManager callManager, ProtooResponder responder) {
        // Replies with the stats field's object itself.
        responder.accept(callManager.stats);
    }

    /**
     * Another peer's stream: it is consumed on the receive transport, its stats are kept, and the
     * handlers hear of it once the server has the answer.
     */
    public static void handleNewConsumer(CallManager callManager, ProtooRequest request, ProtooResponder responder) throws MediasoupException {
        JSONObject data = request.data;
        String peerId = data.optString("peerId");
        // A missing appData is sent as the text "{}", otherwise as the object's JSON text.
        String appData = data.optJSONObject("appData") == null ? "{}" : data.optJSONObject("appData").toString();
        // recvTransport must already exist; rtpParameters is passed as text, "null" when absent.
        Consumer consumer = callManager.recvTransport.consume(new MediaEventListener(callManager, 1), data.optString("id"),
                data.optString("producerId"), data.optString("kind"), String.valueOf(data.optJSONObject("rtpParameters")), appData);
        ProducerCallback source = (ProducerCallback) AppState.eventBus.bindProducer(new StatsSource(consumer), data);
        // The listener gets a one-element array holding 0, which it can change in place.
        source.addCallback(new ConsumerStatsListener(callManager, appData, consumer.getKind(), peerId, consumer, new int[]{0}));
        source.start();
        ConsumerEntry entry = new ConsumerEntry(consumer, source, peerId);
        // The consumer is kept under its id both in this client's map and in the session's
        // consumers store.
        callManager.consumers.put(consumer.getId(), entry);
        ObjectPool store = callManager.session.consumersStore;
        ((ConsumersState) store.acquire()).consumers.put(consumer.getId(), entry);
        // release gets the store's value after the change.
        store.release(store.getValue());
        PeerInfo peer = ((PeersState) callManager.session.peersStore.getValue()).map.get(peerId);
        // An unknown peer is skipped; the consumer is still kept.
        if (peer != null) {
            peer.consumerIds.add(consumer.getId());
        }
        // The server is answered only after the consumer is stored, so any exception before this
        // leaves the request without this answer.
        responder.accept(new JSONObject());
        // Each element is cast as it is read, so anything in the list that is not a
        // PeerEventHandler throws here.
        for (PeerEventHandler handler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
            handler.onConsumerAdded(peerId, consumer);
        }
    }

    private JSONObject createWebRtcTransport(boolean producing) throws ProtooException {
        JSONObject request = new JSONObject();
        // A producing transport is never also consuming: producing true sends consuming false, and
        // the reverse.
        JsonUtils.put(request, "forceTcp", false);
        JsonUtils.put(request, "producing", producing);
        JsonUtils.put(request, "consuming", !producing);
        // Blocks until the server answers; a protoo error comes out as ProtooException.
        return JsonUtils.parse(messagingStore.syncRequest("createWebRtcTransport", request));
    }

    public void createSendTransport(StateChain span) throws ProtooException, MediasoupException {
        JSONObject info = createWebRtcTransport(true);
        // The send transport's callbacks: connect sends the DTLS parameters, produce asks the
        // server for the producer id.
        sendTransport = device.createSendTransport(new SendTransport.Listener() {
            @Override
            public void onConnect(Transport transport, String dtlsParameters) {
                connectTransport(transport, dtlsParameters);
            }

            @Override
            public void onConnectionStateChange(Transport transport, String connectionState) {
                Log.d("RoomClient", "send transport " + connectionState);
            }

            @Override
            public String onProduce(Transport transport, String kind, String rtpParameters, String appData) {
                JSONObject request = new JSONObject();
                JsonUtils.put(request, "transportId", transport.getId());
                JsonUtils.put(request, "kind", kind);
                JsonUtils.put(request, "rtpParameters", JsonUtils.parse(rtpParameters));
                JsonUtils.put(request, "appData", JsonUtils.parse(appData));
                try {
                    // The id the server returns becomes the producer's id; a protoo error is
                    // logged here rather than thrown out of the callback.
                    return JsonUtils.parse(messagingStore.syncRequest("produce", request)).optString("id");
                } catch (ProtooException e) {
                    reportProtooError(e);
                    return "";
                }
            }
        }, info.optString("id"), info.optString("iceParameters"), info.optString("iceCandidates"),
                info.optString("dtlsParameters"));
    }

    public void createRecvTransport(StateChain span) throws ProtooException, MediasoupException {
        JSONObject info = createWebRtcTransport(false);
        // The same request with producing false; this transport's callbacks come from
        // RecvTransportListener.
        recvTransport = device.createRecvTransport(new RecvTransportListener(this), info.optString("id"),
                info.optString("iceParameters"), info.optString("iceCandidates"), info.optString("dtlsParameters"));
    }

    private void connectTransport(Transport transport, String dtlsParameters) {
        JSONObject request = new JSONObject();
        JsonUtils.put(request, "transportId", transport.getId());
        JsonUtils.put(request, "dtlsParameters", JsonUtils.parse(dtlsParameters));
        // Not waited on, unlike the transport creation requests.
        messagingStore.request("connectWebRtcTransport", request);
    }

    public void produceAudio(LocalTrackHolder track, StateChain span) {
        // Kind 1 for audio and 0 for video, both run on the handler thread.
        handler.post(new EnableMediaTask(this, track, span, 1));
    }

    public void produceVideo(LocalTrackHolder track, StateChain span) {
        handler.post(new EnableMediaTask(this, track, span, 0));
    }

    public void enableMic(LocalTrackHolder track, StateChain span) {
        produceAudio(track, span);
    }

    public void enableWebcam(LocalTrackHolder track, StateChain span) {
        // Set at once on the calling thread, while disableWebcam clears it on the handler thread.
        videoEnabled = true;
        produceVideo(track, span);
    }

    public void disableMic(StateChain span) {
        handler.post(() -> {
            // The field is cleared first; closeProducer skips null, so a second disable does
            // nothing.
            Producer producer = micProducer;
            micProducer = null;
            closeProducer(producer);
            if (audioTrack != null) {
                // The track is disposed and forgotten; a null one is skipped.
                audioTrack.dispose();
                audioTrack = null;
            }
        });
    }

    public void disableWebcam(StateChain span) {
        handler.post(() -> {
            videoEnabled = false;
            Producer producer = webcamProducer;
            webcamProducer = null;
            closeProducer(producer);
            if (videoTrack != null) {
                videoTrack.dispose();
                videoTrack = null;
            }
        });
    }

    public void enableScreenShare(Intent mediaProjectionData) {
        // Kind 20 carries the projection data to the screen-share task.
        handler.post(new DispatchTask(20, this, mediaProjectionData));
    }

    public void disableScreenShare() {
        handler.post(() -> {
            Producer producer = screenShareProducer;
            screenShareProducer = null;
            closeProducer(producer);
            // The track is cleared and the screen-share service stopped even when there is no
            // helper.
            if (peerConnectionHelper != null) {
                peerConnectionHelper.stopScreenShareCapture();
            }
            screenShareTrack = null;
            context.stopService(new Intent(context, ScreenShareService.class));
        });
    }

    /** The producer ends here and at the server; the local participant loses its stream. */
    private void closeProducer(Producer producer) {
        // Null producers are skipped, so the disable methods can call this when nothing was
        // produced.
        if (producer == null) {
            return;
        }
        producer.close();
        // Removed from the session by id before the server is told; with no messaging store the
        // server request is skipped.
        session.removeProducerId(producer.getId());
        JSONObject request = new JSONObject();
        JsonUtils.put(request, "producerId", producer.getId());
        if (messagingStore != null) {
            messagingStore.request("closeProducer", request);
        }
    }

    /** Moves the camera to the next one. */
    public void switchCamera() {
        handler.post(() -> {
            // The camera is the one of the video track being sent: a custom track's own helper, or this call's.
            LocalTrackHolder custom = (LocalTrackHolder) customTracks.get("videoTrack");
            PeerConnectionHelper camera = custom != null && custom.capturer != null ? custom.capturer : peerConnectionHelper;
            // Nothing happens during a pending switch or without a camera capturer.
            if (switchingCamera || camera == null || camera.cameraCapturer == null) {
                return;
            }
            switchingCamera = true;
            String next = null;
            // The last device differing from the current camera wins; with no current camera, the
            // last back-facing one. E.g. front A, back B, back C with A current gives C, none
            // current gives C, C current gives B.
            for (MediaDevice device : MeetingManager.getVideoDevices()) {
                if (MeetingManager.currentCamera == null || !device.deviceId.equals(MeetingManager.currentCamera.deviceId)) {
                    if (MeetingManager.currentCamera != null || device.facing == CameraFacing.BACK) {
                        next = device.deviceId;
                    }
                }
            }
            MediaDevice target = null;
            // The id is matched back to its device; if none was chosen, target stays null and is
            // still passed to the callback.
            for (MediaDevice device : MeetingManager.getVideoDevices()) {
                if (device.deviceId.equals(next)) {
                    target = device;
                }
            }
            camera.cameraCapturer.switchCamera(new CameraSwitchCallback(this, target, null));
        });
    }

    /** Preferred quality of a remote video stream: "low", "med" or "high". */
    public void updateStreamMode(String consumerId, String quality) {
        // Anything other than "low" or "med", null included, maps to layer 2; e.g. "med" gives 1.
        int layer = "low".equals(quality) ? 0 : "med".equals(quality) ? 1 : 2;
        handler.post(new ConsumerLayersTask(this, consumerId, layer, 2));
    }

    /** Leaves the meeting. */
    public void leave() {
        // Posted, so close runs after the tasks already queued.
        handler.post(this::close);
    }

    /** Ends the meeting for every participant, then leaves. */
    public void end() {
        // The end task is queued before the leave, so it runs first on the handler thread.
        handler.post(new MeetingTaskRunnable(this, 0));
        leave();
    }

    public void releaseMedia(StateChain span) {
        // Producers are closed here, but their fields stay set until releaseProducers.
        for (Producer producer : new Producer[] {micProducer, webcamProducer, screenShareProducer}) {
            if (producer != null) {
                producer.close();
            }
        }
        // Capture, audio source and screen capture stop only when the helper exists.
        if (peerConnectionHelper != null) {
            peerConnectionHelper.stopCapture();
            peerConnectionHelper.disposeAudioSource();
            peerConnectionHelper.stopScreenShareCapture();
        }
    }

    public void releaseProducers() {
        micProducer = null;
        webcamProducer = null;
        screenShareProducer = null;
        producers.clear();
        producerCallbacks.clear();
    }

    public void closeRoom(StateChain span) {
        // Disposables go first, then each consumer with its stats source, then the transports and
        // last the signalling store.
        disposables.dispose();
        for (ConsumerEntry entry : consumers.values()) {
            entry.consumer.close();
            entry.source.dispose();
        }
        consumers.clear();
        if (sendTransport != null) {
            sendTransport.close();
        }
        if (recvTransport != null) {
            recvTransport.close();
        }
        // rejoin posts its connection task only after this returns.
        if (messagingStore != null) {
            messagingStore.close();
        }
    }

    /** Ends a span; a null one (no telemetry) is skipped. */
    public void closeSpan(StateChain span) {
        if (span != null) {
            span.flush();
        }
    }

    /** Stops everything of this meeting on this device. */
    public void close() {
        // A second close returns at once.
        if (closed) {
            return;
        }
        closed = true;
        // Media stops before the room closes, and the producer fields are dropped last.
        releaseMedia(null);
        closeRoom(null);
        releaseProducers();
        // The state and the session's handler hear of the close before this client is removed from
        // AppState.
        session.setConnectionState(ConnectionState.CLOSED);
        session.eventHandler.onRoomClosed();
        AppState.pendingTasks.remove(session.eventHandler);
        // Cleared only while it still points at this client, so a newer client set there is kept.
        if (AppState.roomManager == this) {
            AppState.roomManager = null;
        }
        // quitSafely lets messages already due run, then stops the thread; posts after that are
        // not run.
        handler.getLooper().quitSafely();
    }

    public static void reportError(Throwable error) {
        // These three methods log only the message, not the stack trace.
        LogFactory.logError(error.getMessage());
    }

    public static void logError(Throwable error) {
        LogFactory.logError(error.getMessage());
    }

    public static void logException(Throwable error) {
        LogFactory.logError(error.getMessage());
    }

    public static void reportProtooError(ProtooException error) {
        // The code goes before the message, e.g. code 500 with message "x" logs "protoo 500 x".
        LogFactory.logError("protoo " + error.code + " " + error.getMessage());
    }
}
