/*
 * Polls a stats source once a second on the main thread and passes each report to the registered
 * listeners. start schedules the first read one interval later, and each run reschedules itself.
 * The chain goes on until cancel, dispose or onConnectionFailed clears the running flag and
 * removes the pending post, or until the source reports closed.
 */
package com.priraren.videoconference;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A producer's or consumer's stats monitor: once started it reads the source's stats every second and hands
 * the report to its callbacks, until it is cancelled or the connection fails.
 */
public final class ProducerCallback implements ProducerStatsMonitor, Runnable {
    public static final long INTERVAL_MS = 1000L;
    public final StatsSource source;
    public final JSONObject data;
    public final ArrayList<StatsListener> listeners = new ArrayList<>();
    /**
     * Posting to the main looper means every run and every listener call happens on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    public ProducerCallback(StatsSource source, JSONObject data) {
        this.source = source;
        this.data = data;
    }

    @Override
    public void start() {
        running = true;
        handler.postDelayed(this, INTERVAL_MS);
    }

    @Override
    public void addCallback(Object callback) {
        listeners.add((StatsListener) callback);
    }

    @Override
    public void onConnectionFailed() {
        cancel();
    }

    public void dispose() {
        cancel();
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // A closed source returns without rescheduling, which ends the polling unless start is
        // called again.
        if (!running || source.isClosed()) {
            return;
        }
        try {
            JSONObject report = source.readStats();
            // Iterating over a copy lets a listener add callbacks during the loop without a
            // ConcurrentModificationException.
            for (StatsListener listener : new ArrayList<>(listeners)) {
                listener.onStatsChanged(report);
            }
        } catch (Exception e) {
            RemoteLogger.sendLog("error in producer stats \n " + e.getMessage(), "DEBUG");
        }
        // Reached after a failed read as well, since the exception is only logged; one bad report
        // doesn't stop the polling.
        handler.postDelayed(this, INTERVAL_MS);
    }
}
