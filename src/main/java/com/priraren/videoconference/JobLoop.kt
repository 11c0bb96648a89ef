package com.priraren.videoconference

import kotlinx.coroutines.ensureActive

// Consumes queued messages one by one until the remaining count drops to zero.
internal suspend fun <T> jobLoop(scope: MessageActor<T>) {
    // Requires at least one counted message; each pass consumes one and decrements the count.
    check(scope.activeCount.get() > 0)
    while (true) {
        // Throws if the job was cancelled before waiting on the next message.
        scope.job.coroutineContext.ensureActive()
        scope.block(scope.channel.receive())
        if (scope.activeCount.decrementAndGet() == 0) {
            break
        }
    }
}
