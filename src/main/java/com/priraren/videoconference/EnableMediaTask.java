/*
 * Turns on local camera or microphone sending for a call session as a Runnable: mode 0 runs the
 * camera path, and every other mode runs the microphone path. Each path opens a telemetry span
 * under the given parent when the session has telemetry. It then checks the device, its loaded
 * state, its ability to produce that media kind and the send transport, and the first failed check
 * ends the path with a remote log entry and an ERROR span. When all checks pass, it reuses or
 * creates a track, builds encodings and a JSON config, calls produce on the send transport, hands
 * the producer to the MeetingSession and to each handler in AppState.pendingTasks, and binds a
 * stats monitor into the session's producers map. A MediasoupException releases session media,
 * disables the session track and marks every still-open span ERROR.
 */
package com.priraren.videoconference;

import android.content.Context;
import android.util.Log;

import io.github.crow_misia.mediasoup.MediasoupException;
import io.github.crow_misia.mediasoup.Producer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.RtpParameters;
import org.webrtc.VideoTrack;

/**
 * Each instance holds one fixed request in public final fields, so running it twice repeats the
 * same request against whatever the session state is at that moment.
 */
public final class EnableMediaTask implements Runnable {
    /**
     * Only the value 0 selects the camera path in run(); every other value, negative ones
     * included, selects the microphone path.
     */
    public final int mode;
    /**
     * Session whose fields both paths read and write: device, sendTransport, tracks, producer
     * fields, the producers and customTracks maps, telemetry and the MeetingSession held in
     * session.
     */
    public final CallManager room;
    /**
     * When null, the paths reuse or create the session's own track and use a default config. When
     * set, its track is produced instead, and its encoderConfigName picks the encoder settings
     * from RuntimeChecks.
     */
    public final LocalTrackHolder customTrack;
    /**
     * Parent span for the top-level span that each path opens through telemetry.trace(); it is not
     * used anywhere else.
     */
    public final StateChain notification;

    public EnableMediaTask(CallManager room, LocalTrackHolder customTrack, StateChain notification, int mode) {
        this.mode = mode;
        this.room = room;
        this.customTrack = customTrack;
        this.notification = notification;
    }

