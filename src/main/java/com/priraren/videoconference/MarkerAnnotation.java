/*
 * Declares an annotation with no elements; with default CLASS retention it is not visible to
 * reflection at run time.
 */
package com.priraren.videoconference;

public @interface MarkerAnnotation {
}
