/*
 * Abstract callback that subclasses implement to receive a Set through onSetChanged.
 */
package com.priraren.videoconference;

import java.util.Set;

public abstract class SetCallback {
    public abstract void onSetChanged(Set set);
}
