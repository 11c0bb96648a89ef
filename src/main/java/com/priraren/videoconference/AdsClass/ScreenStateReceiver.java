/*
 * Keeps a static screen-on flag. Any broadcast whose action is not ACTION_SCREEN_ON sets it to
 * false, and each action is logged.
 */
package com.priraren.videoconference.AdsClass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Screen on / off broadcasts, registered by MyApplication; screenOn follows them. */
public class ScreenStateReceiver extends BroadcastReceiver {
    public static boolean screenOn = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        screenOn = Intent.ACTION_SCREEN_ON.equals(intent.getAction());
        Log.d("ScreenStateReceiver", intent.getAction());
    }
}
