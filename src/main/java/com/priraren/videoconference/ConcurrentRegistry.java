/*
 * Holds one shared, publicly reachable ConcurrentHashMap with raw, untyped keys and values.
 */
package com.priraren.videoconference;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentRegistry {
    public final ConcurrentHashMap entries = new ConcurrentHashMap();
}
