package com.priraren.videoconference

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/** Runs block on each message of channel in turn, in job's scope; activeCount counts those queued. */
class MessageActor<T>(val job: CoroutineScope, val block: suspend (T) -> Unit) {
    val channel = Channel<T>(Channel.UNLIMITED)
    val activeCount = AtomicInteger(0)
}
