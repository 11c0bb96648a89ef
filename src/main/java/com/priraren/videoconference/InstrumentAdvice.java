package com.priraren.videoconference;

import java.util.List;

/** Advice given with an instrument: histogram bucket boundaries, or null for none. */
public final class InstrumentAdvice {
    public static final InstrumentAdvice EMPTY = new InstrumentAdvice(null);

    public final List boundaries;

    public InstrumentAdvice(List boundaries) {
        this.boundaries = boundaries;
    }
}
