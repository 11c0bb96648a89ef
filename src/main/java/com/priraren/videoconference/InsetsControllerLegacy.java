/*
 * Reads and sets light or dark system-bar icons through the decor view's system UI visibility
 * bits; the four accessors pass a SYSTEM_UI_FLAG_LIGHT constant to isLight and setLight.
 */
package com.priraren.videoconference;

import android.view.View;
import android.view.Window;

/** Light or dark system-bar icons through the decor view's system UI flags (before API 30). */
public final class InsetsControllerLegacy extends ToastUtils {
    public final Window window;
    public final DecorViewWrapper decor;

    public InsetsControllerLegacy(Window window, DecorViewWrapper decor) {
        this.window = window;
        this.decor = decor;
    }

    private boolean isLight(int flag) {
        return (decor.view.getSystemUiVisibility() & flag) != 0;
    }

    private void setLight(int flag, boolean light) {
        // Read-modify-write: OR adds the flag for light icons and AND with its complement removes
        // it for dark, so the view's other visibility bits keep their values.
        int flags = decor.view.getSystemUiVisibility();
        decor.view.setSystemUiVisibility(light ? flags | flag : flags & ~flag);
    }

    @Override
    public boolean isAppearanceLightStatusBars() {
        return isLight(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void setAppearanceLightStatusBars(boolean light) {
        setLight(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    @Override
    public boolean isAppearanceLightNavigationBars() {
        return isLight(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    @Override
    public void setAppearanceLightNavigationBars(boolean light) {
        setLight(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }
}
