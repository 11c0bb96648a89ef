/*
 * Puts Kotlin's suspended marker in a static field, so Java code can compare a result with it by
 * identity.
 */
package com.priraren.videoconference

object CoroutineState {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