    /**
     * Camera path. The checks run in a fixed order: existing producer, device, isLoaded(),
     * canProduce("video"), send transport. The first one that fails logs, marks the trace ERROR and
     * skips producing. peer.finish() runs after either outcome that the try/catch handles.
     */
    private final void enableCam() {
        StateChain parentSpan = notification;
        CallManager sess = room;
        MeetingSession peer = sess.session;
        Log.d("RoomClient", new StringBuilder("enableCamImpl(): customTrack = ").append(customTrack != null).toString());
        StateChain myEnableWebCamTrace = null;
        try {
            // These params only feed the trace call below. The camera variant records the custom
            // track's encoder config name and multiStream flag, or a fixed text when there is no
            // custom track.
            HashMap<String, Object> params = new HashMap<>();
            if (customTrack != null) {
                Map<String, Object> vdo = new HashMap<>();
                vdo.put("encoderConfig", customTrack.encoderConfigName);
                vdo.put("multiStream", customTrack.multiStream);
                params.put("customTrack", vdo);
            } else {
                params.put("customTrack", "Not Specify Custom Track");
            }
            // With no telemetry object, myEnableWebCamTrace stays null, and every later span step
            // is skipped because each one first checks its span for null.
            if (sess.telemetry != null) {
                String message = customTrack != null ? "enableWebCam() Calling With Custom Video Track" : "enableWebCam() Calling Without Custom Video Track";
                myEnableWebCamTrace = sess.telemetry.trace(message, params, parentSpan);
            }
        } catch (Exception ex) {
            LogFactory.getLogger("VideoSDK");
            LogFactory.logWarning(new Object[]{ex.getMessage()});
        }

        // Each child span is set back to null once it is marked OK. So the MediasoupException
        // handler marks only the spans that were still open when produce failed.
        StateChain trackTrace = null;
        StateChain encodersTrace = null;
        StateChain camProTrace = null;

        try {
            // An existing camera producer is treated as a failure; unlike the microphone path,
            // this path never resumes it.
            if (sess.webcamProducer != null) {
                RemoteLogger.sendLog("Error in enableCam() \n CamProducer not null", "ERROR");

                if (myEnableWebCamTrace != null) {
                    sess.telemetry.addAttribute(myEnableWebCamTrace, SpanStatus.ERROR, "CamProducer Found");
                }
            } else if (sess.device == null) {
                RemoteLogger.sendLog("Error in enableCam() \n MediaSoup device not found", "ERROR");
                LogFactory.flush();

                // Only the device-missing branch stops the custom track's capturer and calls
                // dispose() on its track. The other failure branches leave the custom track
                // untouched.
                if (customTrack != null) {
                    customTrack.capturer.stopCapture();
                    customTrack.track.dispose();
                }

                if (myEnableWebCamTrace != null) {
                    sess.telemetry.addAttribute(myEnableWebCamTrace, SpanStatus.ERROR, "MediaSoup device not found");
                }
            } else if (!sess.device.isLoaded()) {
                RemoteLogger.sendLog("Error in enableCam() \n MediaSoup device not loaded", "ERROR");
                LogFactory.flush();

                if (myEnableWebCamTrace != null) {
                    sess.telemetry.addAttribute(myEnableWebCamTrace, SpanStatus.ERROR, "MediaSoup device not loaded");
                }
            } else if (!sess.device.canProduce("video")) {
                RemoteLogger.sendLog("Error in enableCam() \n MediaSoup device cannot produce video", "ERROR");
                LogFactory.flush();

                if (myEnableWebCamTrace != null) {
                    sess.telemetry.addAttribute(myEnableWebCamTrace, SpanStatus.ERROR, "MediaSoup device cannot produce video");
                }
            } else if (sess.sendTransport == null) {
                RemoteLogger.sendLog("Error in enableCam() \n SendTransport null", "ERROR");
                LogFactory.flush();

                if (myEnableWebCamTrace != null) {
                    sess.telemetry.addAttribute(myEnableWebCamTrace, SpanStatus.ERROR, "SendTransport doesn't ready");
                }
            } else {
                // True only when there is neither a session camera track nor a custom track, and
                // only then is a default track created. An existing session track is reused as it
                // is, without a second setEnabled(true).
                boolean mirror = (sess.videoTrack == null && customTrack == null);
                if (mirror) {
                    try {
                        trackTrace = myEnableWebCamTrace != null ? sess.telemetry.trace("Creating Track", null, myEnableWebCamTrace) : null;
                    } catch (Exception ex) {
                        LogFactory.getLogger("VideoSDK");
                        LogFactory.logWarning(new Object[]{ex.getMessage()});
                        trackTrace = null;
                    }
                    // The default track gets the arguments 480, 720, 30 and "front", plus
                    // MeetingManager.cameraDevice's deviceId when that device is set, else null.
                    // It is stored in sess.videoTrack so that later calls reuse it.
                    sess.videoTrack = sess.peerConnectionHelper.createVideoTrack(sess.context, "cam", 480, 720, 30, "front", null, MeetingManager.cameraDevice != null ? MeetingManager.cameraDevice.deviceId : null);
                    sess.videoTrack.setEnabled(true);
                    if (trackTrace != null) {
                        try {
                            sess.telemetry.addAttribute(trackTrace, SpanStatus.OK, "WebCam Track Generated");
                            trackTrace = null;
                        } catch (Exception ex) {
                            LogFactory.getLogger("VideoSDK");
                            LogFactory.logWarning(new Object[]{ex.getMessage()});
                        }
                    }
                }
                // encodings goes straight to produce(), and config is turned into a string for it.
                // If a JSONException occurs, both keep only what was added before it.
                ArrayList encodings = new ArrayList();
                JSONObject config = new JSONObject();
                // Width and height start at 0, so the success message below reports height 0 and
                // width 0 when the config lookup throws first.
                int height = 0;
                int width = 0;
                if (myEnableWebCamTrace != null) {
                    try {
                        encodersTrace = sess.telemetry.trace("Generating Producer Configuration", null, myEnableWebCamTrace);
                    } catch (Exception ex) {
                        LogFactory.getLogger("VideoSDK");
                        LogFactory.logWarning(new Object[]{ex.getMessage()});
                        encodersTrace = null;
                    }
                }
                MediaOptions mediaOptions = sess.mediaOptions;
                try {
                    JSONObject encoderConfig;

                    if (customTrack != null) {
                        // The custom track is registered under "videoTrack" before the lookup. It
                        // stays registered even when getJSONObject throws because its
                        // encoderConfigName is not in the table.
                        sess.customTracks.put("videoTrack", customTrack);
                        encoderConfig = RuntimeChecks.getVideoEncoderConfigs().getJSONObject(customTrack.encoderConfigName);
                    } else {
                        // Without a custom track, the fixed config name "h480p_w720p" is always
                        // used.
                        encoderConfig = RuntimeChecks.getVideoEncoderConfigs().getJSONObject("h480p_w720p");
                    }

                    height = (Integer) encoderConfig.get("height");
                    width = (Integer) encoderConfig.get("width");
                    JSONObject videoEncoding = new JSONObject();
                    int bitrate = (Integer) encoderConfig.get("bitrate");
                    int maxFramerate = (Integer) encoderConfig.get("frameRate");

                    // videoEncoding and the simulcast flag are the inputs to
                    // SimulcastEncodingBuilder.buildEncodings, whose returned layer array drives
                    // the loop below.
                    JsonUtils.put(videoEncoding, "width", Integer.valueOf(width));
                    JsonUtils.put(videoEncoding, "height", Integer.valueOf(height));
                    JsonUtils.put(videoEncoding, "maxBitrate", Integer.valueOf(bitrate));
                    JsonUtils.put(videoEncoding, "maxFramerate", Integer.valueOf(maxFramerate));

                    JSONObject params2 = new JSONObject();
                    // The simulcast flag comes from the custom track's multiStream when one is
                    // given, and otherwise from the session's mediaOptions.multiStream.
                    params2.put("simulcast", customTrack != null ? customTrack.multiStream : mediaOptions.multiStream);
                    params2.put("videoEncoding", videoEncoding);

                    JSONArray encodingList = SimulcastEncodingBuilder.buildEncodings(width, height, params2);
                    int i = 0;
                    // Each JSON layer becomes one RtpParameters.Encoding, in the array's order.
                    // getInt throws JSONException for a layer with no maxBitrate, which ends the
                    // loop with only the earlier layers added.
                    while (i < encodingList.length()) {
                        JSONObject encodingObj = encodingList.getJSONObject(i);
                        String rid = encodingObj.optString("rid");
                        int max_bitrate = encodingObj.getInt("maxBitrate");
                        // every layer uses the frame rate of the last layer
                        int max_framerate = encodingList.getJSONObject(encodingList.length() - 1).getInt("maxFramerate");
                        // optDouble gives NaN when a layer has no scaleResolutionDownBy key, and
                        // that NaN is passed on into the encoding.
                        double scale_resolution_down_by = encodingObj.optDouble("scaleResolutionDownBy");
                        // For example, layers whose maxFramerate values are 15, 20 and 30 all get
                        // 30 here, while each keeps its own rid, maxBitrate and scale.
                        RtpParameters.Encoding encoding = new RtpParameters.Encoding(rid, true, 0.0d, 1, max_bitrate, 0, max_framerate, 0, scale_resolution_down_by, null, false);
                        encodings.add(encoding);
                        i++;
                    }
                    // degradationPref is set only for the TEXT, DETAIL and MOTION content types. A
                    // null or any other content type leaves the key out of config.
                    if (customTrack != null && customTrack.contentType != null) {
                        if (customTrack.contentType.equals(ContentType.TEXT)) {
                            JsonUtils.put(config, "degradationPref", "text");
                        } else if (customTrack.contentType.equals(ContentType.DETAIL)) {
                            JsonUtils.put(config, "degradationPref", "detail");
                        } else if (customTrack.contentType.equals(ContentType.MOTION)) {
                            JsonUtils.put(config, "degradationPref", "motion");
                        }
                    }
                    // Width, height and encodings are written into config only after the loop, so
                    // a JSONException earlier in this block leaves all three out.
                    JsonUtils.put(config, "width", Integer.valueOf(width));
                    JsonUtils.put(config, "height", Integer.valueOf(height));
                    JsonUtils.put(config, "encodings", encodingList);
                } catch (JSONException exp) {
                    exp.printStackTrace();
                }
                try {
                    if (encodersTrace != null) {
                        sess.telemetry.addAttribute(encodersTrace, SpanStatus.OK, "Producer Configuration Generated");
                        encodersTrace = null;
                    }
                    // This summary is a child span that traceAutoComplete completes at once. For
                    // example, height 480, width 720 and multiStream true give "Track Generated
                    // with height 480 and width 720 with multiStream true".
                    if (myEnableWebCamTrace != null) {
                        if (customTrack != null) {
                            sess.telemetry.traceAutoComplete(new StringBuilder("Track Generated with height ").append(height).append(" and width ").append(width).append(" with multiStream ").append(customTrack.multiStream).toString(), null, myEnableWebCamTrace, SpanStatus.OK, "SUCCESS");
                        } else {
                            sess.telemetry.traceAutoComplete(new StringBuilder("Track Generated with height ").append(height).append(" and width ").append(width).append(" with multiStream ").append(mediaOptions.multiStream).toString(), null, myEnableWebCamTrace, SpanStatus.OK, "SUCCESS");
                        }

                    }
                    if (myEnableWebCamTrace != null) {
                        camProTrace = sess.telemetry.trace("Creating Webcam Producer", null, myEnableWebCamTrace);
                    }
                } catch (Exception ex) {
                    LogFactory.getLogger("VideoSDK");
                    LogFactory.logWarning(new Object[]{ex.getMessage()});
                    camProTrace = null;
                }
                // produce gets the custom track when one is given, else the session track, plus
                // the encodings and config. If it throws, sess.webcamProducer keeps the null that
                // the first check required, so a later call passes that check again.
                sess.webcamProducer = sess.sendTransport.produce(new MediaEventListener(sess, 2), customTrack != null ? customTrack.track : sess.videoTrack, encodings, null, config.toString());
                // The new producer goes to the MeetingSession first, then to each pending handler,
                // and only after that is sess.producing set to true.
                peer.setProducer(sess.webcamProducer);

                for (PeerEventHandler handler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                    handler.onProducerCreated(sess.webcamProducer);
                }
                sess.producing = true;
                if (camProTrace != null) {
                    sess.telemetry.addAttribute(camProTrace, SpanStatus.OK, "Webcam Producer Created");
                    camProTrace = null;
                }
                if (myEnableWebCamTrace != null) {
                    sess.telemetry.addAttribute(myEnableWebCamTrace, SpanStatus.OK, "Enable Webcam Successful");
                    myEnableWebCamTrace = null;
                }
                try {
                    // callerData names the stats binding: "producer-" plus the producer id, the
                    // room id, and "producer-webcam-" plus the session's peer id.
                    JSONObject callerData = new JSONObject();
                    JsonUtils.put(callerData, "name", "producer-".concat(sess.webcamProducer.getId()));
                    JsonUtils.put(callerData, "meetingId", sess.roomId);
                    JsonUtils.put(callerData, "peerId", "producer-webcam-".concat(sess.peerId));

                    // The producer's getId() value is both the key into the acquired pool entry's
                    // sources and the suffix of the "producer-" name. For example, a value "abc"
                    // gives the name "producer-abc".
                    ProducerStatsMonitor cal = AppState.eventBus.bindProducer(((PoolEntry) peer.pool.acquire()).sources.get(sess.webcamProducer.getId()), callerData);
                    // A fresh one-element array starting at 0 is shared only with the callback
                    // made below. The callback can change the element even though the local
                    // reference is final.
                    final int[] alreadyCalled = {0};
                    cal.start();
                    cal.addCallback(new ProduceCallback(sess, alreadyCalled, 2));
                    // put replaces any monitor already stored under "camProducer" in the session's
                    // producers map.
                    sess.producers.put("camProducer", cal);

                } catch (Exception ex) {
                    RemoteLogger.sendLog("error in enableWebCam() :: onStatsChanged \n " + ex.getMessage(), "DEBUG");
                    ex.printStackTrace();
                }
            }

        } catch (MediasoupException e) {
            RemoteLogger.sendLog("error in enableWebCam() \n " + e.getMessage(), "ERROR");
            e.printStackTrace();

            CallManager.reportError(e);

            // On a produce failure the session media is released, and the session camera track, if
            // any, gets setEnabled(false), the opposite of the true it got when created.
            peer.releaseMedia();
            VideoTrack videoTrack2 = sess.videoTrack;
            if (videoTrack2 != null) {
                videoTrack2.setEnabled(false);
            }
            // Only spans still set are marked. With a produce failure, trackTrace and
            // encodersTrace were normally already nulled after OK, so usually only camProTrace and
            // the webcam span get ERROR.
            if (encodersTrace != null) {
                sess.telemetry.addAttribute(encodersTrace, SpanStatus.ERROR, "Producer Configuration Generation Failed");
            }
            if (trackTrace != null) {
                sess.telemetry.addAttribute(trackTrace, SpanStatus.ERROR, "WebCam Track Creation Failed");
            }
            if (camProTrace != null) {
                sess.telemetry.addAttribute(camProTrace, SpanStatus.ERROR, "WebCam Producer Creation Failed");
            }
            if (myEnableWebCamTrace != null) {
                sess.telemetry.addAttribute(myEnableWebCamTrace, SpanStatus.ERROR, new StringBuilder("Enable WebCam Failed \n ").append(e.getMessage()).toString());
            }
        }
        // The failed-check branches fall through to here as well, so finish() follows those
        // branches, the success path and a caught produce failure alike.
        peer.finish();
    }

