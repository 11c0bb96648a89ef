/*
 * A one-argument callback whose behavior depends on kind. Kind 0 passes a finished job's outcome
 * to the future held by a FutureCompleter. Every other kind removes a posted Runnable from a
 * handler.
 */
package com.priraren.videoconference;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Lambda;

public final class CancellableCallback extends Lambda<Object> implements ObjectFunction {
   public final int kind;
   public final Object target;
   public final Object argument;

   public CancellableCallback(int kind, Object target, Object argument) {
      super(1);
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final Object invoke(Object param) {
      // In kind 0, param is the job's failure cause, and null means the job succeeded.
      switch(this.kind) {
      case 0: {
         // Completes the pending future with the outcome of the finished job.
         Throwable cause = (Throwable)param;
         FutureCompleter completer = (FutureCompleter)this.target;
         if (cause != null) {
            // A cancellation cancels the future, passing true, instead of recording it as a
            // failure.
            if (cause instanceof CancellationException) {
               // attemptedSetting is marked before the attempt. The completer's references are
               // cleared only when the future accepts the outcome, so an already completed future
               // leaves them in place.
               completer.attemptedSetting = true;
               SafeFutureHandle future = completer.future;
               if (future != null && future.delegate.cancel(true)) {
                  completer.tag = null;
                  completer.future = null;
                  completer.cancellationFuture = null;
               }
            } else {
               completer.attemptedSetting = true;
               SafeFutureHandle future = completer.future;
               if (future != null && future.delegate.setException(cause)) {
                  completer.tag = null;
                  completer.future = null;
                  completer.cancellationFuture = null;
               }
            }
         } else {
            // With no cause, the job's completed value is read and set as the future's result.
            Object result = ((DeferredValue)this.argument).getCompleted();
            completer.attemptedSetting = true;
            SafeFutureHandle future = completer.future;
            if (future != null && future.delegate.set(result)) {
               completer.tag = null;
               completer.future = null;
               completer.cancellationFuture = null;
            }
         }
         return UnitResult.INSTANCE;
      }
      default:
         ((HandlerContext)this.target).handler.removeCallbacks((Runnable)this.argument);
         return UnitResult.INSTANCE;
      }
   }
}
