/*
 * Each case unpacks a holder from payload and acts on its state. Kinds 15 and 16 fan a chat or
 * pub/sub message out to listeners. Kind 20 checks the media device and send transport, starts the
 * screen-share foreground service and schedules the share task. Kind 21 handles a signalling
 * request and the join-approval reply, and kinds 23 and 24 close or write the WebSocket. Telemetry
 * spans wrap the share and approval steps; a failure in telemetry is logged as a warning and does
 * not stop the work. Unlisted kinds do nothing.
 */
package com.priraren.videoconference;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import io.github.crow_misia.mediasoup.Device;
import io.github.crow_misia.mediasoup.MediasoupException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import live.videosdk.rtc.android.ScreenShareService;

import okhttp3.WebSocket;

import org.json.JSONObject;
import org.webrtc.MediaStreamTrack;

/**
 * Runs one of the meeting's callbacks chosen by kind (the libraries' kinds are in
 * LibraryDispatchTask). payload and extra are cast to whatever that kind expects, so a mismatched
 * pair throws ClassCastException.
 */
public final class DispatchTask implements Runnable {

    public final Object payload;
    public final Object extra;
    public final int kind;

    public DispatchTask(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Span for the entryResponded notification; only case 21 sets it.
        StateChain chain = null;
        switch (kind) {
            case 15: {
                PeerEventHandler peerEventHandler = (PeerEventHandler) payload;
                MeetingSession meetingSession2 = (MeetingSession) peerEventHandler.owner;
                ArrayList listeners = (ArrayList) meetingSession2.chatListeners;
                // Listeners are called in list order on the current thread, so an exception from
                // one stops delivery to the rest.
                Iterator it2 = listeners.iterator();
                while (it2.hasNext()) {
                    ((ChatListener) it2.next()).onMessage((JSONObject) extra);
                }
                return;
            }

            case 16: {
                PeerEventHandler peerEventHandler2 = (PeerEventHandler) payload;
                PubSub pubSubManager2 = (PubSub) peerEventHandler2.owner;
                HashMap subscriptions = pubSubManager2.subscriptions;
                PubSubMessage message = (PubSubMessage) extra;
                // Listeners are looked up by the message's topic; a topic with no list delivers
                // nothing.
                List collection2 = (List) subscriptions.get(message.topic);
                if (collection2 != null) {
                    Iterator it3 = collection2.iterator();
                    while (it3.hasNext()) {
                        MessageListener listener = (MessageListener) it3.next();
                        listener.onMessageReceived(message);
                    }
                    return;
                }
                return;
            }

            case 20: {
                Intent newIntent = (Intent) extra;
                CallManager callManager2 = (CallManager) payload;
                MeetingSession meetingSession3 = callManager2.session;
                Context context = callManager2.context;
                LogFactory.debug();
                StateChain[] stateChains = {null};
                StateChain[] stateChains2 = {null};

                // Root span for the whole enable. It stays null when telemetry is absent or trace
                // throws, every later span update checks it, and so screen sharing proceeds
                // without telemetry.
                StateChain rootChain = null;
                try {
                    VideoSdkTelemetry telemetry2 = callManager2.telemetry;
                    if (telemetry2 != null) {
                        rootChain = telemetry2.trace("enableScreenShare() Calling Without LocalTrackHolder", null, null);
                    }
                } catch (Exception e6) {
                    // A telemetry error only logs a warning, so it never stops the share attempt.
                    LogFactory log = LogFactory.tag("VideoSDK");
                    Object[] objArr = {e6.getMessage()};
                    log.getClass();
                    LogFactory.logWarning(objArr);
                }

                // Span of the foreground service start; cleared once it has been closed as OK
                StateChain foregroundChain = null;
                // Each failed precondition logs remotely, marks the root span as an error and
                // breaks out of the labelled try. That skips the catch block and falls through to
                // the state update after it.
                enableShare:
                try {
                    // A share producer that is already present ends the attempt here.
                    if (callManager2.screenShareProducer != null) {
                        RemoteLogger.sendLog("Error in enableScreenShare() \n ShareProducer is not null", "ERROR");
                        if (rootChain != null) {
                            callManager2.telemetry.addAttribute(rootChain, SpanStatus.ERROR, "ShareProducer Found");
                        }
                        break enableShare;
                    }

                    // The checks run in order: device present, device loaded, device able to
                    // produce video, then a send transport present.
                    Device device = callManager2.device;
                    if (device == null) {
                        RemoteLogger.sendLog("Error in enableScreenShare() \n MediaSoup device not found", "ERROR");
                        LogFactory.markError();
                        if (rootChain != null) {
                            callManager2.telemetry.addAttribute(rootChain, SpanStatus.ERROR, "MediaSoup device not found");
                        }
                        break enableShare;
                    }

                    if (!device.isLoaded()) {
                        RemoteLogger.sendLog("Error in enableScreenShare() \n MediaSoup device not loaded", "ERROR");
                        LogFactory.markError();
                        if (rootChain != null) {
                            callManager2.telemetry.addAttribute(rootChain, SpanStatus.ERROR, "MediaSoup device not loaded");
                        }
                        break enableShare;
                    }

                    if (!callManager2.device.canProduce("video")) {
                        RemoteLogger.sendLog("Error in enableScreenShare() \n MediaSoup device cannot produce video", "ERROR");
                        LogFactory.markError();
                        if (rootChain != null) {
                            callManager2.telemetry.addAttribute(rootChain, SpanStatus.ERROR, "MediaSoup device cannot produce video");
                        }
                        break enableShare;
                    }

                    if (callManager2.sendTransport == null) {
                        RemoteLogger.sendLog("Error in enableScreenShare() \n SendTransport null ", "ERROR");
                        LogFactory.markError();
                        if (rootChain != null) {
                            callManager2.telemetry.addAttribute(rootChain, SpanStatus.ERROR, "SendTransport doesn't ready");
                        }
                        break enableShare;
                    }

                    StateChain stateChain2;
                    try {
                        // The foreground-service span is a child of the root span and is opened
                        // only when a root span exists.
                        stateChain2 = rootChain != null
                                ? callManager2.telemetry.trace("ForegroundService Started", null, rootChain)
                                : null;
                    } catch (Exception e7) {
                        LogFactory LOG2 = LogFactory.tag("VideoSDK");
                        Object[] p3 = {e7.getMessage()};
                        LOG2.getClass();
                        LogFactory.logWarning(p3);
                        stateChain2 = null;
                    }

                    foregroundChain = stateChain2;
                    context.startService(new Intent(context, ScreenShareService.class));
                    if (stateChain2 != null) {
                        try {
                            callManager2.telemetry.addAttribute(stateChain2, SpanStatus.OK, "ForegroundService Ended");
                            // Clearing the reference after marking the span OK keeps the catch
                            // block from also marking it as failed.
                            foregroundChain = null;
                        } catch (Exception e8) {
                            LogFactory LOG7 = LogFactory.tag("VideoSDK");
                            Object[] p7 = {e8.getMessage()};
                            LOG7.getClass();
                            LogFactory.logWarning(p7);
                        }
                    }

                    // new Handler() binds to the calling thread's Looper, so this case must run on
                    // a thread that has one. ScreenShareTask runs 1000 ms after the service start
                    // request.
                    Handler handler3 = new Handler();
                    // The two one-element arrays are shared with ScreenShareTask; the catch block
                    // below marks any span they hold as failed.
                    ScreenShareTask shareTask = new ScreenShareTask(callManager2, stateChains2, rootChain, newIntent, stateChains);
                    handler3.postDelayed(shareTask, 1000);
                } catch (MediasoupException e) {
                    e.printStackTrace();
                    RemoteLogger.sendLog("Error in enableScreenShare() \n " + e.getMessage(), "ERROR");
                    CallManager.reportError(e);
                    String error2 = e.getMessage();
                    meetingSession3.notifyShareFailed();
                    MediaStreamTrack mediaStreamTrack3 = callManager2.track;
                    if (mediaStreamTrack3 != null) {
                        mediaStreamTrack3.setEnabled(false);
                    }
                    StateChain stateChain3 = stateChains2[0];
                    if (stateChain3 != null) {
                        callManager2.telemetry.addAttribute(stateChain3, SpanStatus.ERROR, "Track Creation Failed");
                    }
                    StateChain stateChain4 = stateChains[0];
                    if (stateChain4 != null) {
                        callManager2.telemetry.addAttribute(stateChain4, SpanStatus.ERROR, "ScreenShare Producer Creation Failed");
                    }
                    VideoSdkTelemetry videoSdkTelemetry4 = callManager2.telemetry;
                    // Still non-null only if the service span was opened but marking it OK did not
                    // complete.
                    if (foregroundChain != null) {
                        videoSdkTelemetry4.addAttribute(foregroundChain, SpanStatus.ERROR, "ForegroundService Failed");
                    }
                    if (rootChain != null) {
                        callManager2.telemetry.addAttribute(rootChain, SpanStatus.ERROR, "Enable ScreenShare Failed " + error2);
                    }
                }
                // Runs after success, after every early break and after the catch. The current
                // LocalPeerState is read and written back unchanged; getClass() throws
                // NullPointerException if the pool holds none.
                ObjectPool consumePool = meetingSession3.stateHolder;
                Object obj = consumePool.getValue();
                LocalPeerState localPeerState = (LocalPeerState) obj;
                localPeerState.getClass();
                consumePool.setValue(localPeerState);
                return;
            }

            case 21: {
                RoomStateTask roomStateTask2 = (RoomStateTask) payload;
                ProtooRequest protooRequest = (ProtooRequest) extra;
                CallManager callManager3 = (CallManager) roomStateTask2.holder.callManager;
                try {
                    // Any exception here or in the entryResponded handling below is caught at the
                    // end and reported as a notification error, for example a JSONException when
                    // data lacks id.
                    callManager3.handleRequest(protooRequest);
                    if ("entryResponded".equals(protooRequest.method)) {
                        JSONObject data = protooRequest.data;
                        String peerId2 = data.getString("id");
                        // A missing decision never equals "allowed", so it takes the denied branch
                        // below.
                        String decision2 = data.optString("decision");
                        String sessionId = data.optString("sessionId");
                        MeetingSession session2 = callManager3.session;
                        ObjectPool localPeerStatePool = session2.stateHolder;
                        Object consumerState = localPeerStatePool.getValue();
                        LocalPeerState localPeerState2 = (LocalPeerState) consumerState;
                        String localPeerId = localPeerState2.peerId;
                        try {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("peerId", localPeerId);
                            params.put("decision", decision2);
                            params.put("sessionId", sessionId);
                            // The span is opened only under the entry span held in entryChain;
                            // otherwise chain stays null and the status updates below are skipped.
                            StateChain stateChain5 = callManager3.entryChain;
                            if (stateChain5 != null) {
                                StateChain entrySpan = callManager3.telemetry.trace("Protoo Noti: entryResponded", params, stateChain5);
                                chain = entrySpan;
                            }
                        } catch (Exception e8) {
                            LogFactory LOG3 = LogFactory.tag("VideoSDK");
                            Object[] p4 = {e8.getMessage()};
                            LOG3.getClass();
                            LogFactory.logWarning(p4);
                        }
                        // Admission needs both the local peer's id and an allowed decision. For
                        // example, id p2 with decision allowed while the local peer is p1 still
                        // marks the span Join Request Denied.
                        if (peerId2.equals(localPeerId) && decision2.equals("allowed")) {
                            Handler handler4 = callManager3.mainHandler;
                            // Kind 3 of RoomStateRunnable is posted to the main handler rather
                            // than run inline.
                            RoomStateRunnable entryTask = new RoomStateRunnable(roomStateTask2, 3);
                            handler4.post(entryTask);
                            if (chain != null) {
                                try {
                                    callManager3.telemetry.addAttribute(chain, SpanStatus.OK, "EntryResponded Received");
                                } catch (Exception e9) {
                                    LogFactory LOG4 = LogFactory.tag("VideoSDK");
                                    Object[] p5 = {e9.getMessage()};
                                    LOG4.getClass();
                                    LogFactory.logWarning(p5);
                                }
                            }
                        } else if (chain != null) {
                            try {
                                VideoSdkTelemetry videoSdkTelemetry8 = callManager3.telemetry;
                                videoSdkTelemetry8.addAttribute(chain, SpanStatus.ERROR, "Join Request Denied");
                            } catch (Exception e10) {
                                LogFactory LOG5 = LogFactory.tag("VideoSDK");
                                Object[] p6 = {e10.getMessage()};
                                LOG5.getClass();
                                LogFactory.logWarning(p6);
                            }
                        }
                    }
                } catch (Exception e11) {
                    Object[] p = {e11};
                    RemoteLogger.sendLog("handleNotificationError \n " + e11.getMessage(), "ERROR");
                    LogFactory.logError(p);
                }
                return;
            }

            case 23: {
                WebSocketTransport webSocketTransport2 = (WebSocketTransport) payload;
                WebSocket webSocket = webSocketTransport2.socket;
                if (webSocket != null) {
                    // 1000 is the WebSocket normal-closure code, and clearing the field makes
                    // later kind 24 sends skip this socket.
                    webSocket.close(1000, "bye");
                    webSocketTransport2.socket = null;
                }
                CountDownLatch countDownLatch = (CountDownLatch) extra;
                // Counted down on every run, even when the socket was already gone, so a thread
                // waiting on the latch is released either way.
                countDownLatch.countDown();
                return;
            }

            case 24: {
                WebSocketTransport webSocketTransport3 = (WebSocketTransport) payload;
                // The message is dropped without an error when the transport is closed or has no
                // socket.
                if (!webSocketTransport3.closed) {
                    WebSocket webSocket2 = webSocketTransport3.socket;
                    if (webSocket2 != null) {
                        webSocket2.send((String) extra);
                    }
                }
                return;
            }

        }
    }
}
