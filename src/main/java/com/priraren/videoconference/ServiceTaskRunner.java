package com.priraren.videoconference;

/** Runs requests for work items, each once; runRequest records whether it was enabled. */
public class ServiceTaskRunner {
    public final java.util.Map<String, Boolean> started = new java.util.HashMap<>();

    public void runRequest(PayloadRequest request, boolean enabled) {
        synchronized (started) {
            started.put(request.workSpecId, enabled);
        }
    }
}
