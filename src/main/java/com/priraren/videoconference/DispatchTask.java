package com.priraren.videoconference;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;

import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.ForcedSender;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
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
 * Runs one of many unrelated callbacks chosen by kind. payload and extra are cast to whatever that
 * kind expects, so a mismatched pair throws ClassCastException.
 */
public final class DispatchTask implements Runnable {

    public final Object payload;
    public final Object extra;
    public final int kind;


    public DispatchTask(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        ResultSinkHolder resultSinkHolder2;
        Boolean bool = Boolean.FALSE;
        StateChain chain = null;
        switch (kind) {
            case 0: {
                Runnable runnable = (Runnable) extra;
                TrackedRunnable trackedRunnable = (TrackedRunnable) payload;
                trackedRunnable.getClass();
                try {
                    runnable.run();
                } finally {
                    // Released in finally so the tracked runnable is freed even when the wrapped
                    // task throws.
                    trackedRunnable.release();
                }
                return;
            }

            case 1: {
                OnBackDispatcher activity = (OnBackDispatcher) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                androidx.activity.OooO00o dispatcher = (androidx.activity.OooO00o) extra;
                Intrinsics.checkNotNullParameter(dispatcher, "$dispatcher");
                OnBackDispatcher._access$addObserverForBackInvoker(activity, dispatcher);
                return;
            }

            case 2: {
                ProviderSlot providerSlot2 = (ProviderSlot) payload;
                WeakListener resultSinkHolderWeakListener2 = (WeakListener) extra;
                // A second provide fails fast. The check runs before the lock is taken.
                if (providerSlot2.value != ProviderSlot.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ResultSink sink;
                synchronized (providerSlot2) {
                    sink = providerSlot2.pending;
                    providerSlot2.pending = null;
                    providerSlot2.value = resultSinkHolderWeakListener2;
                }
                // The pending sink is swapped out under the lock but invoked outside it, so the
                // callback never runs while this slot is held.
                sink.handle(resultSinkHolderWeakListener2);
                return;
            }

            case 3: {
                ListenerList listenerList = (ListenerList) payload;
                WeakListener resultSinkHolderWeakListener = (WeakListener) extra;
                synchronized (listenerList) {
                    // Until values exists, providers are queued as-is. After that, each one is
                    // resolved with get() and its value stored instead.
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
                while (it.hasNext()) {
                    ListenerNode node = (ListenerNode) it.next();
                    Object onNewValue = valueOwner.value;
                    // latestValue is written before onChanged, so the callback sees the node
                    // already updated. The owner value is read again for each node.
                    node.latestValue = onNewValue;
                    node.onChanged(node.value, onNewValue);
                }
                return;
            }

            case 5: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) payload;
                CancellableFuture innerFuture = (CancellableFuture) extra;
                Intrinsics.checkNotNullParameter(worker, "this$0");
                Intrinsics.checkNotNullParameter(innerFuture, "$innerFuture");
                // The stop check and the chaining happen under the worker's lock, so a stop can't
                // slip in between them. A stopped worker completes with StoppedException instead
                // of following innerFuture.
                synchronized (worker.OooO) {
                    if (worker.OooOO0) {
                        SettableFuture settableFuture = worker.OooOO0O;
                        Intrinsics.checkNotNullExpressionValue(settableFuture, "future");
                        String str = WorkerTags.TAG;
                        settableFuture.set(new StoppedException());
                    } else {
                        worker.OooOO0O.setFuture(innerFuture);
                    }
                }
                return;
            }

            case 6: {
                resultSinkHolder2 = (ResultSinkHolder) payload;
                resultSinkHolder2.handleResult((String) extra, bool);
                return;
            }

            case 7: {
                PolicyHolder policyHolder = (PolicyHolder) payload;
                int i = policyHolder.priority;
                // Priority and the optional StrictMode policy apply to the thread running this
                // task and stay set after extra returns.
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
                CallbackHolder callbackHolder = (CallbackHolder) extra;
                try {
                    Object call = callable.call();
                    ((ResultCallback) callbackHolder.callback).onSuccess(call);
                    return;
                } catch (Exception e) {
                    ((ResultCallback) callbackHolder.callback).onError(e);
                    return;
                }
            }

            case 9: {
                EglRenderer eglRenderer = (EglRenderer) payload;
                CountDownLatch countDownLatch2 = (CountDownLatch) extra;
                eglRenderer.getClass();
                // Unbinds the GL program under the shared EglBase lock.
                synchronized (EglBase.OooO00o) {
                    GLES20.glUseProgram(0);
                }
                RendererCommon.GlDrawer drawer = eglRenderer.OooOOo0;
                if (drawer != null) {
                    drawer.release();
                    eglRenderer.OooOOo0 = null;
                }
                eglRenderer.OooOOOo.OooO0OO();
                eglRenderer.Oooo000.OooO00o();
                if (eglRenderer.OooOOOO != null) {
                    eglRenderer.OooO0O0("eglBase detach and release.");
                    eglRenderer.OooOOOO.OooO0oo();
                    eglRenderer.OooOOOO.release();
                    eglRenderer.OooOOOO = null;
                }
                eglRenderer.OooOO0O.clear();
                // Counted down last, so a thread waiting on the latch resumes only after every
                // renderer resource above is released.
                countDownLatch2.countDown();
                return;
            }

            case 10: {
                EglRenderer eglRenderer2 = (EglRenderer) payload;
                eglRenderer2.OooO0O0("Quitting render thread.");
                Looper looper = (Looper) extra;
                looper.quit();
                return;
            }

            case 11: {
                EglRenderer eglRenderer3 = (EglRenderer) payload;
                EglBase eglBase = eglRenderer3.OooOOOO;
                if (eglBase != null) {
                    eglBase.OooO0oo();
                    eglRenderer3.OooOOOO.OooOO0o();
                }
                Runnable runnable3 = (Runnable) extra;
                runnable3.run();
                return;
            }

            case 12: {
                TaskCompletionSource task2 = (TaskCompletionSource) extra;
                Object store = FirebaseMessaging.OooOO0O;
                FirebaseMessaging fbMessaging = (FirebaseMessaging) payload;
                fbMessaging.getClass();
                try {
                    // Any exception goes to the task, so it always completes one way or the other.
                    task2.setResult(fbMessaging.OooO00o());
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
                    task.setResult(fbInstanceId.getToken());
                } catch (Exception e3) {
                    task.setException(e3);
                }
                return;
            }

            case 14: {
                JobInfoSchedulerService jobParameters2 = (JobInfoSchedulerService) payload;
                JobParameters jobParameters3 = (JobParameters) extra;
                JobInfoSchedulerService.OooO00o(jobParameters2, jobParameters3);
                return;
            }

            case 15: {
                PeerEventHandler intentHandler2 = (PeerEventHandler) payload;
                MeetingSession meetingSession2 = (MeetingSession) intentHandler2.owner;
                ArrayList listeners = (ArrayList) meetingSession2.chatListeners;
                Iterator it2 = listeners.iterator();
                while (it2.hasNext()) {
                    ((ChatListener) it2.next()).onMessage((JSONObject) extra);
                }
                return;
            }

            case 16: {
                PeerEventHandler webIntentHandler22 = (PeerEventHandler) payload;
                PubSub pubSubManager2 = (PubSub) webIntentHandler22.owner;
                HashMap subscriptions = pubSubManager2.subscriptions;
                ChatMessage2 message = (ChatMessage2) extra;
                List collection2 = (List) subscriptions.get(message.topic);
                if (collection2 != null) {
                    Iterator it3 = collection2.iterator();
                    while (it3.hasNext()) {
                        MessageListener listener = (MessageListener) it3.next();
                        listener.onMessageReceived(message);
                    }
                    return;
                }
                return;
            }

            case 17: {
                ProfileInstallerInitializer profileInstallerInitializer2 = (ProfileInstallerInitializer) payload;
                profileInstallerInitializer2.getClass();
                // On API 28 and later an async handler on the main looper is used.
                Handler handler2 = Build.VERSION.SDK_INT >= 28 ? HandlerCompat.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                Random random = new Random();
                int max = Math.max(1000, 1);
                int randomDelay = random.nextInt(max);
                // Delay is 5000 ms plus 0 to 999 ms of random jitter, so 5000 to 5999 ms.
                // Math.max(1000, 1) is always 1000.
                int delay = randomDelay + 5000;
                // Kind 1 only moves the work to a one-thread executor. The actual step then runs
                // off the main thread as kind 2.
                handler2.postDelayed(new AppLocalesTask((Context) extra, 1), delay);
                return;
            }

            case 18: {
                ForcedSendTask forcedSendTask2 = (ForcedSendTask) payload;
                forcedSendTask2.getClass();
                try {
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

            case 20: {
                Intent newIntent = (Intent) extra;
                CallManager callManager2 = (CallManager) payload;
                MeetingSession meetingSession3 = (MeetingSession) callManager2.session;
                Context context = callManager2.context;
                LogFactory.debug();
                // One-element arrays are handed to ScreenShareTask so spans can be written through
                // them. The failure path below reads index 0.
                StateChain[] stateChains = {null};
                StateChain[] stateChains2 = {null};

                StateChain rootChain = null;
                // Telemetry failures here and below are only logged as warnings and never stop the
                // screen share.
                try {
                    VideoSdkTelemetry telemetry2 = callManager2.telemetry;
                    if (telemetry2 != null) {
                        rootChain = telemetry2.trace2("enableScreenShare() Calling Without CustomTrack", null, null);
                    }
                } catch (Exception e6) {
                    WebMessageListenerAdapter log = LogFactory.tag("VideoSDK");
                    Object[] objArr = {e6.getMessage()};
                    log.getClass();
                    WebMessageListenerAdapter.logWarning(objArr);
                }

                // Span of the foreground service start; cleared once it has been closed as OK
                StateChain foregroundChain = null;
                // Each guard breaks out of this block. That skips starting the service, but the
                // pool update after the try still runs.
                enableShare:
                try {
                    if (callManager2.shareProducer != null) {
                        RemoteLogger.sendLog("Error in enableScreenShare() \n ShareProducer is not null", "ERROR");
                        if (rootChain != null) {
                            callManager2.telemetry.addAttribute(rootChain, LogLevel2.ERROR, "ShareProducer Found");
                        }
                        break enableShare;
                    }

                    Device device = callManager2.device;
                    if (device == null) {
                        RemoteLogger.sendLog("Error in enableScreenShare() \n MediaSoup device not found", "ERROR");
                        LogFactory.markError();
                        if (rootChain != null) {
                            callManager2.telemetry.addAttribute(rootChain, LogLevel2.ERROR, "MediaSoup device not found");
                        }
                        break enableShare;
                    }

                    if (!device.OooO0oo()) {
                        RemoteLogger.sendLog("Error in enableScreenShare() \n MediaSoup device not loaded", "ERROR");
                        LogFactory.markError();
                        if (rootChain != null) {
                            callManager2.telemetry.addAttribute(rootChain, LogLevel2.ERROR, "MediaSoup device not loaded");
                        }
                        break enableShare;
                    }

                    if (!callManager2.device.OooO0OO("video")) {
                        RemoteLogger.sendLog("Error in enableScreenShare() \n MediaSoup device cannot produce video", "ERROR");
                        LogFactory.markError();
                        if (rootChain != null) {
                            callManager2.telemetry.addAttribute(rootChain, LogLevel2.ERROR, "MediaSoup device cannot produce video");
                        }
                        break enableShare;
                    }

                    if (callManager2.sendTransport == null) {
                        RemoteLogger.sendLog("Error in enableScreenShare() \n SendTransport null ", "ERROR");
                        LogFactory.markError();
                        if (rootChain != null) {
                            callManager2.telemetry.addAttribute(rootChain, LogLevel2.ERROR, "SendTransport doesn't ready");
                        }
                        break enableShare;
                    }

                    StateChain stateChain2;
                    try {
                        stateChain2 = rootChain != null
                                ? callManager2.telemetry.trace2("ForegroundService Started", null, rootChain)
                                : null;
                    } catch (Exception e7) {
                        WebMessageListenerAdapter LOG2 = LogFactory.tag("VideoSDK");
                        Object[] p3 = {e7.getMessage()};
                        LOG2.getClass();
                        WebMessageListenerAdapter.logWarning(p3);
                        stateChain2 = null;
                    }

                    foregroundChain = stateChain2;
                    context.startService(new Intent(context, ScreenShareService.class));
                    if (stateChain2 != null) {
                        try {
                            callManager2.telemetry.addAttribute(stateChain2, LogLevel2.OK, "ForegroundService Ended");
                            // Cleared after being closed as OK, so the MediasoupException path
                            // won't also mark it failed.
                            foregroundChain = null;
                        } catch (Exception e8) {
                            WebMessageListenerAdapter LOG7 = LogFactory.tag("VideoSDK");
                            Object[] p7 = {e8.getMessage()};
                            LOG7.getClass();
                            WebMessageListenerAdapter.logWarning(p7);
                        }
                    }

                    // Handler() binds to the current thread's looper. The share task runs 1000 ms
                    // after the foreground service is asked to start.
                    Handler handler3 = new Handler();
                    ScreenShareTask shareTask = new ScreenShareTask(callManager2, stateChains2, rootChain, newIntent, stateChains);
                    handler3.postDelayed(shareTask, 1000);
                } catch (MediasoupException e) {
                    e.printStackTrace();
                    RemoteLogger.sendLog("Error in enableScreenShare() \n " + e.getMessage(), "ERROR");
                    CallManager.reportError(e);
                    String error2 = e.getMessage();
                    meetingSession3.notifyShareFailed();
                    MediaStreamTrack mediaStreamTrack3 = callManager2.track;
                    if (mediaStreamTrack3 != null) {
                        mediaStreamTrack3.OooO0o0(false);
                    }
                    StateChain stateChain3 = stateChains2[0];
                    if (stateChain3 != null) {
                        callManager2.telemetry.addAttribute(stateChain3, LogLevel2.ERROR, "Track Creation Failed");
                    }
                    StateChain stateChain4 = stateChains[0];
                    if (stateChain4 != null) {
                        callManager2.telemetry.addAttribute(stateChain4, LogLevel2.ERROR, "ScreenShare Producer Creation Failed");
                    }
                    VideoSdkTelemetry videoSdkTelemetry4 = callManager2.telemetry;
                    // Still set only if the span was opened and closing it as OK failed.
                    if (foregroundChain != null) {
                        videoSdkTelemetry4.addAttribute(foregroundChain, LogLevel2.ERROR, "ForegroundService Failed");
                    }
                    if (rootChain != null) {
                        callManager2.telemetry.addAttribute(rootChain, LogLevel2.ERROR, "Enable ScreenShare Failed " + error2);
                    }
                }
                // Runs after a successful start, after every guard break, and after a
                // MediasoupException. Other exceptions skip it.
                ObjectPool consumePool = (ObjectPool) meetingSession3.stateHolder;
                Object obj = consumePool.getValue();
                ConsumerState2 inviteState = (ConsumerState2) obj;
                inviteState.getClass();
                consumePool.setValue(inviteState);
                return;
            }

            case 21: {
                RoomStateTask roomStateTask2 = (RoomStateTask) payload;
                ProtooRequest protooRequest = (ProtooRequest) extra;
                CallManager peerEventListener2 = (CallManager) roomStateTask2.owner;
                try {
                    // The request is handled normally first. Only entryResponded gets the extra
                    // admission handling.
                    peerEventListener2.handleRequest(protooRequest);
                    if ("entryResponded".equals(protooRequest.method)) {
                        JSONObject data = (JSONObject) protooRequest.data;
                        // getString throws when "id" is missing, which lands in the outer catch.
                        // optString yields "" for missing fields, so the equals calls below cannot
                        // hit null.
                        String peerId2 = data.getString("id");
                        String decision2 = data.optString("decision");
                        String sessionId = data.optString("sessionId");
                        MeetingSession session2 = (MeetingSession) peerEventListener2.session;
                        ObjectPool inviteStatePool2 = (ObjectPool) session2.stateHolder;
                        Object consumerState = inviteStatePool2.getValue();
                        ConsumerState2 inviteState2 = (ConsumerState2) consumerState;
                        String localPeerId = inviteState2.peerId;
                        try {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("peerId", localPeerId);
                            params.put("decision", decision2);
                            params.put("sessionId", sessionId);
                            StateChain stateChain5 = peerEventListener2.entryChain;
                            if (stateChain5 != null) {
                                StateChain entrySpan = peerEventListener2.telemetry.trace2("Protoo Noti: entryResponded", params, stateChain5);
                                chain = entrySpan;
                            }
                        } catch (Exception e8) {
                            WebMessageListenerAdapter LOG3 = LogFactory.tag("VideoSDK");
                            Object[] p4 = {e8.getMessage()};
                            LOG3.getClass();
                            WebMessageListenerAdapter.logWarning(p4);
                        }
                        // Entry proceeds only when the response targets the local peer and the
                        // decision is exactly "allowed". A response for another peer is also
                        // traced as denied.
                        if (peerId2.equals(localPeerId) && decision2.equals("allowed")) {
                            Handler handler4 = peerEventListener2.mainHandler;
                            // Posted to the main handler, so the follow-up runs on the main thread
                            // rather than this one.
                            RoomStateRunnable entryTask = new RoomStateRunnable(roomStateTask2, 3);
                            handler4.post(entryTask);
                            if (chain != null) {
                                try {
                                    peerEventListener2.telemetry.addAttribute(chain, LogLevel2.OK, "EntryResponded Received");
                                } catch (Exception e9) {
                                    WebMessageListenerAdapter LOG4 = LogFactory.tag("VideoSDK");
                                    Object[] p5 = {e9.getMessage()};
                                    LOG4.getClass();
                                    WebMessageListenerAdapter.logWarning(p5);
                                }
                            }
                        } else if (chain != null) {
                            try {
                                VideoSdkTelemetry videoSdkTelemetry8 = peerEventListener2.telemetry;
                                videoSdkTelemetry8.addAttribute(chain, LogLevel2.ERROR, "Join Request Denied");
                            } catch (Exception e10) {
                                WebMessageListenerAdapter LOG5 = LogFactory.tag("VideoSDK");
                                Object[] p6 = {e10.getMessage()};
                                LOG5.getClass();
                                WebMessageListenerAdapter.logWarning(p6);
                            }
                        }
                    }
                } catch (Exception e11) {
                    Object[] p = {e11};
                    RemoteLogger.sendLog("handleNotificationError \n " + e11.getMessage(), "ERROR");
                    LogFactory.logError(p);
                }
                return;
            }

            case 22: {
                ListenerHolder listenerHolder = (ListenerHolder) payload;
                List list = (List) extra;
                ListenerDispatcher dispatcher2 = (ListenerDispatcher) listenerHolder.target;
                dispatcher2.dispatch((String) listenerHolder.key, list);
                return;
            }

            case 23: {
                WebSocketTransport webSocketTransport2 = (WebSocketTransport) payload;
                WebSocket webSocket = webSocketTransport2.socket;
                if (webSocket != null) {
                    // Code 1000 is the normal-closure status. Nulling socket makes a repeated
                    // close a no-op.
                    webSocket.close(1000, "bye");
                    webSocketTransport2.socket = null;
                }
                CountDownLatch countDownLatch = (CountDownLatch) extra;
                // Counted down whether or not a socket existed, so a caller waiting on close is
                // always released.
                countDownLatch.countDown();
                return;
            }

            case 24: {
                WebSocketTransport webSocketTransport3 = (WebSocketTransport) payload;
                // Messages are dropped silently once the transport is closed or before a socket
                // exists. Nothing is queued.
                if (!webSocketTransport3.closed) {
                    WebSocket webSocket2 = webSocketTransport3.socket;
                    if (webSocket2 != null) {
                        webSocket2.send((String) extra);
                    }
                }
                return;
            }

            case 25: {
                ForegroundHolder workerWrapper2 = (ForegroundHolder) payload;
                SettableFuture settableFuture = (SettableFuture) extra;
                // A stopped worker gets its future cancelled instead of a foreground-info request.
                if (!(workerWrapper2.task.worker instanceof StoppedWorker)) {
                    settableFuture.setFuture(workerWrapper2.worker.getForegroundInfoAsync());
                } else {
                    settableFuture.cancel(true);
                }
                return;
            }

            default: {
                WorkerHolder workerHolder = (WorkerHolder) payload;
                Future cancellableFuture2 = (CancellableFuture) extra;
                // Only cancels. A worker that isn't stopped leaves the future untouched.
                if (workerHolder.task.worker instanceof StoppedWorker) {
                    cancellableFuture2.cancel(true);
                }
                return;
            }
        }
    }
}
