package com.priraren.videoconference

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A suspend lambda of the given arity: create binds its argument and completion, invokeSuspend
 * runs one step; a resume runs the next step and hands a finished result to the completion.
 */
abstract class SuspendLambdaBase(val arity: Int, val completion: CoroutineContinuation?) : CoroutineContinuation {
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    abstract fun create(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result)
            if (value === CoroutineState.COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion?.resumeWith(outcome)
    }
}
