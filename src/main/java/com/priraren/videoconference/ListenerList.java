package com.priraren.videoconference;

import java.util.ArrayList;
import java.util.List;

/** Providers kept as they are until values exists; then each one's value is kept instead. */
public final class ListenerList {
    public final List providers = new ArrayList();
    public List values;
}
