package com.priraren.videoconference;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's saved choices: language, onboarding steps and the rating prompt. */
public final class AppPrefs {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("VideoMeetingPrefs", Context.MODE_PRIVATE);
    }

    /** The chosen language's code, English until one is chosen. */
    public static String getLanguageCode(Context context) {
        return getPreferences(context).getString("LanguageCode", "en");
    }

    /** The intro's last page saves isCheckPermission. */
    public static boolean isIntroShown(Context context) {
        return getPreferences(context).getBoolean("isCheckPermission", false);
    }

    /** Whether Home offers the in-app review on its next resume. */
    public static void setRateDialogFlag(Context context, boolean show) {
        getPreferences(context).edit().putBoolean("ratedialogshow", show).apply();
    }
}
