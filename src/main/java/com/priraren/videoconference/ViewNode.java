package com.priraren.videoconference;

import java.util.ArrayList;

/** A node of a layout, with the nodes that depend on it along each axis (0 horizontal, 1 vertical). */
public abstract class ViewNode {
    public final ArrayList[] dependents = {new ArrayList(), new ArrayList()};
}
