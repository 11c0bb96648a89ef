package com.priraren.videoconference;

import io.opentelemetry.context.Scope;

/** Gives the current scope. */
public interface ScopeProvider {
    Scope current();
}
