package com.priraren.videoconference;

import java.util.ArrayList;

/** The nodes that a layout pass has reached. */
public final class RenderState {
    public final ArrayList nodes = new ArrayList();
}
