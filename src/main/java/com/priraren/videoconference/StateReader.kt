package com.priraren.videoconference

// Handles a queued action: reads bring the holder's state up to date, updates are applied.
internal suspend fun <T> processAction(owner: SingleProcessStore<T>, action: StateAction<T>) {
    when (action) {
        is ReadAction -> owner.state.value.let { currentState ->
            when (currentState) {
                is Pending -> {
                    // Identity check: suspends only when the pending state is the same object the
                    // read was queued for.
                    if (currentState === action.target) {
                        owner.readSuspend()
                    }
                }
                is Done -> {
                    // Reads are rejected once the state is Done.
                    error("Can't read in final state.")
                }
                IdleState -> owner.readSuspend()
                is Finished -> Unit
            }
        }
        is UpdateAction -> owner.handleUpdate(action)
    }
}
