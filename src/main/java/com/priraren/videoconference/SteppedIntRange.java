/*
 * An int progression: its bounds, its step and an emptiness test.
 */
package com.priraren.videoconference;

/** The ints from start to endInclusive, step apart. */
public class SteppedIntRange {
    public final int start;
    public final int endInclusive;
    public final int step;

    public SteppedIntRange(int start, int endInclusive, int step) {
        this.start = start;
        this.endInclusive = endInclusive;
        this.step = step;
    }

    public boolean isEmpty() {
        // A step of 0 or less counts down: (5, 1, -1) is not empty, while (1, 5, -1) is.
        return step > 0 ? start > endInclusive : start < endInclusive;
    }
}
