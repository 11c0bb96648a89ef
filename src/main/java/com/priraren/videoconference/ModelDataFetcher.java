package com.priraren.videoconference;

import android.content.Context;

/** Loads a model as dataClass through the file loader or the uri loader. */
public final class ModelDataFetcher implements ModelLoader {
    public final Context context;
    public final ModelLoader fileLoader;
    public final ModelLoader uriLoader;
    public final Class dataClass;

    public ModelDataFetcher(Context context, ModelLoader fileLoader, ModelLoader uriLoader, Class dataClass) {
        this.context = context;
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.dataClass = dataClass;
    }
}
