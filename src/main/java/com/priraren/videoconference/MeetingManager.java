/*
 * Starts meetings and makes local media tracks. initMeeting reads the static token, builds a
 * CallManager, and publishes it and its session in AppState so other code can reach the current
 * meeting. getVideoDevices lists cameras through the WebRTC Camera2 enumerator, which uses
 * appContext, so appContext must be set before it is called. The track factories look the preset
 * name up in RuntimeChecks' encoder tables and reject unknown names. Each new track goes into a
 * LocalTrackHolder together with its own PeerConnectionHelper.
 */
package com.priraren.videoconference;

import android.content.Context;

import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import java.util.HashSet;
import java.util.Map;

/**
 * The meeting SDK's entry point and its process-wide state: the token, the audio router, the
 * camera in use and the helper that makes local tracks; initMeeting makes a meeting.
 */
public final class MeetingManager {
    public static Context appContext;
    public static String token;
    public static AudioRouter audioRouter;
    public static AudioDeviceListener audioDeviceListener;
    public static final PeerConnectionHelper trackFactory = new PeerConnectionHelper();
    public static MediaDevice cameraDevice;
    public static MediaDevice currentCamera;
    public static VideoSource videoCapturer;
    public static Object cameraObserver;

    public static MeetingSession initMeeting(Context context, String meetingId, String name, boolean micEnabled,
                                             boolean webcamEnabled, Map<String, Object> customTracks) {
        SdkChecker.checkInitialized();
        // The token comes from the static field, not a parameter, so it must be assigned before
        // this call; both null and empty are rejected before any CallManager exists.
        if (token == null || token.isEmpty()) {
            throw new IllegalStateException("No token: set MeetingManager.token first.");
        }
        // The application context is passed on rather than the caller's, and multiStream is fixed
        // at true on this path.
        CallManager callManager = new CallManager(context.getApplicationContext(), meetingId, name, token,
                new MediaOptions(micEnabled, webcamEnabled, true), customTracks);
        // Both globals are replaced on every call, so a later initMeeting makes the earlier
        // session unreachable through AppState.
        AppState.roomManager = callManager;
        AppState.meetingState = callManager.session;
        return callManager.session;
    }

    /** The device's cameras. */
    public static HashSet<MediaDevice> getVideoDevices() {
        CameraEnumerator enumerator = new Camera2Enumerator(appContext);
        HashSet<MediaDevice> devices = new HashSet<>();
        for (String name : enumerator.getDeviceNames()) {
            // Only isFrontFacing decides the facing, so any camera not reported as front is
            // labelled BACK.
            devices.add(new MediaDevice(name, enumerator.isFrontFacing(name) ? CameraFacing.FRONT : CameraFacing.BACK));
        }
        return devices;
    }

    /** A microphone track with an encoder preset ("high_quality"). */
    public static LocalTrackHolder createAudioTrack(Context context, String encoderConfig) {
        // Only the presence of the key is checked; the preset's contents are not read for audio.
        if (!RuntimeChecks.getAudioEncoderConfigs().has(encoderConfig)) {
            throw new IllegalArgumentException("Unknown audio encoder config " + encoderConfig);
        }
        // Each track gets its own helper, separate from the shared trackFactory, and the holder
        // keeps it alongside the track.
        PeerConnectionHelper helper = new PeerConnectionHelper();
        helper.createAudioSource(context);
        AudioTrack track = helper.peerConnectionFactory.createAudioTrack("mic", helper.audioSource);
        return new LocalTrackHolder(track, encoderConfig, helper, null, false, null);
    }

    /** A camera track at an encoder preset ("h480p_w720p"), from the front or back camera. */
    public static LocalTrackHolder createCameraVideoTrack(String encoderConfig, String facing, ContentType contentType,
                                                          boolean multiStream, Context context, Object observer) {
        // optJSONObject returns null both when the key is absent and when its value is not an
        // object, so either case throws.
        JSONObject preset = RuntimeChecks.getVideoEncoderConfigs().optJSONObject(encoderConfig);
        if (preset == null) {
            throw new IllegalArgumentException("Unknown video encoder config " + encoderConfig);
        }
        PeerConnectionHelper helper = new PeerConnectionHelper();
        // A missing width, height or frameRate key is passed on as 0 by optInt instead of raising
        // an error.
        VideoTrack track = helper.createVideoTrack(context, "cam", preset.optInt("width"), preset.optInt("height"),
                preset.optInt("frameRate"), facing, null, null);
        return new LocalTrackHolder(track, encoderConfig, helper, contentType, multiStream, facing);
    }

    /** A camera track made again from a stored track's preset, content type and facing. */
    public static LocalTrackHolder createVideoTrack(String encoderConfig, String videoParam, String captureParam,
                                                    boolean multiStream, Context context, Object observer) {
        // videoParam carries a ContentType name: valueOf throws IllegalArgumentException for a
        // name that is not a constant, and null passes through as no content type; captureParam
        // becomes the facing.
        return createCameraVideoTrack(encoderConfig, captureParam, videoParam == null ? null : ContentType.valueOf(videoParam),
                multiStream, context, observer);
    }
}
