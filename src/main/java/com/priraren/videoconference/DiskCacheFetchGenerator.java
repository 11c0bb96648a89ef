/*
 * Finds a disk-cached resource by walking each pair of source cache key and resource class,
 * building a DiskCacheKey for the pair and asking the disk cache for a file. On a hit it gets the
 * model loaders registered for that file and starts the first loader that has a usable load path,
 * with this object as the fetch callback. The key, class and loader indices persist between
 * startNext calls, so each call resumes where the last one stopped. The callbacks read loadData,
 * so they rely on startNext having started a fetch.
 */
package com.priraren.videoconference;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DiskCacheFetchGenerator implements FetchGenerator, DataFetcher.DataCallback {
    public int keyIndex;
    public Key currentKey;
    public int loaderIndex;
    public List loaders;
    public volatile LoadData loadData;
    public File cacheFile;
    public DiskCacheKey cacheKey;
    /**
     * Starts at -1 so that the first increment selects class 0 of key 0.
     */
    public int resourceClassIndex = -1;
    public final FetchHelper helper;
    public final FetcherReadyCallback callback;

    public DiskCacheFetchGenerator(FetchHelper helper, FetcherReadyCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final boolean startNext() {
        ArrayList keys = helper.getCacheKeys();
        boolean empty = keys.isEmpty();
        boolean found = false;
        if (empty) {
            return false;
        }
        List resourceClasses = helper.getResourceClasses();
        if (resourceClasses.isEmpty()) {
            // With no resource classes, a File transcode target yields false, and any other target
            // throws.
            if (!File.class.equals(helper.transcodeClass)) {
                throw new IllegalStateException("Failed to find any load path from "
                        + String.valueOf(helper.model.getClass()) + " to " + helper.transcodeClass);
            }
            return false;
        }
        while (true) {
            List currentLoaders = loaders;
            if (currentLoaders != null && loaderIndex < currentLoaders.size()) {
                loadData = null;
                while (!found && loaderIndex < loaders.size()) {
                    ModelLoader loader = (ModelLoader) loaders.get(loaderIndex++);
                    File file = cacheFile;
                    FetchHelper loadHelper = helper;
                    loadData = loader.buildLoadData(file, loadHelper.width, loadHelper.height, loadHelper.options);
                    // A loader counts only if the helper has a load path for its fetcher's data
                    // class.
                    if (loadData != null && helper.findLoadPath(loadData.fetcher.getDataClass()) != null) {
                        loadData.fetcher.loadData(helper.priority, this);
                        found = true;
                    }
                }
                // If no loader fits, this returns false, and the next call moves past this file to
                // the next resource class.
                return found;
            }
            // Move on to the next resource class, and to the next key once all classes were tried
            if (++resourceClassIndex >= resourceClasses.size()) {
                if (++keyIndex >= keys.size()) {
                    return false;
                }
                resourceClassIndex = 0;
            }
            Key key = (Key) keys.get(keyIndex);
            Class resourceClass = (Class) resourceClasses.get(resourceClassIndex);
            Transformation transformation = helper.getTransformation(resourceClass);
            FetchHelper current;
            cacheKey = new DiskCacheKey((current = helper).environment.getArrayPool(), key, current.signature, current.width, current.height, transformation, resourceClass,
                    current.options);
            File file = current.diskCacheProvider.getDiskCache().get(cacheKey);
            cacheFile = file;
            // On a miss the loop goes straight to the next pair and leaves loaders as they were.
            if (file != null) {
                currentKey = key;
                loaders = helper.environment.getRegistry().getModelLoaders(file);
                loaderIndex = 0;
            }
        }
    }

    @Override
    public final void onLoadFailed(Exception error) {
        callback.onFetchFailed(cacheKey, error, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE);
    }

    @Override
    public final void onDataReady(Object data) {
        callback.onFetchReady(currentKey, data, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE, cacheKey);
    }

    @Override
    public final void cancel() {
        // The volatile field is read once, so the null check and the cancel use the same object.
        LoadData current = loadData;
        if (current != null) {
            current.fetcher.cancel();
        }
    }
}
