/*
 * Chains onto a successful fetch task: when the fetch succeeds, then ignores its empty result and
 * returns the client's activate task.
 */
package com.priraren.videoconference;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

/** After a successful fetch the fetched values are activated. */
public final class ActivateSuccessHandler implements SuccessContinuation<Void, Boolean> {
    public final RemoteConfigClient client;

    public ActivateSuccessHandler(RemoteConfigClient client) {
        this.client = client;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        return client.activate();
    }
}
