/*
 * A bare list that takes callbacks of any type, keeps them in insertion order and is changed
 * directly by its users.
 */
package com.priraren.videoconference;

import java.util.ArrayList;

/** Registered media callbacks. */
public class CallbackRegistry {
    public final ArrayList<Object> callbacks = new ArrayList<>();
}
