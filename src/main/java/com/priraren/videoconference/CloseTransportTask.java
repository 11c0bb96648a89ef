/*
 * Runs one of three teardown paths for a call, chosen by mode: 0 only releases the media tied to
 * the given transport, 1 runs a full shutdown, and any other value only closes the room. The full
 * path goes outward from media to signaling, then telemetry, then the WebRTC objects held by the
 * peer connection helper, and ends by quitting the peer handler's looper. Each disposed object's
 * field on the peer or helper is set to null. The signaling peer and its socket each carry a
 * closed flag, so their close work runs at most once even if this path runs again.
 */
package com.priraren.videoconference;

import android.util.Log;

import io.opentelemetry.sdk.trace.SdkTracerProvider;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.webrtc.MediaSource;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;

public final class CloseTransportTask
        implements Runnable {

    /**
     * Peer whose fields are read, disposed and set to null by the teardown.
     */
    public final CallManager peer;
    public final StateChain transport;
    /**
     * 0 releases media only, 1 runs the full sequence, and any other value closes the room only.
     */
    public final int mode;

    public CloseTransportTask(
            CallManager peer,
            StateChain transport,
            int mode) {

        this.mode = mode;
        this.peer = peer;
        this.transport = transport;
    }

    @Override
    public void run() {

        switch (mode) {

            case 0:
                peer.releaseMedia(transport);
                return;

            case 1: {
                // FULL CLOSE SEQUENCE
                peer.releaseMedia(transport);

                peer.closeRoom(transport);

                peer.releaseProducers();

                // The global bus is checked for null and for an empty callback list before any
                // callback is cast to ProducerCallback and cancelled.
                MessageBus bus = GlobalRegistry.bus;

                if (bus != null
                        && bus.callbacks.size() > 0) {

                    MessageBus current = GlobalRegistry.bus;

                    // The size is read again on each pass, so the loop follows the list as it
                    // stands while cancelling.
                    for (int i = 0;
                         i < current.callbacks.size();
                         i++) {

                        ((ProducerCallback)
                                current.callbacks.get(i))
                                .cancel();
                    }
                }

                SignalingPeer signalingPeer = peer.signalingPeer;

                if (signalingPeer != null) {

                    // The flag is set before any close work, so a second run skips the socket and
                    // pending-request cleanup but still sets peer.signalingPeer to null.
                    if (!signalingPeer.closed) {

                        Log.d("Peer", "close()");

                        signalingPeer.closed = true;

                        WebSocketTransport socket =
                                (WebSocketTransport) signalingPeer.transport;

                        // The socket has its own closed flag, so its handler is asked to close it
                        // at most once.
                        if (!socket.closed) {

                            socket.closed = true;

                            LogFactory.trace();

                            // block until the socket has been closed on its own thread
                            CountDownLatch latch =
                                    new CountDownLatch(1);

                            // The latch goes with the task to the socket's handler thread, and the
                            // await below returns only after that task counts it down.
                            socket.handler.post(
                                    new DispatchTask(23, socket, latch)
                            );

                            try {

                                latch.await();

                            } catch (InterruptedException e) {

                                // On interruption the error is logged and the close continues
                                // without waiting any longer for the socket.
                                RemoteLogger.sendLog(
                                        "Error in WebSocketTransport :: close() \n "
                                                + e.getMessage(),
                                        "ERROR"
                                );

                                e.printStackTrace();
                            }
                        }

                        HashMap map =
                                signalingPeer.pendingRequests;

                        // Each pending request is removed from its owner's handler before the map
                        // is cleared, so a queued request cannot run after the close.
                        for (PendingRequest request :
                                (Collection<PendingRequest>) map.values()) {

                            request.owner.handler
                                    .removeCallbacks(request);
                        }

                        map.clear();

                        ((MessageDispatcher) signalingPeer.dispatcher)
                                .dispose();
                    }

                    peer.signalingPeer = null;
                }

                // The span is null when telemetry is absent or when trace throws, and closeSpan is
                // called with it in both cases.
                StateChain disposeSpan;

                try {

                    VideoSdkTelemetry telemetry = peer.telemetry;

                    if (telemetry != null) {

                        disposeSpan = telemetry.trace(
                                "Disposing Transport Device",
                                null,
                                transport
                        );

                    } else {

                        disposeSpan = null;
                    }

                } catch (Exception e) {

                    LogFactory.getLogger("VideoSDK")
                            .logWarning(e.getMessage());

                    disposeSpan = null;
                }

                peer.closeSpan(disposeSpan);

                // Each track is disabled, disposed, then set to null on the peer.
                MediaStreamTrack audioTrack = peer.audioTrack;

                if (audioTrack != null) {

                    audioTrack.setEnabled(false);

                    peer.audioTrack.dispose();

                    peer.audioTrack = null;
                }

                MediaStreamTrack videoTrack = peer.videoTrack;

                if (videoTrack != null) {

                    videoTrack.setEnabled(false);

                    peer.videoTrack.dispose();

                    peer.videoTrack = null;
                }

                PeerConnectionHelper utils = peer.peerConnectionHelper;

                LogFactory.logDisposal();

                // WebRTC's ThreadChecker throws IllegalStateException when called off its bound
                // thread, so the helper's resources are released only on that thread.
                utils.threadChecker.checkIsOnValidThread();

                VideoCapturer capturer = utils.cameraCapturer;

                if (capturer != null) {

                    // A failed stopCapture is logged, and the capturer is still disposed and
                    // cleared.
                    try {

                        capturer.stopCapture();

                    } catch (Exception e) {

                        RemoteLogger.sendLog(
                                "Error in PeerConnectionHelper :: dispose() \n "
                                        + e.getMessage(),
                                "ERROR"
                        );

                        e.printStackTrace();
                    }

                    utils.cameraCapturer.dispose();

                    utils.cameraCapturer = null;
                }

                VideoSource videoSource = utils.videoSource;

                if (videoSource != null) {

                    videoSource.dispose();

                    utils.videoSource = null;
                }

                MediaSource audioSource = utils.audioSource;

                if (audioSource != null) {

                    audioSource.dispose();

                    utils.audioSource = null;
                }

                // The factory is disposed only after the tracks and sources it created, and its
                // AEC dump is stopped before dispose.
                PeerConnectionFactory factory = utils.peerConnectionFactory;

                if (factory != null) {

                    factory.stopAecDump();

                    utils.peerConnectionFactory.dispose();

                    utils.peerConnectionFactory = null;
                }

                // These static calls stop WebRTC's process-wide internal tracing, not a per-peer
                // resource.
                PeerConnectionFactory.stopInternalTracingCapture();

                PeerConnectionFactory.shutdownInternalTracer();

                peer.peerConnectionHelper = null;

                VideoSdkTelemetry telemetry = peer.telemetry;

                // The exporter is shut down only when telemetry is enabled, but the peer field and
                // the static instance are cleared in both cases.
                if (telemetry != null) {

                    if (telemetry.enabled) {

                        ((SdkTracerProvider) telemetry.exporter)
                                .shutdown();
                    }

                    peer.telemetry = null;

                    VideoSdkTelemetry.instance = null;
                }

                // Quitting the looper ends the peer handler's message loop, so this comes last.
                peer.handler.getLooper().quit();
                return;
            }

            // Unlike mode 0, no media is released here.
            default:
                peer.closeRoom(transport);
                return;
        }
    }
}
