/*
 * Streams a SingleProcessStore's state flow into a collector, first queuing a read of the current
 * state unless that state is Finished.
 */
package com.priraren.videoconference

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> emitStates(owner: SingleProcessStore<T>, collector: FlowCollector<T>) {
    owner.state.value.let { currentState ->
        if (currentState !is Finished) {
            owner.pending.send(ReadAction(currentState))
        }
        // Collect the holder's states through a filtering collector into the given collector
        val skipCheck = CurrentStateFilter(currentState, null)
        // States pass through a filtering collector seeded with the starting state.
        val downstream = CollectorAdapter(collector, 2)
        val filtering = FilteringCollector(Ref.BooleanRef(), downstream, skipCheck)
        owner.state.collect(filtering)
    }
}
