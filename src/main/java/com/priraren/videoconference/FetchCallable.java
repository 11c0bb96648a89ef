/*
 * Runs as a Task continuation once the app instance id is ready. It either returns the values
 * fetched earlier, when the last fetch is still within the minimum interval, or posts the instance
 * id and app id as JSON to the Remote Config fetch endpoint. The returned "entries" object and the
 * fetch time are then written to the metadata store's preferences, which the next call reads.
 */
package com.priraren.videoconference;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Fetches the Remote Config values from the server, unless the last fetch is more recent than the
 * minimum interval: then the values fetched before stand. The values are stored as fetched.
 */
public final class FetchCallable implements Continuation<String, Task<JSONObject>> {
    public static final String FETCH_URL = "https://firebaseremoteconfig.googleapis.com/v1/projects/%s/namespaces/firebase:fetch";
    public final ConfigCore configCore;
    /**
     * In seconds; it is turned into milliseconds when compared.
     */
    public final long minimumInterval;
    public final Map<String, String> headers;

    public FetchCallable(ConfigCore configCore, long minimumInterval, Map<String, String> headers) {
        this.configCore = configCore;
        this.minimumInterval = minimumInterval;
        this.headers = headers;
    }

    @Override
    public Task<JSONObject> then(Task<String> prepared) throws Exception {
        ConfigMetadataStore store = configCore.metadataStore;
        long now = System.currentTimeMillis();
        // Both a stored result and a recent fetch are needed: with minimumInterval 3600 the limit
        // is 3,600,000 ms, so a fetch 600,000 ms ago reuses the stored values. With nothing
        // stored, the server is always asked.
        if (store.prefs.contains("fetched") && now - store.prefs.getLong("last_fetch_time", 0) < minimumInterval * 1000) {
            return Tasks.forResult(new JSONObject(store.prefs.getString("fetched", "{}")));
        }
        JSONObject body = new JSONObject();
        // getResult throws if the preceding task failed, and that failure becomes this task's.
        body.put("appInstanceId", prepared.getResult());
        body.put("appId", configCore.context.getString(R.string.google_app_id));
        String url = ServerSetting.resolve(String.format(FETCH_URL, configCore.context.getString(R.string.project_id)));
        Request.Builder request = new Request.Builder().url(url)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json")));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        // try-with-resources closes the response on every path, including the early failure
        // return.
        try (Response response = HttpExecutor.client.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx status gives a failed task instead of a thrown exception.
                return Tasks.forException(new IllegalStateException("fetch failed: " + response.code()));
            }
            // optJSONObject gives null when "entries" is missing or is not an object, and both
            // cases are stored as an empty object.
            JSONObject entries = new JSONObject(response.body().string()).optJSONObject("entries");
            if (entries == null) {
                entries = new JSONObject();
            }
            // Stores the time taken before the request, so the interval counts from the start of
            // this fetch. commit writes synchronously, so the next call sees the new values.
            store.prefs.edit().putString("fetched", entries.toString()).putLong("last_fetch_time", now).commit();
            return Tasks.forResult(entries);
        }
    }
}
