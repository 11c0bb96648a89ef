package com.priraren.videoconference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** Remote Config's stored state: settings, the last fetch, the fetched and active values. */
public final class ConfigMetadataStore {
    public final SharedPreferences prefs;

    public ConfigMetadataStore(Context context) {
        prefs = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
    }

    /** Readies a fetch: the id of this app instance, made once and kept. */
    public Task<String> prepare() {
        String id = prefs.getString("app_instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("app_instance_id", id).apply();
        }
        return Tasks.forResult(id);
    }
}
