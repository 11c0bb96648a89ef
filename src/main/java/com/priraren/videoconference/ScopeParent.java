package com.priraren.videoconference;

/** The provider that a tracking provider delegates to. */
public interface ScopeParent extends ScopeProvider {
}
