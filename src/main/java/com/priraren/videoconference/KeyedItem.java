/*
 * An OperatorChain element that reports the KeyMarker it belongs to.
 */
package com.priraren.videoconference;

public interface KeyedItem extends OperatorChain {
   KeyMarker getKey();
}
