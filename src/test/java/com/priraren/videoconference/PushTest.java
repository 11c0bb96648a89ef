/*
 * Drives MyFirebaseMessagingService.onMessageReceived directly: a data-only message must post
 * nothing, while a message with a notification part must post a notification whose content intent
 * opens HomeActivity with the message's data as extras.
 */
package com.priraren.videoconference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.priraren.videoconference.AdsClass.firebase.MyFirebaseMessagingService;
import com.priraren.videoconference.Common.Activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J22 a pushed message shows a notification that opens Home with its data. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void aPushShowsANotificationThatOpensHome() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle dataOnly = new Bundle();
        dataOnly.putString("room", "abcd-efgh-ijkl");
        // Without gcm.notification keys, the RemoteMessage has no notification part, and no
        // notification is expected.
        service.onMessageReceived(new RemoteMessage(dataOnly));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        Bundle push = new Bundle();
        // Keys with the gcm.notification prefix are parsed by RemoteMessage into its notification
        // title and body.
        push.putString("gcm.notification.title", "Meeting at noon");
        push.putString("gcm.notification.body", "Join abcd-efgh-ijkl");
        push.putString("gcm.n.e", "1");
        push.putString("google.message_id", "1");
        push.putString("room", "abcd-efgh-ijkl");
        service.onMessageReceived(new RemoteMessage(push));

        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Meeting at noon", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        // The data entry "room" is passed on as a "key" extra and its value as a "value" extra.
        assertEquals("room", open.getStringExtra("key"));
        assertEquals("abcd-efgh-ijkl", open.getStringExtra("value"));
    }
}
