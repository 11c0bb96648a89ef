/*
 * Declares eight constants, with UNKNOWN first at ordinal zero.
 */
package com.priraren.videoconference;

public enum ConstraintAnchorType {
    UNKNOWN,
    HORIZONTAL_DIMENSION,
    VERTICAL_DIMENSION,
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    BASELINE
}
