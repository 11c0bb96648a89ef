package com.priraren.videoconference

/** What a store is asked to do: read its file (if its state is still target), or update its value. */
sealed class StateAction<T>

class ReadAction<T>(val target: StoreState<T>) : StateAction<T>()

class UpdateAction<T>(val transform: suspend (T) -> T) : StateAction<T>()
