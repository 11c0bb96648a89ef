/*
 * Stand-in for OneSignal's application service (the push SDK isn't served): a task that waits for
 * the app to be ready runs at once.
 */
package com.onesignal.core.internal.application.impl;

public class ApplicationService {
    public static void runWhenReady(ApplicationService service, Runnable runnable, ApplicationService self) {
        runnable.run();
    }
}
