package com.priraren.videoconference

import kotlinx.coroutines.flow.FlowCollector

/** Hands a store's values on to collector, and throws a failed or final state's error. */
class CollectorAdapter<T>(val collector: FlowCollector<T>, val kind: Int) : FlowCollector<StoreState<T>> {
    override suspend fun emit(value: StoreState<T>) {
        when (value) {
            is Finished -> collector.emit(value.value)
            is Pending -> throw value.failure
            is Done -> throw value.failure
            IdleState -> error("A store's state is read before it is collected.")
        }
    }
}
