/*
 * Runs one of several unrelated jobs chosen by taskId, reading its inputs from three untyped
 * Object slots whose meaning differs for each case. The constructors only fill those slots, one of
 * them in a shifted order, and run() casts each slot to the type its case expects. The id and the
 * objects passed must therefore agree, or a ClassCastException follows. The jobs include polling
 * for Bluetooth permission, toggling WorkManager proxy components, sending a crash report with
 * backoff, and handing a callable's result to a Handler.
 */
package com.priraren.videoconference;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.work.Logger;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public final class MultiTaskRunnable implements Runnable {
    public final int taskId;
    /**
     * Input slots; each case below states which type it expects in first, second and third.
     */
    public Object third;
    public Object first;
    public Object second;

    /**
     * Leaves all three slots null; because they are public, they can be set before run() is
     * called.
     */
    public MultiTaskRunnable(int taskId) {
        this.taskId = taskId;
    }

    public MultiTaskRunnable(Object first, Object second, Object third, int taskId) {
        this.taskId = taskId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // Alternate argument order: the objects fill second, third and first
    public MultiTaskRunnable(Object second, Object third, Object first, int taskId, boolean unused) {
        this.taskId = taskId;
        this.second = second;
        this.third = third;
        this.first = first;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                {
                    // Retry every 2 s until BLUETOOTH_CONNECT is granted, then start Bluetooth once
                    boolean[] started = (boolean[]) second;
                    boolean done = started[0];
                    Handler handler = (Handler) third;
                    // Once permission is granted the task still reposts itself one more time; that
                    // run sees started[0] as true and removes its callbacks, which ends the loop.
                    // The shared array lets the caller see whether start() has happened.
                    if (!done) {
                        AudioRouter audioDeviceManager = (AudioRouter) first;
                        // Zero is PackageManager.PERMISSION_GRANTED; until the check returns it,
                        // start() is not called and the check repeats.
                        if (ContextCompat.checkSelfPermission(audioDeviceManager.context, Manifest.permission.BLUETOOTH_CONNECT) == 0) {
                            audioDeviceManager.bluetoothManager.start();
                            started[0] = true;
                        }
                        handler.postDelayed(this, 2000L);
                    } else {
                        handler.removeCallbacks(this);
                    }
                    return;
                }
            case 1:
                {
                    BroadcastReceiver.PendingResult result = (BroadcastReceiver.PendingResult) first;
                    Context context = (Context) third;
                    Intent intent = (Intent) second;
                    try {
                        // An absent extra reads as false, so its proxy component is passed false
                        // too.
                        boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                        boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                        boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                        boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                        String message = "Updating proxies: (BatteryNotLowProxy (" + batteryNotLow
                                + "), BatteryChargingProxy (" + batteryCharging + "), StorageNotLowProxy ("
                                + storageNotLow + "), NetworkStateProxy (" + networkState + "), ";
                        Logger.get().debug(Logger.tagWithPrefix("ConstrntProxyUpdtRecvr"), message);
                        ComponentStateHelper.setComponentEnabled(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy", batteryNotLow);
                        ComponentStateHelper.setComponentEnabled(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy", batteryCharging);
                        ComponentStateHelper.setComponentEnabled(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy", storageNotLow);
                        ComponentStateHelper.setComponentEnabled(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy", networkState);
                    } finally {
                        result.finish();
                    }
                    return;
                }
            case 2:
                {
                    View view = (View) third;
                    // Hands the rectangle in first and the view in third to
                    // ViewRectHelper.applyRect; second is not read.
                    ViewRectHelper.applyRect((Rect) first, view);
                    return;
                }
            case 3:
                {
                    // Treat an interrupted or failed future as a successful result
                    boolean succeeded = true;
                    try {
                        succeeded = (Boolean) ((ResultFuture) first).get();
                    } catch (InterruptedException | ExecutionException e) {}
                    ((ExecutionListener) second).onExecuted((WorkId) third, succeeded);
                    return;
                }
            case 4:
                {
                    Object[] formatArgs = new Object[1];
                    ReportSendQueue queue = (ReportSendQueue) first;
                    CrashReport report = (CrashReport) second;
                    // The report is sent first; the on-demand counter is then reset to zero before
                    // the delay is computed.
                    queue.sendReport(report, (TaskCompletionSource) third);
                    ((AtomicInteger) queue.onDemandCounter.value).set(0);
                    // Back off exponentially, capped at one hour
                    double interval = 60000.0 / queue.ratePerMinute;
                    double step = queue.computeStep();
                    // Example: a ratePerMinute of 2 gives a 30000 ms interval; a base of 2 and a
                    // step of 3 give 8 × 30000 = 240000 ms, logged as 240.00 s. Any larger product
                    // is clipped at 3.6E06 ms.
                    double delay = Math.min(3.6E06, Math.pow(queue.base, step) * interval);
                    StringBuilder builder = new StringBuilder("Delay for: ");
                    // Locale.US keeps the decimal point as a dot in the logged seconds.
                    Locale locale = Locale.US;
                    formatArgs[0] = delay / 1000.0;
                    String message = builder.append(String.format(locale, "%.2f", formatArgs)).append(" s for report: ")
                            .append(report.reportId).toString();
                    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                        Log.d("FirebaseCrashlytics", message, null);
                    }
                    try {
                        // Blocks the running thread for the computed delay; an interrupt ends the
                        // wait early, without an error.
                        Thread.sleep((long) delay);
                    } catch (InterruptedException e) {}
                    return;
                }
            case 5:
                {
                    Object result = null;
                    try {
                        // Any exception from the callable is swallowed and leaves result null,
                        // which is still delivered.
                        result = ((Callable) second).call();
                    } catch (Exception e) {}
                    DispatchRunnable dispatch = new DispatchRunnable(16, (ResultConsumer) first, result);
                    ((Handler) third).post(dispatch);
                    return;
                }
            default:
                {
                    ((TaskHost) second).dispatcher.dispatch((TaskKey) third, (TaskPayload) first);
                    return;
                }
        }
    }
}
