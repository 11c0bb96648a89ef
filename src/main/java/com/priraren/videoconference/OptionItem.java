package com.priraren.videoconference;

import android.graphics.drawable.Drawable;

/** A row of an options or device list: title, optional description and icon, and a check mark. */
public final class OptionItem {
    public final String name;
    public final String description;
    public final Drawable itemIcon;
    public final boolean checked;

    public OptionItem(String title, boolean checked) {
        this(title, null, null, checked);
    }

    public OptionItem(String title, Drawable itemIcon) {
        this(title, null, itemIcon, false);
    }

    public OptionItem(String title, String description, Drawable itemIcon) {
        this(title, description, itemIcon, false);
    }

    private OptionItem(String title, String description, Drawable itemIcon, boolean checked) {
        this.name = title;
        this.description = description;
        this.itemIcon = itemIcon;
        this.checked = checked;
    }
}
