/*
 * Wraps a result together with its consumer so that the hand-off can run later as a Runnable; run
 * passes the stored result on unchanged.
 */
package com.priraren.videoconference;

/** Kind 16: hands a result to its consumer. */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final ResultConsumer consumer;
    public final Object result;

    public DispatchRunnable(int kind, ResultConsumer consumer, Object result) {
        this.kind = kind;
        this.consumer = consumer;
        this.result = result;
    }

    @Override
    public void run() {
        consumer.accept(result);
    }
}
