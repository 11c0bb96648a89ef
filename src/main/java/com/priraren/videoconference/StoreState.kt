package com.priraren.videoconference

/** Where a store's value stands: not read yet, read, a read that failed, or closed for good. */
sealed class StoreState<out T>

object IdleState : StoreState<Nothing>()

class Finished<T>(val value: T) : StoreState<T>()

class Pending(val failure: Throwable) : StoreState<Nothing>()

class Done(val failure: Throwable) : StoreState<Nothing>()
