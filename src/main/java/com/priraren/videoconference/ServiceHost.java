package com.priraren.videoconference;

import android.content.Context;
import android.view.Window;

/** The host of a delegate: its context and window. */
public abstract class ServiceHost extends LocalesRegistry {
    public Context appContext;
    public Window window;

    public abstract void closeActionMenu(MenuModel menu);
}
