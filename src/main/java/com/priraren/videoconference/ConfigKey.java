/*
 * A stateless ProfileInstaller diagnostics callback whose two methods ignore every code and
 * payload. Passing the shared NONE instance to an install therefore reports nothing.
 */
package com.priraren.videoconference;

import androidx.profileinstaller.ProfileInstaller;

/** Diagnostics of a profile install that keeps none. */
public final class ConfigKey implements ProfileInstaller.DiagnosticsCallback {
    public static final ConfigKey NONE = new ConfigKey();

    @Override
    public void onDiagnosticReceived(int code, Object data) {
    }

    @Override
    public void onResultReceived(int code, Object data) {
    }
}
