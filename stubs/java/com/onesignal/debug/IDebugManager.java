/* Stand-in for OneSignal's debug manager (com.onesignal.debug): keeps the log level. */
package com.onesignal.debug;

public class IDebugManager {
    private LogLevel logLevel = LogLevel.WARN;

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }
}
