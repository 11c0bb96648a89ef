/*
 * Empty Serializable class with no fields or behavior of its own.
 */
package com.priraren.videoconference;

import java.io.Serializable;

public final class SerializableMarker implements Serializable {
}
