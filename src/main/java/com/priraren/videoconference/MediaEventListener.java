/*
 * Handles close callbacks for one producer or consumer and serializes the webcam producer's send
 * parameters. A consumer's close removes its entry, keyed by id, from the peer's consumer map. A
 * producer's close takes one of two branches, chosen by mode: 0 for the mic producer, any other
 * value for the webcam producer. In each branch the producer id is removed from the meeting
 * session, every handler in AppState.pendingTasks is told that sharing stopped, and then the peer
 * field is set to null. writeTo fills a JSON object from the send transport and the webcam
 * producer.
 */
package com.priraren.videoconference;

import io.github.crow_misia.mediasoup.Consumer;
import io.github.crow_misia.mediasoup.Producer;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class MediaEventListener
        implements
        Producer.Listener,
        JsonSerializable,
        Consumer.Listener {

    public final CallManager peer;
    /**
     * Chooses which peer producer field onTransportClose clears: 0 for micProducer, any other
     * value for webcamProducer.
     */
    public final int mode;

    public MediaEventListener(
            CallManager peer,
            int mode) {

        this.mode = mode;
        this.peer = peer;
    }

    /* ========================================================= */
    /* MEDIA STREAM CLEANUP */
    /* ========================================================= */

    @Override
    public void onTransportClose(Consumer consumer) {

        ((ConcurrentHashMap) peer.consumers)
                .remove(consumer.getId());

        // By now the consumer's entry has been removed from peer.consumers; removing an id that is
        // absent leaves the map unchanged.
        LogFactory.logDisposal();
    }

    /* ========================================================= */
    /* PRODUCER SHUTDOWN */
    /* ========================================================= */

    @Override
    public void onTransportClose(Producer producer) {

        switch (mode) {

            case 0: {
                LogFactory.logProducerClosed();

                // The null check makes a repeated close a no-op, because the field is set to null
                // once the handlers have been told.
                Producer audioProducer = peer.micProducer;

                if (audioProducer != null) {

                    ((MeetingSession) peer.session)
                            .removeProducerId(
                                    audioProducer.getId()
                            );

                    // Each handler receives the id read through peer.micProducer, so the field
                    // must stay set until this loop ends.
                    for (PeerEventHandler h :
                            (ArrayList<PeerEventHandler>)
                                    AppState.pendingTasks) {

                        h.onShareStopped(
                                peer.micProducer.getId()
                        );
                    }

                    peer.micProducer = null;
                }
                return;
            }

            default: {
                LogFactory.logProducerClosed();

                // Same steps as the mic branch, applied to webcamProducer.
                Producer videoProducer = peer.webcamProducer;

                if (videoProducer != null) {

                    ((MeetingSession) peer.session)
                            .removeProducerId(
                                    videoProducer.getId()
                            );

                    // Each handler receives the id read through peer.webcamProducer, so the field
                    // must stay set until this loop ends.
                    for (PeerEventHandler h :
                            (ArrayList<PeerEventHandler>)
                                    AppState.pendingTasks) {

                        h.onShareStopped(
                                peer.webcamProducer.getId()
                        );
                    }

                    peer.webcamProducer = null;
                }
                return;
            }
        }
    }

    /* ========================================================= */
    /* JSON SERIALIZATION */
    /* ========================================================= */

    @Override
    public void writeTo(JSONObject json) {

        // Requires peer.sendTransport and peer.webcamProducer to be non-null. The producer's two
        // values are strings, parsed into JSON before being put.
        JsonUtils.put(json, "transportId",
                peer.sendTransport.getId());

        // The kind is always "video", whatever the mode.
        JsonUtils.put(json, "kind", "video");

        JsonUtils.put(json, "rtpParameters",
                JsonUtils.parse(
                        (String) peer.webcamProducer.getRtpParameters()));

        JsonUtils.put(json, "appData",
                JsonUtils.parse(
                        (String) peer.webcamProducer.getAppData()));
    }
}