    @Override
    public final void run() {
        // The camera code sits in enableCam(), while the microphone code is written inline in the
        // default branch.
        switch (mode) {
            case 0:
                enableCam();
                return;
            default: {
                StateChain parentSpan = notification;
                CallManager sess = room;
                Producer producer = null;
                MeetingSession peer = sess.session;
                Log.d("RoomClient", new StringBuilder("enableMicImpl() custom track = ").append(customTrack != null).toString());
                // All five span variables start as null, and the MediasoupException handler marks
                // only those still set at that point.
                StateChain audioTraceSpan = null;
                StateChain producerAudioTraceSpan = null;
                StateChain trackTraceSpan = null;
                StateChain encodersTrace = null;
                StateChain micProTrace = null;
                try {
                    HashMap<String, Object> telemetryParams = new HashMap<>();
                    // Unlike the camera path, these telemetry params carry only the encoder config
                    // name, with no multiStream flag.
                    if (customTrack != null) {
                        Map<String, Object> telemetryVideoParams = new HashMap<>();
                        telemetryVideoParams.put("encoderConfig", customTrack.encoderConfigName);
                        telemetryParams.put("customTrack", telemetryVideoParams);
                    } else {
                        telemetryParams.put("customTrack", "Not Specify Custom Track");
                    }
                    if (sess.telemetry != null) {
                        audioTraceSpan = sess.telemetry.trace(customTrack != null ? "enableMic() Calling With LocalTrackHolder" : "enableMic() Calling Without LocalTrackHolder", telemetryParams, parentSpan);
                    }

                } catch (Exception e) {
                    LogFactory.getLogger("VideoSDK");
                    LogFactory.logWarning(new Object[]{e.getMessage()});
                }

                try {
                    // The producers map, peer id and room id are read once here and used by both
                    // the resume branch and the new-producer branch.
                    producer = sess.micProducer;
                    HashMap producers = sess.producers;
                    String peerId = sess.peerId;
                    String meetingId = sess.roomId;
                    // An existing mic producer is never reported as a failure by itself. Whether
                    // it is resumed or left alone depends only on isPaused().
                    if (producer != null) {
                        if (audioTraceSpan != null) {
                            try {
                                producerAudioTraceSpan = sess.telemetry.trace("Mic Producer found, Mic Producer Resuming Start", null, audioTraceSpan);
                            } catch (Exception ex) {
                                LogFactory.getLogger("VideoSDK");
                                LogFactory.logWarning(new Object[]{ex.getMessage()});
                                producerAudioTraceSpan = null;
                            }
                        }
                        // only a paused producer is resumed
                        if (sess.micProducer.isPaused()) {
                            sess.micProducer.resume();
                            // After resume() the same producer is announced to the peer and to
                            // every pending handler again, just as a newly created one would be.
                            peer.setProducer(sess.micProducer);

                            for (PeerEventHandler handler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                                handler.onProducerCreated(sess.micProducer);
                            }
                            try {
                                // The resumed producer's id is kept as micHolder, as for a new one; a failure is
                                // logged and does not stop the resume or the stats binding.
                                sess.micHolder = sess.micProducer.getId();
                            } catch (Exception ex) {
                                RemoteLogger.sendLog("Error in enableMic() \n " + ex.getMessage(), "ERROR");
                                ex.printStackTrace();
                            }

                            try {
                                JSONObject callerData = new JSONObject();
                                // The name and peerId built here follow the same pattern as for a
                                // new producer, with "producer-mic-" in front of the peer id.
                                JsonUtils.put(callerData, "name", "producer-".concat(sess.micProducer.getId()));
                                JsonUtils.put(callerData, "meetingId", meetingId);
                                JsonUtils.put(callerData, "peerId", "producer-mic-".concat(peerId));
                                // Binding a new stats monitor after each resume replaces, through
                                // the put below, any monitor already stored under "micProducer".
                                ProducerStatsMonitor cal = AppState.eventBus.bindProducer(((PoolEntry) peer.pool.acquire()).sources.get(sess.micProducer.getId()), callerData);
                                final int[] alreadyCalled = {0};
                                cal.start();
                                // The resume branch passes 0 to ProduceCallback, while the
                                // new-producer branch passes 1.
                                cal.addCallback(new ProduceCallback(sess, alreadyCalled, 0));
                                producers.put("micProducer", cal);

                            } catch (Exception ex) {
                                RemoteLogger.sendLog("error in enableMic :: onStatsChanged() \n " + ex.getMessage(), "DEBUG");
                                ex.printStackTrace();
                            }
                            // Both outcomes of this block return at once, so the resume branch
                            // never goes on to the checks or to produce.
                            if (producerAudioTraceSpan != null) {
                                sess.telemetry.addAttribute(producerAudioTraceSpan, SpanStatus.OK, "Mic Producer Resuming end");
                                producerAudioTraceSpan = null;
                            }
                            if (audioTraceSpan != null) {
                                sess.telemetry.addAttribute(audioTraceSpan, SpanStatus.OK, "Enable Mic Successful");
                                return;
                            }
                            return;
                        }
                        // A producer for which isPaused() is false is reported as "Mic Producer Not
                        // Paused", and the call ends without changing it.
                        try {
                            if (producerAudioTraceSpan != null) {
                                sess.telemetry.addAttribute(producerAudioTraceSpan, SpanStatus.ERROR, "Mic Producer Not Paused");
                                producerAudioTraceSpan = null;
                            }
                            if (audioTraceSpan != null) {
                                sess.telemetry.addAttribute(audioTraceSpan, SpanStatus.ERROR, "Enable Mic Failed");
                            }
                        } catch (Exception ex) {
                            LogFactory.getLogger("VideoSDK");
                            LogFactory.logWarning(new Object[]{ex.getMessage()});
                        }
                        return;
                    } else if (sess.device == null) {
                        RemoteLogger.sendLog("Error in enableMic() \n MediaSoup device not found", "ERROR");
                        LogFactory.flush();

                        // With no device only the custom track's dispose() is called. Unlike the
                        // camera path, there is no capturer to stop.
                        if (customTrack != null) {
                            customTrack.track.dispose();
                        }

                        // Each failure branch returns right away. The microphone path has no
                        // finish() call, unlike the camera path.
                        if (audioTraceSpan != null) {
                            sess.telemetry.addAttribute(audioTraceSpan, SpanStatus.ERROR, "MediaSoup device not found");
                            return;
                        }
                        return;
                    } else if (!sess.device.isLoaded()) {
                        RemoteLogger.sendLog("Error in enableMic() \n MediaSoup device not loaded", "ERROR");
                        LogFactory.flush();

                        if (audioTraceSpan != null) {
                            sess.telemetry.addAttribute(audioTraceSpan, SpanStatus.ERROR, "MediaSoup device not loaded");
                            return;
                        }
                        return;
                    } else if (!sess.device.canProduce("audio")) {
                        RemoteLogger.sendLog("Error in enableMic() \n MediaSoup device cannot produce audio", "ERROR");
                        LogFactory.flush();

                        if (audioTraceSpan != null) {
                            sess.telemetry.addAttribute(audioTraceSpan, SpanStatus.ERROR, "MediaSoup device cannot produce audio");
                            return;
                        }
                        return;
                    } else if (sess.sendTransport == null) {
                        RemoteLogger.sendLog("Error in enableMic() \n SendTransport null", "ERROR");
                        LogFactory.flush();

                        if (audioTraceSpan != null) {
                            sess.telemetry.addAttribute(audioTraceSpan, SpanStatus.ERROR, "SendTransport doesn't ready");
                            return;
                        }
                        return;
                    } else {
                        // A default audio track is created only when neither a session audio track
                        // nor a custom track exists. An existing session track is reused without
                        // setEnabled(true).
                        boolean needsTrack = sess.audioTrack == null && customTrack == null;
                        if (needsTrack) {
                            if (audioTraceSpan != null) {
                                try {
                                    trackTraceSpan = sess.telemetry.trace("Creating Track", null, audioTraceSpan);
                                } catch (Exception ex) {
                                    LogFactory.getLogger("VideoSDK");
                                    LogFactory.logWarning(new Object[]{ex.getMessage()});
                                    trackTraceSpan = null;
                                }
                            }
                            PeerConnectionHelper helper = sess.peerConnectionHelper;
                            Context context = sess.context;
                            LogFactory.checkpoint();
                            // The thread check runs before the factory check, so it runs on every default
                            // track creation, not only the first.
                            helper.threadChecker.checkIsOnValidThread();
                            // the factory is created on first use
                            if (helper.peerConnectionFactory == null) {
                                helper.createPeerConnectionFactory(context);
                            }
                            // createAudioSource(context) runs on each default track creation, and
                            // the track named "audio" is then built from the helper's audioSource
                            // field.
                            helper.createAudioSource(context);
                            sess.audioTrack = helper.peerConnectionFactory.createAudioTrack("audio", helper.audioSource);
                            sess.audioTrack.setEnabled(true);
                            if (trackTraceSpan != null) {
                                try {
                                    sess.telemetry.addAttribute(trackTraceSpan, SpanStatus.OK, "Audio Track Generated");
                                    trackTraceSpan = null;
                                } catch (Exception ex) {
                                    LogFactory.getLogger("VideoSDK");
                                    LogFactory.logWarning(new Object[]{ex.getMessage()});
                                }
                            }
                        }
                        // With no custom track, encodings stays empty and config stays the empty
                        // object "{}", so produce gets the session track with no encoding
                        // settings.
                        ArrayList encodings = new ArrayList();
                        JSONObject config = new JSONObject();
                        if (customTrack != null) {
                            if (audioTraceSpan != null) {
                                try {
                                    encodersTrace = sess.telemetry.trace("Generating Producer Configuration", null, audioTraceSpan);
                                } catch (Exception ex) {
                                    LogFactory.getLogger("VideoSDK");
                                    LogFactory.logWarning(new Object[]{ex.getMessage()});
                                    encodersTrace = null;
                                }
                            }
                            // The custom track is registered under "micTrack" before the lookup,
                            // so a missing encoderConfigName still leaves it registered.
                            sess.customTracks.put("micTrack", customTrack);
                            try {
                                // The named audio config's stereo, fec, dtx, maxPlaybackRate and
                                // packetTime values are copied under opus-prefixed keys. A missing
                                // key throws at that step, so the keys after it and the encoding
                                // are not added.
                                JSONObject encoderConfig = RuntimeChecks.getAudioEncoderConfigs().getJSONObject(customTrack.encoderConfigName);
                                config.put("opusStereo", encoderConfig.get("stereo"));
                                config.put("opusFec", encoderConfig.get("fec"));
                                config.put("opusDtx", encoderConfig.get("dtx"));
                                config.put("opusMaxPlaybackRate", encoderConfig.get("maxPlaybackRate"));
                                config.put("opusPtime", encoderConfig.get("packetTime"));
                                int bitrate = encoderConfig.getInt("bitRate");

                                // A single encoding is built, with no rid, the config's bitRate
                                // value among its arguments and a scale argument of 1.0.
                                encodings.add(new RtpParameters.Encoding(null, true, 0.0d, 0, 0, bitrate, 0, 0, Double.valueOf(1.0d), null, false));
                            } catch (JSONException exp) {
                                exp.printStackTrace();
                                if (encodersTrace != null) {
                                    sess.telemetry.addAttribute(encodersTrace, SpanStatus.ERROR, "Producer Configuration Generation Failed");
                                    encodersTrace = null;
                                }
                            }
                            try {
                                if (encodersTrace != null) {
                                    sess.telemetry.addAttribute(encodersTrace, SpanStatus.OK, "Producer Configuration Generated");
                                    encodersTrace = null;
                                }
                                if (audioTraceSpan != null) {
                                    int i;
                                    HashMap encoderParams = new HashMap();
                                    // Every encoding is put under the same key, so only the last
                                    // one stays in the map. Here the list holds at most one entry.
                                    for (i = 0; i < encodings.size(); i++) {
                                        encoderParams.put("encoderConfig", encodings.get(i));
                                    }
                                    sess.telemetry.traceAutoComplete(new StringBuilder("EncoderConfig Generated for ").append(customTrack.encoderConfigName).toString(), encoderParams, audioTraceSpan, SpanStatus.OK, "SUCCESS");
                                }
                            } catch (Exception ex) {
                                LogFactory.getLogger("VideoSDK");
                                LogFactory.logWarning(new Object[]{ex.getMessage()});
                            }
                        }
                        // This span is opened whenever a top-level span exists, with or without a
                        // custom track, just before produce.
                        if (audioTraceSpan != null) {
                            try {
                                micProTrace = sess.telemetry.trace("Creating Mic Producer", null, audioTraceSpan);
                            } catch (Exception ex) {
                                micProTrace = null;
                                producerAudioTraceSpan = null;
                                LogFactory.getLogger("VideoSDK");
                                LogFactory.logWarning(new Object[]{ex.getMessage()});
                            }
                        }
                        // produce gets the custom track when one is given, else the session audio
                        // track, along with the encodings and the config string. String.valueOf
                        // gives the same text as config.toString().
                        sess.micProducer = sess.sendTransport.produce(new MediaEventListener(sess, 0), customTrack == null ? sess.audioTrack : customTrack.track, encodings, String.valueOf(config));
                        peer.setProducer(sess.micProducer);
                        // micHolder takes the same getId() value that later names the producer
                        // and keys its stats source.
                        sess.micHolder = sess.micProducer.getId();

                        // Pending handlers hear of the new producer only after the MeetingSession
                        // has it and micHolder is set.
                        for (PeerEventHandler handler : (ArrayList<PeerEventHandler>) AppState.pendingTasks) {
                            handler.onProducerCreated(sess.micProducer);
                        }
                        try {
                            JSONObject callerData = new JSONObject();
                            JsonUtils.put(callerData, "name", "producer-".concat(sess.micProducer.getId()));
                            JsonUtils.put(callerData, "meetingId", meetingId);
                            JsonUtils.put(callerData, "peerId", "producer-mic-".concat(peerId));
                            // The stats source is looked up in the acquired pool entry's sources
                            // by the producer id. For example, an id "abc" gives the binding name
                            // "producer-abc".
                            ProducerStatsMonitor cal = AppState.eventBus.bindProducer(((PoolEntry) peer.pool.acquire()).sources.get(sess.micProducer.getId()), callerData);
                            final int[] alreadyCalled = {0};
                            cal.start();
                            cal.addCallback(new ProduceCallback(sess, alreadyCalled, 1));
                            producers.put("micProducer", cal);

                        } catch (Exception ex) {
                            // As on the camera path, a stats binding failure is logged at DEBUG
                            // only, and the producer and its spans are still marked OK below.
                            RemoteLogger.sendLog("error in enableMic :: onStatsChanged() \n " + ex.getMessage(), "DEBUG");
                            ex.printStackTrace();
                        }
                        if (micProTrace != null) {
                            sess.telemetry.addAttribute(micProTrace, SpanStatus.OK, "Mic Producer Created");
                            micProTrace = null;
                        }
                        if (audioTraceSpan != null) {
                            sess.telemetry.addAttribute(audioTraceSpan, SpanStatus.OK, "Enable Mic Successful");
                        }
                    }

                } catch (MediasoupException e) {
                    RemoteLogger.sendLog("error in enableMic() \n " + e.getMessage(), "ERROR");
                    e.printStackTrace();

                    CallManager.reportError(e);

                    // This mirrors the camera failure path: media is released and the session
                    // audio track, if any, gets setEnabled(false).
                    peer.releaseMedia();
                    AudioTrack audioTrack = sess.audioTrack;
                    if (audioTrack != null) {
                        audioTrack.setEnabled(false);
                    }
                    // This span gets the exception message itself as its ERROR text, where the
                    // other spans get fixed texts.
                    if (producerAudioTraceSpan != null) {
                        sess.telemetry.addAttribute(producerAudioTraceSpan, SpanStatus.ERROR, e.getMessage());
                    }

                    if (encodersTrace != null) {
                        sess.telemetry.addAttribute(encodersTrace, SpanStatus.ERROR, "Producer Configuration Generation Failed");
                    }
                    if (trackTraceSpan != null) {
                        sess.telemetry.addAttribute(trackTraceSpan, SpanStatus.ERROR, "Track Creation Failed");
                    }

                    if (micProTrace != null) {
                        sess.telemetry.addAttribute(micProTrace, SpanStatus.ERROR, "Mic Producer Creation Failed");
                    }

                    // The top-level span's ERROR text joins "Enable Mic Failed" and the exception
                    // message with a line break between them.
                    if (audioTraceSpan != null) {
                        sess.telemetry.addAttribute(audioTraceSpan, SpanStatus.ERROR, new StringBuilder("Enable Mic Failed \n ").append(e.getMessage()).toString());
                    }
                }
            }
            return;
        }
    }
}
