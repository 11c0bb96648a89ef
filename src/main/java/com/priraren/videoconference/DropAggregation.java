package com.priraren.videoconference;

/** Drops every measurement; any instrument may use it. */
public final class DropAggregation extends Aggregation {
    public static final DropAggregation INSTANCE = new DropAggregation();

    private DropAggregation() {
        super();
    }
}
