/*
 * Empty marker interface: it declares no methods, so implementing it only adds a type.
 */
package com.priraren.videoconference;

public interface CacheMarker {
}
