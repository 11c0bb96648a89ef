/*
 * Runs one fixed task chosen by an int code on objects supplied at construction. Code 7 sends a
 * signalling request to remove a peer and records the outcome on an optional trace. Every other
 * code treats the target as a PeerHolder and routes an incoming protoo request, by its method
 * name, to the CallManager it holds, answering through the responder where a handler does so. All
 * fields are final, so each instance always performs the same task when run.
 */
package com.priraren.videoconference;

import org.json.JSONObject;

/**
 * A Runnable that runs one of several small tasks, chosen by {@code kind},
 * on the objects it was created with (the libraries' tasks are in LibraryDispatchingRunnable).
 */
public final class DispatchingRunnable implements Runnable {

    /**
     * A CallManager when kind is 7 and a PeerHolder otherwise; run() casts it without checking, so
     * a mismatched type throws ClassCastException.
     */
    public final Object target;
    /**
     * For kind 7 an optional StateChain trace, which may be null; for any other kind the
     * ProtooResponder used to answer the request.
     */
    public final Object secondArg;
    /**
     * 7 selects peer removal; every other value selects protoo request dispatch.
     */
    public final int kind;
    /**
     * The peer id String for kind 7; the incoming ProtooRequest otherwise.
     */
    public final Object firstArg;

    @Override
    public final void run() {
        switch (this.kind) {
            case 7:
                CallManager call = (CallManager) this.target;
                String peerId = (String) this.firstArg;
                try {
                    MessagingStore messagingStore = call.messagingStore;
                    JSONObject jsonObject = new JSONObject();
                    // The request body has a single field. For example, peerId "p1" sends
                    // {"peerId":"p1"} with method "removePeer".
                    JsonUtils.put(jsonObject, "peerId", peerId);
                    // Only ProtooException is caught here, so other exceptions escape run(). On
                    // success a passed trace is finished with OK.
                    messagingStore.syncRequest("removePeer", jsonObject);
                    if (this.secondArg != null) {
                        call.telemetry.addAttribute((StateChain) this.secondArg, SpanStatus.OK, "Remove " + peerId + " Peer Successful");
                    }
                } catch (ProtooException e) {
                    RemoteLogger.sendLog("Error in removePeer() \n ProtooException " + e.getMessage(), "ERROR");
                    e.printStackTrace();
                    // On failure the error is reported and the session is told the request failed
                    // before any trace is marked ERROR, so these steps run even without a trace.
                    CallManager.reportProtooError(e);
                    call.session.onRequestFailed();
                    StateChain obj = (StateChain) this.secondArg;
                    if (obj != null) {
                        call.telemetry.addAttribute(obj, SpanStatus.ERROR, "Remove " + peerId + " Peer Failed \n ProtooException " + e.getMessage());
                        return;
                    }
                    return;
                }
                return;
            default:
                // These casts sit outside the try below, so a wrong argument type escapes run()
                // instead of being logged.
                PeerHolder peerHolder = (PeerHolder) this.target;
                ProtooRequest protooMessage2 = (ProtooRequest) this.firstArg;
                ProtooResponder appStartup = (ProtooResponder) this.secondArg;
                try {
                    String str2 = protooMessage2.method;
                    // A null method makes the String switch throw NullPointerException, which the
                    // catch below logs without answering the responder.
                    switch (str2) {
                        case "newDataConsumer":
                            // Data consumers are always refused, whatever the request carries.
                            appStartup.reject("I do not want to data consume");
                            return;
                        case "enableMic":
                            CallManager.handleEnableMic((CallManager) peerHolder.callManager, protooMessage2, appStartup);
                            return;
                        case "pinStateChanged":
                            CallManager.handlePinStateChanged((CallManager) peerHolder.callManager, protooMessage2, appStartup);
                            return;
                        // The span is passed to disableMic whether or not tracing succeeded, and
                        // it is closed with OK only after disableMic returns.
                        case "disableMic": {
                            CallManager callManager2 = (CallManager) peerHolder.callManager;
                            StateChain span = null;
                            // Telemetry is optional. If it is null or trace throws, span stays
                            // null and the mic is still disabled.
                            try {
                                VideoSdkTelemetry videoSdkTelemetry = callManager2.telemetry;
                                if (videoSdkTelemetry != null) {
                                    span = videoSdkTelemetry.trace("Protoo REQ: disableMic", null, null);
                                }
                            } catch (Exception e2) {
                                LogFactory.getLogger("VideoSDK");
                                LogFactory.logWarning(new Object[]{e2.getMessage()});
                            }
                            callManager2.disableMic(span);
                            if (span != null) {
                                try {
                                    // A failure while closing the span is only logged, so the mic
                                    // stays disabled.
                                    callManager2.telemetry.addAttribute(span, SpanStatus.OK, "DisableMic Request Completed");
                                    return;
                                } catch (Exception e3) {
                                    LogFactory.getLogger("VideoSDK");
                                    LogFactory.logWarning(new Object[]{e3.getMessage()});
                                    return;
                                }
                            } else {
                                return;
                            }
                        }
                        // Handled the same way as disableMic, but for the webcam and with its own
                        // trace name.
                        case "disableWebcam": {
                            CallManager callManager3 = (CallManager) peerHolder.callManager;
                            StateChain span2 = null;
                            try {
                                VideoSdkTelemetry videoSdkTelemetry2 = callManager3.telemetry;
                                if (videoSdkTelemetry2 != null) {
                                    span2 = videoSdkTelemetry2.trace("Protoo REQ: disableWebcam", null, null);
                                }
                            } catch (Exception e4) {
                                LogFactory.getLogger("VideoSDK");
                                LogFactory.logWarning(new Object[]{e4.getMessage()});
                            }
                            callManager3.disableWebcam(span2);
                            if (span2 != null) {
                                try {
                                    callManager3.telemetry.addAttribute(span2, SpanStatus.OK, "DisableWebCam Request Completed");
                                    return;
                                } catch (Exception e5) {
                                    LogFactory.getLogger("VideoSDK");
                                    LogFactory.logWarning(new Object[]{e5.getMessage()});
                                    return;
                                }
                            } else {
                                return;
                            }
                        }
                        case "enableWebcam":
                            CallManager.handleEnableWebcam((CallManager) peerHolder.callManager, protooMessage2, appStartup);
                            return;
                        // The request and the responder are not used here.
                        case "close":
                            ((CallManager) peerHolder.callManager).close();
                            return;
                        case "newConsumer":
                            CallManager.handleNewConsumer((CallManager) peerHolder.callManager, protooMessage2, appStartup);
                            return;
                        case "statsData":
                            // Only the responder is passed; the request body is not read.
                            CallManager.handleStatsData((CallManager) peerHolder.callManager, appStartup);
                            return;
                    }
                    // Unknown methods are logged remotely, rejected with their name, and logged
                    // locally. For example, method "foo" is rejected with "unknown protoo
                    // request.method foo".
                    RemoteLogger.sendLog("unknown protoo request.method \n " + str2, "ERROR");
                    appStartup.reject("unknown protoo request.method " + str2);
                    LogFactory.logMessage(str2);
                    return;
                } catch (Exception e6) {
                    // Exceptions from any handler end here and are logged remotely and locally;
                    // this catch does not reject the request.
                    RemoteLogger.sendLog("handleRequestError \n " + e6.getMessage(), "ERROR");
                    LogFactory.logError(new Object[]{e6});
                    return;
                }
        }
    }

    /**
     * The parameter order (target, firstArg, secondArg, kind) differs from the field order, so
     * callers must follow this signature.
     */
    public DispatchingRunnable(Object target, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}
