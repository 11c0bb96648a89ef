/* Stand-in for WebRTC's JavaAudioDeviceModule (org.webrtc.audio): its error callbacks. */
package org.webrtc.audio;

import android.content.Context;

/**
 * Unlike WebRTC's JavaAudioDeviceModule, this stub implements no AudioDeviceModule and records or
 * plays no audio; it only keeps the builder's context and error callbacks as public fields.
 */
public class JavaAudioDeviceModule {
    public final Context context;
    public final AudioRecordErrorCallback audioRecordErrorCallback;
    public final AudioTrackErrorCallback audioTrackErrorCallback;

    JavaAudioDeviceModule(Builder builder) {
        context = builder.context;
        audioRecordErrorCallback = builder.audioRecordErrorCallback;
        audioTrackErrorCallback = builder.audioTrackErrorCallback;
    }

    public static class Builder {
        final Context context;
        AudioRecordErrorCallback audioRecordErrorCallback;
        AudioTrackErrorCallback audioTrackErrorCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAudioRecordErrorCallback(AudioRecordErrorCallback callback) {
            audioRecordErrorCallback = callback;
            return this;
        }

        public Builder setAudioTrackErrorCallback(AudioTrackErrorCallback callback) {
            audioTrackErrorCallback = callback;
            return this;
        }

        public JavaAudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule(this);
        }
    }

    public enum AudioRecordStartErrorCode { AUDIO_RECORD_START_EXCEPTION, AUDIO_RECORD_START_STATE_MISMATCH }

    public interface AudioRecordErrorCallback {
        void onWebRtcAudioRecordInitError(String errorMessage);

        void onWebRtcAudioRecordStartError(AudioRecordStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioRecordError(String errorMessage);
    }

    public enum AudioTrackStartErrorCode { AUDIO_TRACK_START_EXCEPTION, AUDIO_TRACK_START_STATE_MISMATCH }

    public interface AudioTrackErrorCallback {
        void onWebRtcAudioTrackInitError(String errorMessage);

        void onWebRtcAudioTrackStartError(AudioTrackStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioTrackError(String errorMessage);
    }
}
