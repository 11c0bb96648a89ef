/*
 * Packs one of two deferred jobs into a Runnable, chosen by the constructor used. One job hands a
 * PayloadRequest to a ServiceTaskRunner. The other sets up or clears the proxy notification
 * delegate and then completes a TaskCompletionSource. run branches on type and casts target and
 * argument back to the types that constructor stored.
 */
package com.priraren.videoconference;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class NotificationSetupTask implements Runnable {

    /**
     * Set to 0 for the runner job and 1 for the notification job; run treats any value other than
     * 0 as the notification job.
     */
    public final int type;
    public final Object target;
    public final Object argument;
    public final boolean enabled;

    public NotificationSetupTask(ServiceTaskRunner serviceTaskRunner, PayloadRequest payloadRequest) {
        this.type = 0;
        this.target = serviceTaskRunner;
        this.argument = payloadRequest;
        this.enabled = false;
    }

    public NotificationSetupTask(Context context, boolean enabled, TaskCompletionSource taskCompletionSource) {
        this.type = 1;
        this.target = context;
        this.enabled = enabled;
        this.argument = taskCompletionSource;
    }

    @Override
    public final void run() {
        // Type 0 forwards the request to the runner; otherwise the notification delegate is configured.
        switch (this.type) {
            case 0:
                ((ServiceTaskRunner) this.target).runRequest((PayloadRequest) this.argument, this.enabled);
                return;
            default:
                Context context = (Context) this.target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
                try {
                    // Continues only when the Binder caller's uid equals the app's own uid;
                    // otherwise it only logs an error, and the finally block still completes the
                    // task.
                    if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
                    } else {
                        SharedPreferences.Editor edit = PreferenceUtils.getPreferences(context).edit();
                        edit.putBoolean("proxy_notification_initialized", true);
                        edit.apply();
                        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                        if (this.enabled) {
                            NotificationDelegateHelper.setProxyDelegate(notificationManager);
                        } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                            NotificationDelegateHelper.clearProxyDelegate(notificationManager);
                        }
                    }
                    return;
                } finally {
                    taskCompletionSource.trySetResult(null);
                }
        }
    }
}
