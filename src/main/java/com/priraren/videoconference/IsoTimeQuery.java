package com.priraren.videoconference;

import java.time.Instant;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQuery;

/** Reads a parsed date-time as an instant. */
public final class IsoTimeQuery implements TemporalQuery<Instant> {
    @Override
    public Instant queryFrom(TemporalAccessor temporal) {
        return Instant.from(temporal);
    }
}
