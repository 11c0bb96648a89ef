/*
 * Runs one CallManager task chosen by caseId: closing the room on the server, requesting entry,
 * producing the microphone or camera track, closing the manager, creating a peer connection
 * helper, or loading the meeting's init config and setting up signalling. Any other caseId runs
 * the manager's scheduled task. The init path fetches config over HTTP and falls back to a default
 * signalling URL on failure. It stores the result in a static field, fills the ICE server list,
 * configures remote logging and telemetry, opens a join span, and builds the messaging store last.
 * The close and entry tasks use that messaging store.
 */
package com.priraren.videoconference;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.PeerConnection;

public final class MeetingTaskRunnable implements Runnable {
    public final int caseId;
    public final CallManager owner;

    public MeetingTaskRunnable(CallManager owner, int caseId) {
        this.caseId = caseId;

        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0:
                CallManager closingManager = owner;
                try {
                    // A failed closeRoom is logged remotely and locally and reported to the
                    // session; it is not rethrown.
                    closingManager.messagingStore.syncRequest("closeRoom", new JSONObject());
                } catch (ProtooException exception) {

                    RemoteLogger.sendLog("Error in closeRoom() \n ProtooException " + exception.getMessage(), "ERROR");

                    exception.printStackTrace();
                    CallManager.logError(exception);
                    closingManager.session.onError();
                }
                break;

            case 1:


                CallManager entryManager = owner;
                LogFactory.debug();

                // The span stays null when telemetry or the join span is missing, and each span
                // update below checks for that.
                StateChain entrySpan = null;

                if (entryManager.telemetry != null && entryManager.joinSpan != null) {
                    entrySpan = entryManager.telemetry.trace("Requesting Entry", null, entryManager.joinSpan);

                }

                try {


                    MessagingStore messagingStore = entryManager.messagingStore;

                    JSONObject entryRequest = new JSONObject();
                    JsonUtils.put(entryRequest, "name", entryManager.displayName);
                    // Only the display name is sent; any exception from the request, including one
                    // caused by a missing messaging store, lands in the catch below and marks the
                    // span as failed.
                    messagingStore.syncRequest("requestEntry", entryRequest);



                    if (entrySpan != null) {
                        entryManager.telemetry.addAttribute(entrySpan, SpanStatus.OK, "Entry Requested Successfully");

                    }
                } catch (Exception e) {
                    RemoteLogger.sendLog("Error in requestEntryImpl() \n " + e.getMessage(), "ERROR");
                    e.printStackTrace();
                    CallManager.logError(e);
                    if (entrySpan != null) {
                        entryManager.telemetry.addAttribute(entrySpan, SpanStatus.ERROR, "Entry Requested Failed \n " + e.getMessage());
                    }

                }
                break;

            case 2:
                CallManager micManager = owner;

                // Track order: a custom "mic" track is used as given; otherwise an "oldMicTrack"
                // entry is rebuilt; otherwise produceAudio receives null.
                if (micManager.customTracks.containsKey("mic")) {
                    LocalTrackHolder micTrack = (LocalTrackHolder) micManager.customTracks.get("mic");
                    micManager.produceAudio(micTrack, micManager.joinSpan);
                } else if (micManager.customTracks.containsKey("oldMicTrack")) {
                    LocalTrackHolder oldMicTrack = (LocalTrackHolder) micManager.customTracks.get("oldMicTrack");
                    // The stored holder is not reused; a new audio track is created from its
                    // encoder config name with the manager's context.
                    micManager.produceAudio(MeetingManager.createAudioTrack(micManager.context, oldMicTrack.encoderConfigName), micManager.joinSpan);
                } else {
                    micManager.produceAudio(null, micManager.joinSpan);
                }
                break;

            case 3:
                CallManager videoManager = owner;

                // Same order as the microphone: the custom "video" track first, then a new track
                // rebuilt from the "oldVideoTrack" settings, else null.
                if (videoManager.customTracks.containsKey("video")) {
                    LocalTrackHolder videoTrack = (LocalTrackHolder) videoManager.customTracks.get("video");


                    videoManager.produceVideo(videoTrack, videoManager.joinSpan);
                } else if (videoManager.customTracks.containsKey("oldVideoTrack")) {

                    LocalTrackHolder oldVideoTrack = (LocalTrackHolder) videoManager.customTracks.get("oldVideoTrack");

                    // The rebuild copies the encoder config name, video and capture parameters and
                    // multiStream flag from the stored holder, passing null as the last argument.
                    videoManager.produceVideo(MeetingManager.createVideoTrack(oldVideoTrack.encoderConfigName, oldVideoTrack.videoParam, oldVideoTrack.captureParam, oldVideoTrack.multiStream, videoManager.context, null), videoManager.joinSpan);
                } else {
                    videoManager.produceVideo(null, videoManager.joinSpan);

                }
                break;

            case 4:
                owner.close();
                break;

            case 5:
                CallManager helperManager = owner;
                // A new helper replaces any existing one on each run.
                helperManager.peerConnectionHelper = new PeerConnectionHelper();
                break;

            case 6:
                CallManager initManager = owner;
                MediaOptions mediaOptions = initManager.mediaOptions;
                Map mediaStream = initManager.customTracks;
                String peerId = initManager.peerId;
                String mode = initManager.mode;

                // A new client is made on every run, and execute() below blocks this thread until
                // the HTTP call finishes.
                OkHttpClient okHttpClient = new OkHttpClient();
                JSONObject roomBody = new JSONObject();
                String roomId = initManager.roomId;

                JsonUtils.put(roomBody, "roomId", roomId);
                RequestBody requestBody = RequestBody.create(roomBody.toString(), MediaType.get("application/json; charset=utf-8"));
                String apiHost = initManager.apiHost;
                // A null or empty apiHost falls back to the default API host.
                if (apiHost == null || apiHost.isEmpty()) {
                    apiHost = "api.videosdk.live";
                }

                // The URL goes through ServerSetting.resolve, and the room token is sent as the
                // Authorization header with no prefix added here.
                Request initRequest = new Request.Builder().url(ServerSetting.resolve("https://" + apiHost + "/infra/v1/meetings/sdk-init-config")).post(requestBody).addHeader("Authorization", initManager.token).build();

                // initConfig starts empty so that the fallback path can fill protooUrl on its own.
                JSONObject initConfig = new JSONObject();
                try {
                    Response response = okHttpClient.newCall(initRequest).execute();
                    try {
                        // The body is read once as a string; the response is closed on both the
                        // success and the failure path.
                        JSONObject responseJson = JsonUtils.parse(response.body().string());
                        JSONObject data = responseJson.optJSONObject("data");
                        // If "data" is missing, optJSONObject returns null. The next call then
                        // throws, and the outer catch falls back to the default host. A missing
                        // "observability" only leaves its keys out.
                        JSONObject observability = data.has("observability") ? data.optJSONObject("observability") : new JSONObject();
                        JsonUtils.put(initConfig, "baseUrl", data.optString("baseUrl"));
                        // The WebSocket URL uses the returned baseUrl as host and carries room id,
                        // peer id, token and mode as query parameters.
                        JsonUtils.put(initConfig, "protooUrl", "wss://" + data.optString("baseUrl") + "/?roomId=" + roomId + "&peerId=" + peerId + "&secret=" + initManager.token + "&mode=" + mode);
                        // The decoder's result is stored as given; it is later read back with
                        // optJSONArray, so only a JSON array result fills the ICE server list.
                        JsonUtils.put(initConfig, "iceServers", IceServerDecoder.decode(data.optString("iceServers").getBytes()));
                        JsonUtils.put(initConfig, "observabilityJwt", observability.optString("jwt"));
                        JsonUtils.put(initConfig, "traces", observability.optJSONObject("traces"));
                        JsonUtils.put(initConfig, "logs", observability.optJSONObject("logs"));
                        JsonUtils.put(initConfig, "metaData", observability.optJSONObject("metaData"));
                    } catch (Throwable th) {
                        // Closing here, and adding any close failure as suppressed, keeps the
                        // original error as the one rethrown.
                        if (response != null) {
                            try {
                                response.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                        }
                        throw th;
                    }
                    response.close();
                } catch (Exception e2) {
                    // Fall back to the default signalling host when the init config can't be loaded
                    e2.printStackTrace();
                    // On this path only protooUrl is set, so iceServers, logs, traces and the JWT
                    // are missing and the steps below read null or empty values.
                    JsonUtils.put(initConfig, "protooUrl", "wss://call-api.videosdk.live/?roomId=" + roomId + "&peerId=" + peerId + "&secret=" + initManager.token + "&mode=" + mode);
                }
                // The field is static, so a later run of this case replaces the config seen by
                // every CallManager.
                CallManager.initConfig = initConfig;

                JSONArray iceServers = initConfig.optJSONArray("iceServers");
                if (iceServers != null) {
                    for (int index = 0; index < iceServers.length(); index++) {
                        JSONObject iceServer = iceServers.optJSONObject(index);

                        PeerConnection.IceServer iceServerBuilder;
                        // The check is case-sensitive. Example: a url containing "stun" becomes
                        // IceServer(url, "", ""), while any other url keeps its username and
                        // credential.
                        if (iceServer.optString("url").contains("stun")) {
                            iceServerBuilder = new PeerConnection.IceServer(iceServer.optString("url"), "", "");
                        } else {
                            iceServerBuilder = new PeerConnection.IceServer(iceServer.optString("url"), iceServer.optString("username"), iceServer.optString("credential"));
                        }
                        // Entries are appended to the manager's existing list, which is not
                        // cleared here.
                        initManager.iceServers.add(iceServerBuilder);
                    }
                }

                // Failures in logging or telemetry setup are only logged as warnings, so the join
                // goes on, possibly without a join span.
                try {
                    RemoteLogger.roomId = roomId;
                    RemoteLogger.customerId = peerId;
                    RemoteLogger.config = CallManager.initConfig.optJSONObject("logs");
                    RemoteLogger.authToken = CallManager.initConfig.optString("observabilityJwt");

                    // When getInstance returns null, no join span is opened and joinSpan keeps its
                    // earlier value.
                    VideoSdkTelemetry videoSdkTelemetry = VideoSdkTelemetry.getInstance(roomId, peerId, CallManager.initConfig.optString("observabilityJwt"), CallManager.initConfig.optJSONObject("traces"), CallManager.initConfig.optJSONObject("metaData"));

                    initManager.telemetry = videoSdkTelemetry;

                    if (videoSdkTelemetry != null) {
                        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                        JSONObject deviceInfo = new JSONObject();
                        deviceInfo.put("modelName", Build.MODEL);
                        deviceInfo.put("brand", Build.BRAND);
                        deviceInfo.put("osVersion", Build.VERSION.RELEASE);
                        stringObjectHashMap.put("deviceInfo",deviceInfo);
                        stringObjectHashMap.put("displayName", initManager.displayName);
                        stringObjectHashMap.put("micEnabled", mediaOptions.micEnabled);
                        stringObjectHashMap.put("camEnabled", mediaOptions.camEnabled);
                        // Custom track details are recorded only for the keys present: "mic" adds
                        // its encoder config name, and "video" adds its encoder config name and
                        // multiStream flag.
                        if (!mediaStream.isEmpty()) {
                            if (mediaStream.containsKey("mic")) {
                                LocalTrackHolder customMic = (LocalTrackHolder) mediaStream.get("mic");
                                stringObjectHashMap.put("customAudioTrack", customMic.encoderConfigName);
                            }
                            if (mediaStream.containsKey("video")) {
                                LocalTrackHolder customVideo = (LocalTrackHolder) mediaStream.get("video");

                                stringObjectHashMap.put("customCameraVideoTrack", customVideo.encoderConfigName);
                                stringObjectHashMap.put("multiStream", customVideo.multiStream);
                            }

                        }

                        stringObjectHashMap.put("mode", mode);
                        stringObjectHashMap.put("selectedAudioDevice", MeetingManager.audioRouter.selectedAudioDevice);

                        // This span is passed to the "Requesting Entry" trace and to produceAudio
                        // and produceVideo.
                        initManager.joinSpan =initManager.telemetry.trace("Join() Calling", stringObjectHashMap, null);
                    }
                } catch (Exception e3) {
                    LogFactory.getLogger("VideoSDK");
                    Object[] objArr = {e3.getMessage()};
                    LogFactory.logWarning(objArr);
                }
                // protooUrl is filled by the success path or by the fallback before this transport
                // is built.
                WebSocketTransport webSocketTransport = new WebSocketTransport(CallManager.initConfig.optString("protooUrl"));
                try {
                    VideoSdkTelemetry videoSdkTelemetry2 = initManager.telemetry;


                    if (videoSdkTelemetry2 != null) {
                        // The CONNECTING span is opened and closed at once with OK status, before
                        // the messaging store exists.
                        videoSdkTelemetry2.traceAutoComplete("Meeting is in CONNECTING State", null, null, SpanStatus.OK, "SUCCESS");
                    }
                } catch (Exception e4) {
                    Object[] objArr2 = new Object[1];
                    LogFactory.getLogger("VideoSDK");
                    objArr2[0] = e4.getMessage();
                    LogFactory.logWarning(objArr2);
                }
                // The messaging store is created last, once config, logging and telemetry are in
                // place, and ties the transport to the manager's peer listener.
                initManager.messagingStore = new MessagingStore(webSocketTransport, initManager.peerListener);

                break;
            default:
                owner.runScheduledTask();
        }
    }
}
