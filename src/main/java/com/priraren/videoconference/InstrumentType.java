/*
 * Enumerates six metric instrument kinds, three of them observable.
 */
package com.priraren.videoconference;

public enum InstrumentType {
    COUNTER,
    UP_DOWN_COUNTER,
    HISTOGRAM,
    OBSERVABLE_COUNTER,
    OBSERVABLE_UP_DOWN_COUNTER,
    OBSERVABLE_GAUGE;

}
