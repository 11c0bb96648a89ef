package com.priraren.videoconference

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/** Drops states while skipCheck skips them, then hands every state on to downstream. */
class FilteringCollector<T>(val passed: Ref.BooleanRef, val downstream: FlowCollector<StoreState<T>>, val skipCheck: CurrentStateFilter) :
    FlowCollector<StoreState<T>> {
    override suspend fun emit(value: StoreState<T>) {
        if (!passed.element && skipCheck.skips(value)) {
            return
        }
        passed.element = true
        downstream.emit(value)
    }
}
