package com.priraren.videoconference;

import org.webrtc.EglBase;

/** The one EGL context that capture and coding share, made on first use. */
public final class EglHolder {
    public static EglBase eglBase;
    public static EglBase.Context eglContext;

    public static synchronized void ensureInitialized() {
        if (eglBase == null) {
            eglBase = EglBase.create();
            eglContext = eglBase.getEglBaseContext();
        }
    }
}
