package com.priraren.videoconference;

/** Makes a model loader, given the factory of the other loaders. */
public interface SourceFactoryProvider {
    ModelLoader createLoader(MultiLoaderFactory factory);
}
