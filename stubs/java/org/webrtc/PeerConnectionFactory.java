/*
 * Stand-in for WebRTC's PeerConnectionFactory (org.webrtc, a native media engine that can't load on
 * a JVM): only the members the app calls. It keeps the initialisation options and makes plain
 * sources and tracks.
 */
package org.webrtc;

import android.content.Context;

public class PeerConnectionFactory {
    public static InitializationOptions initializationOptions;

    public static void initialize(InitializationOptions options) {
        initializationOptions = options;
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
