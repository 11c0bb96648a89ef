/*
 * Reads and sets light or dark system-bar icons through a WindowInsetsController; the status-bar
 * and navigation-bar accessors share isLight and setLight and differ only in the APPEARANCE flag
 * they pass.
 */
package com.priraren.videoconference;

import android.view.Window;
import android.view.WindowInsetsController;

/** Light or dark system-bar icons through the window's insets controller (API 30 and up). */
public final class InsetsControllerApi30 extends ToastUtils {
    public final WindowInsetsController controller;
    public final DecorViewWrapper decor;
    public Window window;

    public InsetsControllerApi30(WindowInsetsController controller, DecorViewWrapper decor) {
        this.controller = controller;
        this.decor = decor;
    }

    private boolean isLight(int flag) {
        // Masks the controller's current appearance bits with flag; a nonzero result means light
        // icons.
        return (controller.getSystemBarsAppearance() & flag) != 0;
    }

    private void setLight(int flag, boolean light) {
        // The second argument is the mask, so only flag's bit changes: light passes flag to set
        // it, dark passes 0 to clear it, and other appearance bits stay as they are.
        controller.setSystemBarsAppearance(light ? flag : 0, flag);
    }

    @Override
    public boolean isAppearanceLightStatusBars() {
        return isLight(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    @Override
    public void setAppearanceLightStatusBars(boolean light) {
        setLight(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, light);
    }

    @Override
    public boolean isAppearanceLightNavigationBars() {
        return isLight(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    @Override
    public void setAppearanceLightNavigationBars(boolean light) {
        setLight(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, light);
    }
}
