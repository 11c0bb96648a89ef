/*
 * Starts a screen share on the peer and registers its producer with the session, the event
 * handlers and a stats monitor. In order, it ensures a peer connection factory and a screen
 * capturer exist, then captures the display into a new video source. It wraps that source in a
 * track with id "share" and produces that track on the send transport. Telemetry spans for the
 * track step and the producer step are stored in one-element arrays shared with the caller, marked
 * OK once their step succeeds, and then cleared. A ProduceCallback receives this task and a shared
 * counter. Every step must run on the helper's WebRTC thread.
 */
package com.priraren.videoconference;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import io.github.crow_misia.mediasoup.MediasoupException;
import io.github.crow_misia.mediasoup.Producer;

import java.util.ArrayList;

import org.json.JSONObject;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.ThreadUtils;

public final class ScreenShareTask
        implements Runnable {

    public final CallManager peer;
    /**
     * One-element holder for the "Creating Track" span; the same array is visible to the caller
     * and to ProduceCallback, which receives this task.
     */
    public final StateChain[] trackHolder;
    public final StateChain trackOp;
    public final Intent captureIntent;
    /**
     * One-element holder for the "Creating Share Producer" span, shared the same way as
     * trackHolder.
     */
    public final StateChain[] shareHolder;

    public ScreenShareTask(
            CallManager peer,
            StateChain[] trackHolder,
            StateChain trackOp,
            Intent captureIntent,
            StateChain[] shareHolder) {

        this.peer = peer;
        this.trackHolder = trackHolder;
        this.trackOp = trackOp;
        this.captureIntent = captureIntent;
        this.shareHolder = shareHolder;
    }

    @Override
    public void run() {

        try {

            // If peer.telemetry is null, the NullPointerException is caught and logged here, and
            // trackHolder[0] keeps its earlier value.
            trackHolder[0] = peer.telemetry.trace(
                    "Creating Track",
                    null,
                    trackOp
            );

        } catch (Exception e) {

            LogFactory.getLogger("VideoSDK")
                    .logWarning(e.getMessage());
        }

        PeerConnectionHelper utils =
                peer.peerConnectionHelper;

        LogFactory.trace();

        ThreadUtils.ThreadChecker checker =
                utils.threadChecker;

        // WebRTC's ThreadChecker throws IllegalStateException if this task runs off the helper's
        // bound thread.
        checker.checkIsOnValidThread();

        LogFactory.trace();

        checker.checkIsOnValidThread();

        PeerConnectionFactory factory = utils.peerConnectionFactory;

        Context context = peer.context;

        // The factory is created lazily, so the field is read again further down instead of
        // reusing this possibly null local.
        if (factory == null) {

            utils.createPeerConnectionFactory(context);
        }

        // An existing capturer is reused, so captureIntent is only used when no capturer exists
        // yet.
        if (utils.screenCapturer == null) {

            LogFactory.trace();

            checker.checkIsOnValidThread();

            ScreenProjectionCallback callback =
                    new ScreenProjectionCallback();

            utils.screenCapturer =
                    new ScreenCapturerAndroid(
                            captureIntent,
                            callback
                    );
        }

        PeerConnectionFactory shareFactory = utils.peerConnectionFactory;

        // The true argument marks the new video source as a screencast.
        utils.screenVideoSource =
                shareFactory.createVideoSource(true);

        // Must run before EglHolder.eglContext is read on the next line.
        EglHolder.ensureInitialized();

        SurfaceTextureHelper helper =
                SurfaceTextureHelper.create(
                        "ScreenCaptureThread",
                        EglHolder.eglContext
                );

        DisplayMetrics displayMetrics =
                context.getResources().getDisplayMetrics();

        // Capture runs at the full display size in pixels and 10 frames per second, for example
        // 1080 by 2400 at 10 fps.
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;

        utils.screenCapturer.initialize(
                helper,
                context,
                utils.screenVideoSource.getCapturerObserver()
        );

        utils.screenCapturer.startCapture(
                widthPixels,
                heightPixels,
                10
        );

        peer.screenShareTrack =
                utils.peerConnectionFactory.createVideoTrack(
                        "share",
                        utils.screenVideoSource
                );

        peer.screenShareTrack.setEnabled(true);

        try {

            StateChain trackSpan = trackHolder[0];

            // A non-null span implies telemetry was present when it was traced, so the track span
            // is marked OK and cleared before the producer span starts.
            if (trackSpan != null) {

                peer.telemetry.addAttribute(
                        trackSpan,
                        SpanStatus.OK,
                        "Track Generated"
                );

                trackHolder[0] = null;
            }

            shareHolder[0] = peer.telemetry.trace(
                    "Creating Share Producer",
                    null,
                    trackOp
            );

        } catch (Exception e) {

            LogFactory.getLogger("VideoSDK")
                    .logWarning(e.getMessage());
        }

        // An empty encodings list is passed to produce.
        ArrayList enc =
                new ArrayList<>();

        // A MediasoupException is logged and ends the task, so no producer is registered.
        try {

            peer.screenShareProducer =
                    peer.sendTransport.produce(
                            new MediaEventListener(
                                    peer,
                                    18
                            ),
                            peer.screenShareTrack,
                            enc,
                            null,
                            "{\"share\":true}"
                    );

        } catch (MediasoupException e) {

            RemoteLogger.sendLog(
                    "Error in enableScreenShare() \n "
                            + e.getMessage(),
                    "ERROR"
            );

            e.printStackTrace();
            return;
        }

        Producer shareProducer = peer.screenShareProducer;

        MeetingSession meetingSession =
                (MeetingSession) peer.session;

        // The producer is registered in the session before the handlers are told it exists.
        meetingSession.addProducer(
                shareProducer
        );

        for (PeerEventHandler h :
                (ArrayList<PeerEventHandler>)
                        AppState.pendingTasks) {

            h.onProducerCreated(
                    peer.screenShareProducer
            );
        }

        try {

            StateChain shareSpan = shareHolder[0];

            if (shareSpan != null) {

                peer.telemetry.addAttribute(
                        shareSpan,
                        SpanStatus.OK,
                        "Share Producer Created"
                );

                shareHolder[0] = null;
            }

        } catch (Exception e) {

            LogFactory.getLogger("VideoSDK")
                    .logWarning(e.getMessage());
        }

        JSONObject data =
                new JSONObject();

        // For a producer id "p1" and display name "X", name becomes "producer-p1" and peerId
        // becomes "producer-share-X".
        JsonUtils.put(
                data,
                "name",
                "producer-".concat(
                        peer.screenShareProducer.getId())
        );

        JsonUtils.put(
                data,
                "meetingId",
                peer.roomId
        );

        JsonUtils.put(
                data,
                "peerId",
                "producer-share-".concat(peer.displayName)
        );

        AppStartup bus = AppState.eventBus;

        // The stats source is looked up under the same producer id used in "name" above.
        PoolEntry state =
                (PoolEntry) ((ObjectPool)
                        meetingSession.pool).getValue();

        String producerId =
                peer.screenShareProducer.getId();

        ProducerStatsMonitor cb =
                bus.bindProducer(
                        (StatsSource) state.sources.get(
                                producerId
                        ),
                        data
                );

        // The one-element array gives the callback a counter, starting at 0, that it can change.
        int[] i = {0};

        cb.start();

        cb.addCallback(
                new ProduceCallback(
                        this,
                        i,
                        3
                )
        );

        // The monitor is kept on the peer under the key "shareProducer".
        peer.producerCallbacks.put(
                "shareProducer",
                cb
        );

        // The outer operation span is marked successful only after the producer is created and its
        // monitor is registered.
        if (trackOp != null) {

            peer.telemetry.addAttribute(
                    trackOp,
                    SpanStatus.OK,
                    "Enable ScreenShare Successful"
            );
        }
    }
}
