/*
 * Carries a Glide load's parameters, which the caller sets through public fields before use. The
 * query methods ask the GlideContext's registry for model loaders, resource classes and load paths
 * for the model and the chosen classes. getCacheKeys gathers every source key and alternate key
 * that those loaders report.
 */
package com.priraren.videoconference;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What a load needs to know: its model, size, options, classes and where its caches are. */
public final class FetchHelper {
    public GlideContext environment;
    public Object model;
    public Key signature;
    public int width;
    public int height;
    public Options options;
    public Priority priority;
    public Class resourceClass;
    public Class transcodeClass;
    public Map<Class, Transformation> transformations;
    public DiskCacheProvider diskCacheProvider;

    /** The source keys of the model's load data, each once. */
    public ArrayList getCacheKeys() {
        // Primary keys come before their alternates, in loader order. contains does a linear scan,
        // which keeps each key only once.
        ArrayList<Key> keys = new ArrayList<>();
        for (ModelLoader loader : environment.getRegistry().getModelLoaders(model)) {
            ModelLoader.LoadData data = loader.buildLoadData(model, width, height, options);
            // A loader returns null load data when it can't handle this model at this size, and it
            // then adds no keys.
            if (data != null) {
                if (!keys.contains(data.sourceKey)) {
                    keys.add(data.sourceKey);
                }
                for (Object key : data.alternateKeys) {
                    if (!keys.contains(key)) {
                        keys.add((Key) key);
                    }
                }
            }
        }
        return keys;
    }

    public List getResourceClasses() {
        // This uses the model's runtime class, so a null model throws NullPointerException here.
        return environment.getRegistry().getRegisteredResourceClasses(model.getClass(), resourceClass, transcodeClass);
    }

    public LoadPath findLoadPath(Class dataClass) {
        return environment.getRegistry().getLoadPath(dataClass, resourceClass, transcodeClass);
    }

    /** The transformation for the resource class, or null for none. */
    public Transformation getTransformation(Class resourceClass) {
        // Having no map and having no entry for the class both give null, which means no
        // transformation.
        return transformations == null ? null : transformations.get(resourceClass);
    }
}
