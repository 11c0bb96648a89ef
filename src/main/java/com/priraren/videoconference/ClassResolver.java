package com.priraren.videoconference;

/**
 * Resolves a TypeAdapter for a given class.
 */
public interface ClassResolver {
  boolean hasAdapter(Class<?> paramClass);

  TypeAdapter findAdapter(Class<?> paramClass);
}
