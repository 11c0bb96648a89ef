package com.priraren.videoconference

import java.io.File
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A data store kept in one file by one process: state is where its value stands, pending queues
 * the reads and updates, and activePaths holds the files that stores use, so that two stores
 * never share one.
 */
class SingleProcessStore<T>(val directory: File, private val read: (File) -> T, private val write: (File, T) -> Unit) {
    @JvmField
    val state = MutableStateFlow<StoreState<T>>(IdleState)

    @JvmField
    val pending = Channel<StateAction<T>>(Channel.UNLIMITED)

    /** Reads the file: its value, or the failure that a later read retries. */
    fun readSuspend() {
        state.value = try {
            Finished(read(directory))
        } catch (failure: Exception) {
            Pending(failure)
        }
    }

    /** Applies an update to the value read, and writes the new value when it differs. */
    suspend fun handleUpdate(action: UpdateAction<T>) {
        if (state.value !is Finished) {
            readSuspend()
        }
        val current = state.value
        if (current is Finished) {
            val updated = action.transform(current.value)
            if (updated != current.value) {
                write(directory, updated)
                state.value = Finished(updated)
            }
        }
    }

    fun readFromFile(continuation: FileReadContinuation): Any? = read(directory)

    fun readFromStream(continuation: SuspendContinuation): Any? = read(directory)

    companion object {
        @JvmField
        val LOCK = Any()

        @JvmField
        val activePaths = mutableSetOf<String>()
    }
}
