// Stand-in for OneSignal's push SDK (a messaging service, not rebuilt): an in-app message.
package com.onesignal.inAppMessages.internal;

public class InAppMessage {
}
