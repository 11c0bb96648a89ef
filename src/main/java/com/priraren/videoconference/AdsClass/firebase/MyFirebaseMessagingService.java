/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into a local
 * notification that opens HomeActivity. onMessageReceived reads the title, body and image URL from
 * the notification part and takes one key/value pair from the data payload. It hands these to
 * showNotification, which builds the launch intent, the pending intent and the channel, then posts
 * the notification under a fixed id. Messages without a notification part produce nothing.
 */
package com.priraren.videoconference.AdsClass.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.priraren.videoconference.Common.Activity.HomeActivity;
import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;
import com.priraren.videoconference.R;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        String title, image, body, key_sent = null, value_sent = null;
        new NotificationChannel("HEADS_UP_NOTIFICATION", "Heads Up Notification", NotificationManager.IMPORTANCE_HIGH);


        if (message.getNotification() != null) {

            // Build the data map from the raw bundle, skipping the service's own keys
            Map<String, String> messageData = message.getData();
            // When no data map is given, one is rebuilt from the message's intent extras. Only
            // String values are kept, and keys starting with "google." or "gcm." and the keys
            // "from", "message_type" and "collapse_key" are dropped.
            if (messageData == null) {
                ArrayMap<String, String> map = new ArrayMap<>();


                BaseBundle baseBundle = message.toIntent().getExtras();
                for (String str : baseBundle.keySet()) {
                    Object object = baseBundle.get(str);
                    if (object instanceof String) {
                        String data = (String) object;
                        if (!str.startsWith("google.")
                                && !str.startsWith("gcm.")
                                && !str.equals("from")
                                && !str.equals("message_type")
                                && !str.equals("collapse_key")) {
                            map.put(str, data);
                        }
                    }
                }
                // The built map stands for the message's data from here on.
                messageData = map;
            }

            // Only the last data entry is forwarded
            Uri url_image = null;
            // The loop overwrites key_sent and value_sent on each pass, so the entry kept is
            // whichever the map's iteration order yields last. With an empty map both stay null
            // and no extras are attached later.
            for (Map.Entry<String, String> entry : messageData.entrySet()) {
                key_sent = entry.getKey();
                value_sent = entry.getValue();
            }

            title = message.getNotification().getTitle();
            Uri imageUri = message.getNotification().getImageUrl();
            String imageUrl = imageUri == null ? null : imageUri.toString();
            image = String.valueOf(imageUrl != null ? Uri.parse(imageUrl) : url_image);
            body = message.getNotification().getBody();

            showNotification(title, image, body, key_sent, value_sent);
        }

    }


    /**
     * Builds and posts the notification; the image argument is not read here.
     */
    public void showNotification(String title, String image, String body, String key_sent, String value_sent) {


        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        // Extras are attached only when both key and value exist, so HomeActivity receives the
        // pair or nothing.
        if (key_sent != null && value_sent != null) {
            intent.putExtra("key", key_sent);
            intent.putExtra("value", value_sent);
        }
        // If HomeActivity is already in the task, the activities above it are cleared instead of
        // stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Every notification uses request code 0 with FLAG_UPDATE_CURRENT, so a newer message
        // replaces the extras of the earlier pending intent. Android 12 and later require an
        // explicit mutability flag.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, flags);

        // The builder's channel id must match the channel registered below, or the notification is
        // not shown on Android 8 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "notification_channel");
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setSmallIcon(R.mipmap.app_logo_square);
        builder.setAutoCancel(true);
        // The pattern alternates waits and vibrations in milliseconds: wait 1s, vibrate 1s, pause
        // 1s, vibrate 1s, pause 1s. On Android 8 and later, the channel's settings govern
        // vibration instead.
        long[] v = {1000, 1000, 1000, 1000, 1000};
        builder.setVibrate(v);
        builder.setOnlyAlertOnce(true);
        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        String channelId = "notification_channel";
        // Creating a channel that already exists does not reset its importance, so repeating this
        // on every message is harmless.
        NotificationChannel channel = new NotificationChannel(channelId, "web_app", NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(channel);

        // The fixed id 0 makes each new message replace the previous notification rather than add
        // another.
        notificationManager.notify(0, builder.build());
    }
}
