package com.priraren.videoconference;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;

import java.util.concurrent.CountDownLatch;

/** Sends a transport's pending events now, at a priority, and waits until the upload ends. */
public final class ForcedSender {
    private ForcedSender() {
    }

    public static void sendBlocking(TransportContext transport, Priority priority) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TransportRuntime.getInstance().getUploader().upload(transport.withPriority(priority), 1, done::countDown);
        done.await();
    }
}
