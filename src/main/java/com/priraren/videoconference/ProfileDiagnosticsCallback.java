package com.priraren.videoconference;

/** Results and diagnostics of a profile install. */
public interface ProfileDiagnosticsCallback {
    void onResultCode(int code, Object data);

    void onDiagnosticReceived();
}
