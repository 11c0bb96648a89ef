/*
 * Binder interface whose DESCRIPTOR replaces each '$' with '.' to form a dotted interface name.
 */
package com.priraren.videoconference;

import android.os.IInterface;

public interface NotificationSideChannel extends IInterface {
    public static final String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');
}
