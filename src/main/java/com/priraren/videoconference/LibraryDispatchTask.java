/*
 * Runs one callback, picked by an integer kind, on the two objects given to the constructor. Each
 * case works differently: tracked runs, single-use provider slots, listener updates, worker
 * futures, thread setup, teardown of an OpenGL renderer, blocking token fetches, finishing a
 * scheduled job, and a delayed post on the main looper. Because the creator pairs a kind with its
 * objects, the constructor's arguments must match the case that will read them. Kinds with no case
 * of their own go to the default, which cancels a future only for a stopped worker.
 */
package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;

import androidx.core.content.res.ResourcesCompat.FontCallback;
import androidx.core.os.HandlerCompat;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;

import io.github.crow_misia.mediasoup.Device;
import io.github.crow_misia.mediasoup.MediasoupException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

import live.videosdk.rtc.android.ScreenShareService;

import okhttp3.WebSocket;

import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.EglRenderer;
import org.webrtc.MediaStreamTrack;
import org.webrtc.RendererCommon;

/**
 * The libraries' kinds of DispatchTask, moved out of it: runs one of many unrelated callbacks
 * chosen by kind. payload and extra are cast to whatever that kind expects, so a mismatched pair
 * throws ClassCastException.
 */
public final class LibraryDispatchTask implements Runnable {

    /**
     * Each case reads these under its own types, so they mean something different in each case.
     */
    public final Object payload;
    public final Object extra;
    /**
     * Selects the case in run. The values 15, 16, 20, 21, 23 and 24, and any value not listed,
     * reach the default branch.
     */
    public final int kind;

