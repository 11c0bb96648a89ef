/*
 * Looks up Gson TypeAdapters by class: test with hasAdapter, then fetch with findAdapter.
 */
package com.priraren.videoconference;

import com.google.gson.TypeAdapter;

public interface ClassResolver {
  boolean hasAdapter(Class<?> paramClass);

  TypeAdapter findAdapter(Class<?> paramClass);
}
