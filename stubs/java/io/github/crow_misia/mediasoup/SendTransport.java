/*
 * Stand-in for the mediasoup client's SendTransport (io.github.crow_misia.mediasoup): produce
 * asks the listener (which asks the server) for the producer's id.
 */
package io.github.crow_misia.mediasoup;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.MediaStreamTrack;
import org.webrtc.RtpParameters;

import java.util.List;
import java.util.Random;

public class SendTransport extends Transport {
    private final Device device;
    private final Listener listener;
    private final Random random = new Random();

    SendTransport(Device device, Listener listener, String id) {
        super(listener, id);
        this.device = device;
        this.listener = listener;
    }

    public interface Listener extends Transport.Listener {
        /** The server's id for the new producer. */
        String onProduce(Transport transport, String kind, String rtpParameters, String appData);
    }

    /**
     * codecOptions is ignored and only rid is read from each encoding, while the real client hands
     * the encodings and codec options on to WebRTC.
     */
    public Producer produce(Producer.Listener producerListener, MediaStreamTrack track, List<RtpParameters.Encoding> encodings,
                            String codecOptions, String appData) throws MediasoupException {
        if (track == null) {
            throw new MediasoupException("missing track");
        }
        String kind = track.kind();
        if (!device.canProduce(kind)) {
            throw new MediasoupException("cannot produce " + kind);
        }
        connectOnce();
        JSONObject rtpParameters = new JSONObject();
        try {
            JSONArray encodingList = new JSONArray();
            int layers = encodings == null || encodings.isEmpty() ? 1 : encodings.size();
            for (int i = 0; i < layers; i++) {
                // Each encoding gets a random SSRC and the codec is the router's first of that
                // kind; the real client takes both from WebRTC's local session description.
                JSONObject encoding = new JSONObject().put("ssrc", Math.abs(random.nextInt()));
                if (encodings != null && !encodings.isEmpty() && encodings.get(i).rid != null) {
                    encoding.put("rid", encodings.get(i).rid);
                }
                encodingList.put(encoding);
            }
            rtpParameters.put("mid", track.id())
                    .put("codecs", new JSONArray().put(device.codecFor(kind)))
                    .put("encodings", encodingList)
                    .put("rtcp", new JSONObject().put("cname", getId()));
        } catch (Exception e) {
            throw new MediasoupException(e.getMessage());
        }
        String data = appData == null ? "{}" : appData;
        String producerId = listener.onProduce(this, kind, rtpParameters.toString(), data);
        if (producerId == null || producerId.isEmpty()) {
            throw new MediasoupException("produce refused");
        }
        Producer producer = new Producer(producerListener, producerId, track, rtpParameters.toString(), data);
        closers.add(producer::transportClosed);
        return producer;
    }

    public Producer produce(Producer.Listener producerListener, MediaStreamTrack track, List<RtpParameters.Encoding> encodings,
                            String codecOptions) throws MediasoupException {
        return produce(producerListener, track, encodings, codecOptions, null);
    }
}
