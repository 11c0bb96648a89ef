/*
 * Suspend lambda over PreferencesState: create binds the incoming state to a fresh instance,
 * invoke starts it, and invokeSuspend runs block on that state. Whatever block returns, at once or
 * after resuming, is cast to PreferencesState, gets its flag set to true, and is returned.
 */
package com.priraren.videoconference

class FlagSettingCoroutine(val block: SuspendFn, continuation: CoroutineContinuation?) :
    SuspendLambdaBase(2, continuation), SuspendFn {

    var state: Any? = null
    var label: Int = 0

    override fun create(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        return FlagSettingCoroutine(block, completion).apply {
            state = value
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as CoroutineContinuation?) as FlagSettingCoroutine).invokeSuspend(UnitResult.INSTANCE)

    override fun invokeSuspend(result: Any?): Any? {
        var newPreferencesState = result
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                val state = state as PreferencesState

                // label becomes 1 before block runs, so a resume after suspension skips straight
                // to the flag step with the resumed value as the block's result.
                label = 1
                newPreferencesState = block(state, this)

                if (newPreferencesState == CoroutineState.COROUTINE_SUSPENDED)
                    return CoroutineState.COROUTINE_SUSPENDED
            }
            1 -> {
                ResultUtils.throwOnFailure(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The state returned by the block gets its flag set before it is handed back
        (newPreferencesState as PreferencesState).flag.set(true)

        return newPreferencesState
    }
}
