package com.priraren.videoconference

import kotlin.coroutines.Continuation

/** Skips the state a reader saw when it queued its read, unless that state already holds a value. */
class CurrentStateFilter(val current: StoreState<*>, val completion: Continuation<*>?) {
    fun skips(state: StoreState<*>): Boolean = current !is Finished && current !is Done && state === current
}
