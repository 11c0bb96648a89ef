package com.priraren.videoconference;

import io.github.crow_misia.mediasoup.Consumer;
import io.github.crow_misia.mediasoup.Producer;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * One listener serves consumer and producer transport-close events and producer JSON output. For
 * producers, mode 0 means the audio producer and any other value means the video producer.
 */
public final class MediaEventListener
        implements
        Producer.Listener,
        JsonSerializable,
        Consumer.Listener {

    public final CallManager peer;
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
                .remove(consumer.OooOO0o());

        // The consumer's entry was removed above. For a ConcurrentHashMap, a missing key is a
        // no-op.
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

                Producer audioProducer = peer.audioProducer;

                // The null check makes a repeated close a no-op.
                if (audioProducer != null) {

                    ((MeetingSession) peer.meetingSession)
                            .removeProducerId(
                                    audioProducer.OooOO0()
                            );

                    // Each handler receives the id read through peer.audioProducer, so the field
                    // must stay set until this loop ends.
                    for (PeerEventHandler h :
                            (ArrayList<PeerEventHandler>)
                                    GlobalRegistry.eventHandlers) {

                        h.onShareStopped(
                                peer.audioProducer.OooOO0()
                        );
                    }

                    peer.audioProducer = null;
                }
                return;
            }

            default: {
                LogFactory.logProducerClosed();

                Producer videoProducer = peer.videoProducer;

                if (videoProducer != null) {

                    ((MeetingSession) peer.meetingSession)
                            .removeProducerId(
                                    videoProducer.OooOO0()
                            );

                    // Each handler receives the id read through peer.videoProducer, so the field
                    // must stay set until this loop ends.
                    for (PeerEventHandler h :
                            (ArrayList<PeerEventHandler>)
                                    GlobalRegistry.eventHandlers) {

                        h.onShareStopped(
                                peer.videoProducer.OooOO0()
                        );
                    }

                    peer.videoProducer = null;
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

        // Requires peer.sendTransport and peer.videoProducer to be non-null. The producer's two
        // values are strings, parsed into JSON before being put.
        JsonUtils.putSafe(json, "transportId",
                peer.sendTransport.OooO0o0());

        JsonUtils.putSafe(json, "kind", "audio");

        JsonUtils.putSafe(json, "rtpParameters",
                JsonUtils.parse(
                        (String) peer.videoProducer.OooO0o0.OooO00o()));

        JsonUtils.putSafe(json, "appData",
                JsonUtils.parse(
                        (String) peer.videoProducer.OooO0o
                                .OooO00o()));
    }
}
