package com.priraren.videoconference;

/** A menu presenter's callback. */
public interface MenuCallback {
    boolean onOpenSubMenu(MenuModel menu);

    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);
}
