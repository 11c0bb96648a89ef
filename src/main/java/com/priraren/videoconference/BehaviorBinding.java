package com.priraren.videoconference;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept at runtime so the class in value can be read by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface BehaviorBinding {
  Class value();
}
