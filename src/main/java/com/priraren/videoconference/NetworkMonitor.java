package com.priraren.videoconference;

/** The bandwidth seen by the last requests, in kilobits per second. */
public final class NetworkMonitor {
    private static NetworkMonitor instance;
    public double kbps;

    public static synchronized NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor();
        }
        return instance;
    }

    public synchronized void recordTraffic(long bytes, long elapsedMillis) {
        if (bytes > 0 && elapsedMillis > 0) {
            kbps = bytes * 8.0 / elapsedMillis;
        }
    }
}
