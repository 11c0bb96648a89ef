/*
 * Integer range with a step, where a start above the end means empty; equality and hashing look
 * only at the bounds, never at the step.
 */
package com.priraren.videoconference;

public final class IntRange extends SteppedIntRange {
    /**
     * 1..0 is empty because 1 > 0.
     */
    public static final IntRange DEFAULT_RANGE = new IntRange(1, 0, 1);

    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IntRange)) {
            return false;
        } else if (this.isEmpty() && ((IntRange) other).isEmpty()) {
            return true;
        } else {
            IntRange range = (IntRange) other;
            return this.start == range.start && this.endInclusive == range.endInclusive;
        }
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals: every empty range hashes to -1, and 2..5 hashes to 31*2+5
        // = 67.
        return this.isEmpty() ? -1 : 31 * this.start + this.endInclusive;
    }

    @Override
    public boolean isEmpty() {
        return start > endInclusive;
    }

    @Override
    public String toString() {
        return start + ".." + endInclusive;
    }
}
