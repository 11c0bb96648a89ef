/*
 * Stand-in for the meeting SDK's screen share service (the SDK's own part, not served): the
 * foreground service that keeps a media projection alive. It only runs while started.
 */
package live.videosdk.rtc.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ScreenShareService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
