package com.priraren.videoconference;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The Remote Config client. Fetched values wait in the metadata store until activate() makes them
 * the active ones; getString answers from the active values, "" for a key it doesn't know.
 */
public final class RemoteConfigClient {
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final ConfigCore configCore;

    public RemoteConfigClient(Context context) {
        configCore = new ConfigCore(context);
    }

    public String getString(String key) {
        return JsonUtils.parse(configCore.metadataStore.prefs.getString("active", "{}")).optString(key, "");
    }

    /** True when the fetched values differ from the active ones they replace. */
    public Task<Boolean> activate() {
        String fetched = configCore.metadataStore.prefs.getString("fetched", null);
        String active = configCore.metadataStore.prefs.getString("active", "{}");
        if (fetched == null || fetched.equals(active)) {
            return Tasks.forResult(false);
        }
        configCore.metadataStore.prefs.edit().putString("active", fetched).commit();
        return Tasks.forResult(true);
    }
}
