package com.priraren.videoconference;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The receiver a notifier registers for its intent filter; each broadcast is logged. */
public final class HeadsetReceiver extends BroadcastReceiver {
    public final BaseProtooNotifier notifier;
    public final int kind;

    public HeadsetReceiver(BaseProtooNotifier notifier, int kind) {
        this.notifier = notifier;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogFactory.debug("broadcast", intent.getAction());
    }
}
