package com.priraren.videoconference;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Kind 23 ends a successful fetch: the values wait in the store, only the success goes on. */
public final class EdgeQueue implements SuccessContinuation<Object, Void> {
    public final int kind;

    public EdgeQueue(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<Void> then(Object fetched) {
        return Tasks.forResult(null);
    }
}
