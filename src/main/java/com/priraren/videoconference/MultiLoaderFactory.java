package com.priraren.videoconference;

/** Finds the model loader for a model class and a data class. */
public interface MultiLoaderFactory {
    ModelLoader build(Class modelClass, Class dataClass);
}
