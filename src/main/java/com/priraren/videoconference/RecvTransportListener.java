/*
 * Reacts to events of a mediasoup receive transport that belongs to a CallManager. When the
 * transport needs to connect, it records a telemetry event and sends the transport id and parsed
 * DTLS parameters to the server as connectWebRtcTransport. The reply or error is logged through
 * two ConnectResultConsumer cases. Connection state changes are only logged and traced. Telemetry
 * exceptions in either callback are caught and logged as warnings, so the rest of the handler
 * still runs.
 */
package com.priraren.videoconference;

import io.github.crow_misia.mediasoup.RecvTransport;
import io.github.crow_misia.mediasoup.Transport;

import org.json.JSONObject;

public final class RecvTransportListener implements RecvTransport.Listener {
    public final CallManager owner;

    public RecvTransportListener(CallManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onConnect(Transport transport, String dtlsParameters) {
        // Once the manager is closed, connect events are dropped without contacting the server.
        if (this.owner.closed) {
            return;
        }
        LogFactory.debug("onConnect()");
        try {
            VideoSdkTelemetry videoSdkTelemetry = this.owner.telemetry;
            if (videoSdkTelemetry != null) {
                videoSdkTelemetry.traceAutoComplete("this._recvTransport `connect` Event : Receive Transport is about to establish the ICE+DTLS connection", null, null, SpanStatus.OK, "SUCCESS");
            }
        } catch (Exception e) {
            Object[] messages = new Object[1];
            LogFactory.getLogger("VideoSDK");
            messages[0] = e.getMessage();
            LogFactory.logWarning(messages);
        }
        DisposableSet disposables = this.owner.disposables;
        MessagingStore messagingStore = this.owner.messagingStore;
        JSONObject connectRequest = new JSONObject();
        JsonUtils.put(connectRequest, "transportId", transport.getId());
        JsonUtils.put(connectRequest, "dtlsParameters", JsonUtils.parse(dtlsParameters));
        // The reply arrives through this observable: consumer case 0 receives the response string,
        // and case 1 receives any error.
        ResponseObservable response = messagingStore.request("connectWebRtcTransport", connectRequest);
        ConnectResultConsumer connectResultConsumer = new ConnectResultConsumer(this, 0);
        ConnectResultConsumer connectResultConsumer2 = new ConnectResultConsumer(this, 1);
        ResultObserver resultObserver = new ResultObserver(connectResultConsumer, connectResultConsumer2);
        response.subscribe(resultObserver);
        // Adding the observer to the manager's disposable set lets it be disposed together with
        // the manager's other subscriptions.
        disposables.add(resultObserver);
    }

    @Override
    public final void onConnectionStateChange(Transport transport, String state) {
        LogFactory.debug(StringHelpers.concat2Strings("onConnectionStateChange: ", state));
        try {
            VideoSdkTelemetry videoSdkTelemetry = this.owner.telemetry;
            if (videoSdkTelemetry != null) {
                videoSdkTelemetry.traceAutoComplete("_recvTransport Event connectionStateChange " + state, null, null, SpanStatus.OK, "SUCCESS");
            }
        } catch (Exception e) {
            Object[] messages = new Object[1];
            LogFactory.getLogger("VideoSDK");
            messages[0] = e.getMessage();
            LogFactory.logWarning(messages);
        }
    }
}
