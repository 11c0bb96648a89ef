/*
 * Runs block on a fresh PreferencesState holding a mutable copy of the given state's map and
 * returns that copy whatever block returns, so writes made through block never touch the original
 * map.
 */
package com.priraren.videoconference

import java.util.Collections

class PreferencesCopyCoroutine(val block: SuspendFn, completion: CoroutineContinuation?): SuspendLambdaBase(2, completion), SuspendFn {
    var label = 0
    var state: Any? = null
    override fun create(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        return PreferencesCopyCoroutine(block, completion).apply {
            state = value
        }
    }

    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as CoroutineContinuation?) as PreferencesCopyCoroutine).invokeSuspend(UnitResult.INSTANCE)

    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                val state = state as PreferencesState
                // The copy is shallow: keys and values are shared with the original, and only the
                // map itself is new.
                val copyOfPreferences = Collections.unmodifiableMap(state.preferences)

                // Copy all entries into a new mutable map
                val newMap = copyOfPreferences.toMutableMap()
                // The copy starts with flag false and is kept in state so that label 1 can return
                // it after a suspension.
                val newPrefs = PreferencesState(newMap, false)
                this.state = newPrefs
                label = 1
                // The block's return value is ignored; the copy itself is the result, whether
                // block finishes at once or resumes later.
                if (block(newPrefs, this) == CoroutineState.COROUTINE_SUSPENDED) {
                    return CoroutineState.COROUTINE_SUSPENDED
                }
                newPrefs
            }
            1 -> {
                val newPrefs = state as PreferencesState
                ResultUtils.throwOnFailure(result)
                newPrefs
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }
}
