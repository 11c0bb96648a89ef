/*
 * Drives one step of a suspended call. resumeWith feeds the result into invokeSuspend and passes
 * the outcome to completion, unless the step suspended again. The context comes from completion,
 * so the whole chain shares one context.
 */
package com.priraren.videoconference;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** A suspended call's state: resuming it runs invokeSuspend and hands its result on. */
public abstract class ContinuationBase implements Continuation<Object> {
    public final Continuation completion;

    public ContinuationBase(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome = invokeSuspend(result);
        // The suspended marker means this step will be resumed later. Passing the marker on would
        // finish the caller early, with the marker as its value.
        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            completion.resumeWith(outcome);
        }
    }
}
