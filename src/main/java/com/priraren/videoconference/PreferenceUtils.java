/*
 * Opens the private SharedPreferences file named com.google.firebase.messaging; each call asks the
 * context for it by that name.
 */
package com.priraren.videoconference;

import android.content.Context;
import android.content.SharedPreferences;

/** Firebase Messaging's own preferences. */
public final class PreferenceUtils {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
