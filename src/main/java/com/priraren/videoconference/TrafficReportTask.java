/*
 * A Runnable that logs, under the HttpExecutor tag, the bandwidth in kbps read from the
 * NetworkMonitor singleton each time it runs.
 */
package com.priraren.videoconference;

import android.util.Log;

/** Kind 1: logs the bandwidth after a request. */
public final class TrafficReportTask implements Runnable {
    public final int kind;

    public TrafficReportTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.d("HttpExecutor", "bandwidth " + NetworkMonitor.getInstance().kbps + " kbps");
    }
}
