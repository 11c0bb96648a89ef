package com.priraren.videoconference;

import android.view.Menu;

/** A menu shown by a presenter. */
public interface MenuModel extends Menu {
}
