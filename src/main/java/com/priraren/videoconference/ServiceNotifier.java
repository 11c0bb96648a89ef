/*
 * Starts a service in the foreground with an explicit foreground service type.
 */
package com.priraren.videoconference;

import android.app.Notification;
import android.app.Service;

public abstract class ServiceNotifier {
    public static void startForeground(Service service, int id, Notification notification, int type) {
        service.startForeground(id, notification, type);
    }
}
