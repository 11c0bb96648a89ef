// Stand-in for OneSignal's push SDK (a messaging service, not rebuilt): its in-app message
// manager. No in-app message is ever shown here, so a click on one has nothing to act on.
package com.onesignal.inAppMessages.internal;

import android.content.DialogInterface;

import java.util.List;

public class InAppMessagesManager {
    public static void onActionDialogClick(InAppMessagesManager manager, InAppMessage message, List actions, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
