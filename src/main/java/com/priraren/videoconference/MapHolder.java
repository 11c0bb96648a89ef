/*
 * Mutable holder for one raw Map reference, null until set.
 */
package com.priraren.videoconference;

import java.util.Map;

public final class MapHolder {
    public Map map;
}
