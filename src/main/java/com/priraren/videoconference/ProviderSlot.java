package com.priraren.videoconference;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/** A provider given later, once; the handler waiting for it is told when it comes. */
public final class ProviderSlot {
    public static final Provider UNSET = () -> null;

    public Provider value = UNSET;
    public Deferred.DeferredHandler pending;
}
