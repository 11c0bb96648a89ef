/*
 * Stand-in for the mediasoup client's RecvTransport (io.github.crow_misia.mediasoup): consume
 * makes a consumer with a track of the producer's kind.
 */
package io.github.crow_misia.mediasoup;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.MediaStreamTrack;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public class RecvTransport extends Transport {
    RecvTransport(Listener listener, String id) {
        super(listener, id);
    }

    public interface Listener extends Transport.Listener {
    }

    public Consumer consume(Consumer.Listener consumerListener, String id, String producerId, String kind,
                            String rtpParameters, String appData) throws MediasoupException {
        connectOnce();
        // Each consumed track gets a new empty source, so it carries no media, unlike the real
        // client, whose consumer track plays the received stream.
        MediaStreamTrack track = "audio".equals(kind)
                ? new AudioTrack(id, new AudioSource())
                : new VideoTrack(id, new VideoSource(false));
        Consumer consumer = new Consumer(consumerListener, id, producerId, kind, track, rtpParameters, appData);
        closers.add(consumer::transportClosed);
        return consumer;
    }
}
