/*
 * Chain of keyed elements that can be combined, folded with an operation, and looked up by
 * KeyMarker.
 */
package com.priraren.videoconference;

public interface OperatorChain {
   OperatorChain combine(OperatorChain newContext);

   Object applyTo(Object initial, SuspendFunction operation);

   KeyedItem getOrNull(KeyMarker key);

   OperatorChain withKey(KeyMarker key);
}
