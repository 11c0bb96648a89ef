/*
 * Stand-in for WebRTC's PeerConnectionFactory (org.webrtc, a native media engine that can't load on
 * a JVM): only the members the app calls. It keeps the initialisation options and makes plain
 * sources and tracks.
 */
package org.webrtc;

import android.content.Context;

public class PeerConnectionFactory {
    public static InitializationOptions initializationOptions;

    public static boolean internalTracerRunning;
    private static int nextTrackId;
    public final Builder builder;
    private boolean disposed;

    PeerConnectionFactory(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource(isScreencast);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        // A counter shared by all factories is appended, so two tracks made with the same id get
        // different ids; WebRTC keeps the id as given.
        return new VideoTrack(id + "-" + (++nextTrackId), source);
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id + "-" + (++nextTrackId), source);
    }

    public void stopAecDump() {
    }

    public void dispose() {
        disposed = true;
    }

    /** What the factory is built with. */
    public static class Builder {
        public Object options;
        public org.webrtc.audio.JavaAudioDeviceModule audioDeviceModule;
        public DefaultVideoEncoderFactory videoEncoderFactory;
        public DefaultVideoDecoderFactory videoDecoderFactory;

        public Builder setOptions(Object options) {
            this.options = options;
            return this;
        }

        /**
         * This builds without checking that initialize ran; WebRTC throws IllegalStateException in
         * that case.
         */
        public PeerConnectionFactory createPeerConnectionFactory() {
            return new PeerConnectionFactory(this);
        }
    }

    public static void initialize(InitializationOptions options) {
        // This only stores the options; WebRTC also loads the named native library and sets up
        // logging and the tracer.
        initializationOptions = options;
        internalTracerRunning = options.enableInternalTracer;
    }

    public static void stopInternalTracingCapture() {
    }

    public static void shutdownInternalTracer() {
        internalTracerRunning = false;
    }

    public static class InitializationOptions {
        public final Context applicationContext;
        public final boolean enableInternalTracer;
        public final Loggable injectableLogger;
        public final Logging.Severity loggableSeverity;
        public final String nativeLibraryName;

        InitializationOptions(Builder builder) {
            applicationContext = builder.applicationContext;
            enableInternalTracer = builder.enableInternalTracer;
            injectableLogger = builder.injectableLogger;
            loggableSeverity = builder.loggableSeverity;
            nativeLibraryName = builder.nativeLibraryName;
        }

        public static Builder builder(Context applicationContext) {
            return new Builder(applicationContext);
        }

        public static class Builder {
            final Context applicationContext;
            boolean enableInternalTracer;
            Loggable injectableLogger;
            Logging.Severity loggableSeverity;
            String nativeLibraryName = "jingle_peerconnection_so";

            Builder(Context applicationContext) {
                this.applicationContext = applicationContext;
            }

            public Builder setEnableInternalTracer(boolean enable) {
                enableInternalTracer = enable;
                return this;
            }

            public Builder setInjectableLogger(Loggable logger, Logging.Severity severity) {
                injectableLogger = logger;
                loggableSeverity = severity;
                return this;
            }

            public Builder setNativeLibraryName(String name) {
                nativeLibraryName = name;
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(this);
            }
        }
    }
}
