package com.priraren.videoconference;

/** Marks an aggregation chosen for an instrument. */
public interface AggregationSelector {
}