    public LibraryDispatchTask(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        ResultSinkHolder resultSinkHolder2;
        switch (kind) {
            case 0: {
                Runnable runnable = (Runnable) extra;
                TrackedRunnable trackedRunnable = (TrackedRunnable) payload;
                // getClass() throws NullPointerException on a null tracked runnable before the
                // wrapped runnable starts.
                trackedRunnable.getClass();
                try {
                    runnable.run();
                } finally {
                    trackedRunnable.release();
                }
                return;
            }

            case 1: {
                OnBackDispatcher activity = (OnBackDispatcher) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                androidx.activity.OnBackPressedDispatcher dispatcher = (androidx.activity.OnBackPressedDispatcher) extra;
                Intrinsics.checkNotNullParameter(dispatcher, "$dispatcher");
                OnBackDispatcher.addObserverForBackInvoker(activity, dispatcher);
                return;
            }

            case 2: {
                ProviderSlot providerSlot2 = (ProviderSlot) payload;
                Provider resultSinkHolderWeakListener2 = (Provider) extra;
                // Only the first provide is accepted: once value has left UNSET, any later call
                // throws.
                if (providerSlot2.value != ProviderSlot.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Deferred.DeferredHandler sink;
                // pending is cleared in the same locked step that stores value, and sink.handle is
                // called only after the lock is released.
                synchronized (providerSlot2) {
                    sink = providerSlot2.pending;
                    providerSlot2.pending = null;
                    providerSlot2.value = resultSinkHolderWeakListener2;
                }
                sink.handle(resultSinkHolderWeakListener2);
                return;
            }

            case 3: {
                ListenerList listenerList = (ListenerList) payload;
                Provider resultSinkHolderWeakListener = (Provider) extra;
                synchronized (listenerList) {
                    // values stays null until the listeners are resolved. Before that, the
                    // provider is queued. After that, get() resolves it at once and its result is
                    // appended.
                    if (listenerList.values == null) {
                        listenerList.providers.add(resultSinkHolderWeakListener);
                    } else {
                        listenerList.values.add(resultSinkHolderWeakListener.get());
                    }
                }
                return;
            }

            case 4: {
                List list2 = (List) payload;
                Intrinsics.checkNotNullParameter(list2, "$listenersList");
                ListenerOwner valueOwner = (ListenerOwner) extra;
                Intrinsics.checkNotNullParameter(valueOwner, "this$0");
                Iterator it = list2.iterator();
                // Each node stores the owner's current value as latestValue and then gets
                // onChanged with its old value and the new one. For example, with node.value 3 and
                // owner value 5, latestValue becomes 5 and onChanged(3, 5) is called.
                while (it.hasNext()) {
                    ListenerNode node = (ListenerNode) it.next();
                    Object onNewValue = valueOwner.value;
                    node.latestValue = onNewValue;
                    node.onChanged(node.value, onNewValue);
                }
                return;
            }

            case 5: {
                ConstraintWorkerState worker = (ConstraintWorkerState) payload;
                ListenableFuture innerFuture = (ListenableFuture) extra;
                Intrinsics.checkNotNullParameter(worker, "this$0");
                Intrinsics.checkNotNullParameter(innerFuture, "$innerFuture");
                synchronized (worker.lock) {
                    // Under worker.lock, the constraint check and the completion of the outer
                    // future happen as one step.
                    if (worker.constraintsUnmet) {
                        SettableFuture settableFuture = worker.future;
                        Intrinsics.checkNotNullExpressionValue(settableFuture, "future");
                        // Unmet constraints complete the outer future with a StoppedException as
                        // its value, through set rather than setException, so waiters get a normal
                        // result.
                        settableFuture.set(new StoppedException());
                    } else {
                        // Otherwise the outer future takes whatever outcome innerFuture reaches.
                        worker.future.setFuture(innerFuture);
                    }
                }
                return;
            }

            case 6: {
                resultSinkHolder2 = (ResultSinkHolder) payload;
                // Passes extra's string on, with FALSE as the flag.
                resultSinkHolder2.handleResult((String) extra, Boolean.FALSE);
                return;
            }

            case 7: {
                PolicyHolder policyHolder = (PolicyHolder) payload;
                int i = policyHolder.priority;
                // The priority and the StrictMode policy apply to the current thread and stay
                // after the runnable returns. A null policy leaves the thread's existing policy in
                // place.
                android.os.Process.setThreadPriority(i);
                StrictMode.ThreadPolicy threadPolicy = policyHolder.policy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                Runnable runnable2 = (Runnable) extra;
                runnable2.run();
                return;
            }

            case 8: {
                Callable callable = (Callable) payload;
                ResultCallbackHolder callbackHolder = (ResultCallbackHolder) extra;
                // onSuccess sits inside the try, so an Exception thrown by the callback itself is
                // also passed to onError.
                try {
                    Object call = callable.call();
                    callbackHolder.callback.onSuccess(call);
                    return;
                } catch (Exception e) {
                    callbackHolder.callback.onError(e);
                    return;
                }
            }

            case 9: {
                EglRenderer eglRenderer = (EglRenderer) payload;
                CountDownLatch countDownLatch2 = (CountDownLatch) extra;
                eglRenderer.getClass();
                // The GL program is unbound while holding EglBase.lock.
                synchronized (EglBase.lock) {
                    GLES20.glUseProgram(0);
                }
                RendererCommon.GlDrawer drawer = eglRenderer.drawer;
                // The drawer is nulled after release, so the null check skips it in any later
                // teardown.
                if (drawer != null) {
                    drawer.release();
                    eglRenderer.drawer = null;
                }
                eglRenderer.frameDrawer.release();
                eglRenderer.bitmapTextureFramebuffer.release();
                if (eglRenderer.eglBase != null) {
                    eglRenderer.logD("eglBase detach and release.");
                    eglRenderer.eglBase.detachCurrent();
                    eglRenderer.eglBase.release();
                    eglRenderer.eglBase = null;
                }
                eglRenderer.frameListeners.clear();
                // The latch is counted down last, so a thread waiting on it resumes only after
                // every GL resource and frame listener has been released.
                countDownLatch2.countDown();
                return;
            }

            case 10: {
                EglRenderer eglRenderer2 = (EglRenderer) payload;
                eglRenderer2.logD("Quitting render thread.");
                Looper looper = (Looper) extra;
                // Quitting the looper ends the render thread's message loop.
                looper.quit();
                return;
            }

            case 11: {
                EglRenderer eglRenderer3 = (EglRenderer) payload;
                EglBase eglBase = eglRenderer3.eglBase;
                // Only the surface is released here. Unlike kind 9, eglBase is kept, and the
                // runnable in extra runs whether or not there was an eglBase.
                if (eglBase != null) {
                    eglBase.detachCurrent();
                    eglRenderer3.eglBase.releaseSurface();
                }
                Runnable runnable3 = (Runnable) extra;
                runnable3.run();
                return;
            }

            case 12: {
                TaskCompletionSource task2 = (TaskCompletionSource) extra;
                FirebaseMessaging fbMessaging = (FirebaseMessaging) payload;
                fbMessaging.getClass();
                try {
                    // Tasks.await blocks this thread until the token task finishes. A failure or
                    // an interruption reaches task2 as an exception instead of a result.
                    task2.setResult(Tasks.await(fbMessaging.getToken()));
                } catch (Exception e2) {
                    task2.setException(e2);
                }
                return;
            }

            case 13: {
                TaskCompletionSource task = (TaskCompletionSource) extra;
                TokenProvider fbInstanceId = (TokenProvider) payload;
                fbInstanceId.getClass();
                try {
                    // Any Exception from getToken completes the task with that exception instead
                    // of a result.
                    task.setResult(fbInstanceId.getToken());
                } catch (Exception e3) {
                    task.setException(e3);
                }
                return;
            }

            case 14: {
                JobInfoSchedulerService jobParameters2 = (JobInfoSchedulerService) payload;
                JobParameters jobParameters3 = (JobParameters) extra;
                // Passing false tells the job scheduler not to reschedule this job.
                jobParameters2.jobFinished(jobParameters3, false);
                return;
            }

            case 17: {
                ProfileInstallerInitializer profileInstallerInitializer2 = (ProfileInstallerInitializer) payload;
                profileInstallerInitializer2.getClass();
                // On P and later the handler is asynchronous, so its messages aren't held behind
                // synchronization barriers on the main looper.
                Handler handler2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? HandlerCompat.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                Random random = new Random();
                int max = Math.max(1000, 1);
                // nextInt(1000) gives 0 to 999, so delay lies between 5000 and 5999 ms. For
                // example, 347 gives a delay of 5347 ms.
                int randomDelay = random.nextInt(max);
                int delay = randomDelay + 5000;
                handler2.postDelayed(new AppLocalesTask((Context) extra, 1), delay);
                return;
            }

            case 18: {
                ForcedSendTask forcedSendTask2 = (ForcedSendTask) payload;
                forcedSendTask2.getClass();
                try {
                    // Any Exception from the blocking send is dropped, so the latch below is
                    // counted down whether the send succeeds or throws.
                    ForcedSender.sendBlocking(forcedSendTask2.priority, Priority.HIGHEST);
                } catch (Exception e5) {
                }
                ((CountDownLatch) extra).countDown();
                return;
            }

            case 19: {
                ((FontCallback) payload).onFontRetrieved((Typeface) extra);
                return;
            }

            case 22: {
                ListenerHolder listenerHolder = (ListenerHolder) payload;
                List list = (List) extra;
                // The holder's target receives the list under the holder's key.
                ListenerDispatcher dispatcher2 = (ListenerDispatcher) listenerHolder.target;
                dispatcher2.dispatch((String) listenerHolder.key, list);
                return;
            }

            case 25: {
                ForegroundHolder workerWrapper2 = (ForegroundHolder) payload;
                SettableFuture settableFuture = (SettableFuture) extra;
                // A stopped worker cancels the future instead of asking for foreground info.
                // Otherwise the future follows the result of getForegroundInfoAsync.
                if (!(workerWrapper2.task.worker instanceof StoppedWorker)) {
                    settableFuture.setFuture(workerWrapper2.worker.getForegroundInfoAsync());
                } else {
                    settableFuture.cancel(true);
                }
                return;
            }

            // Any kind without its own case ends here. The future in extra is cancelled only when
            // the worker has stopped; otherwise nothing happens.
            default: {
                WorkerHolder workerHolder = (WorkerHolder) payload;
                Future cancellableFuture2 = (ListenableFuture) extra;
                if (workerHolder.task.worker instanceof StoppedWorker) {
                    cancellableFuture2.cancel(true);
                }
                return;
            }
        }
    }
}
