/*
 * Registers a Decoder against a class and returns a ModuleRegistry, so calls can be chained if an
 * implementation returns itself.
 */
package com.priraren.videoconference;

public interface ModuleRegistry {
    ModuleRegistry register(Class thisLogger, Decoder decoder);
}
