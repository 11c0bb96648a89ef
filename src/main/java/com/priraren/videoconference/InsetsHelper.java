package com.priraren.videoconference;

import android.view.Window;
import android.view.WindowInsetsController;

/** Edge-to-edge call screens (API 30 and up): content behind the bars, bars back on a swipe. */
public final class InsetsHelper {
    public static void configureWindow(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    public static void configureInsetsController(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
