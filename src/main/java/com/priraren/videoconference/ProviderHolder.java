/*
 * Implemented by objects that expose a NamedLookup for lookups by name.
 */
package com.priraren.videoconference;

public interface ProviderHolder {
    NamedLookup getProvider();
}
