package com.priraren.videoconference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * One HTTP request: method code (0 GET .. 6 OPTIONS), url with {path} parameters, headers, query,
 * form or JSON body parameters, and how the response is handed back.
 */
public final class RequestConfig {
    public static final Object LOCK = new Object();
    public int method;
    public RequestPriority priority = RequestPriority.MEDIUM;
    public String url;
    public String userAgent;
    public HashMap<String, List<String>> headers = new HashMap<>();
    public HashMap<String, String> bodyParams = new HashMap<>();
    public HashMap<String, String> formParams = new HashMap<>();
    public HashMap<String, String> queryParams = new HashMap<>();
    public HashMap<String, String> pathParams = new HashMap<>();
    public Object config;
    public ResponseType responseType;
    public int mode;
    public Call call;
    public boolean replied;
    public JsMessageHandler listener;

    public RequestConfig build() {
        return this;
    }

    /** Sends the request off the main thread; the JSON reply or the error reaches listener. */
    public void submit(JsMessageHandler listener) {
        this.listener = listener;
        this.responseType = ResponseType.JSON_OBJECT;
        ((AppExecutors) TaggedHolder.getInstance().value).backgroundExecutor.execute(new HttpTask(this));
    }

    public String url() {
        String full = ServerSetting.resolve(url);
        for (Map.Entry<String, String> entry : pathParams.entrySet()) {
            full = full.replace("{" + entry.getKey() + "}", entry.getValue());
        }
        HttpUrl.Builder builder = HttpUrl.get(full).newBuilder();
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /** Form parameters as a form; otherwise the body parameters as a JSON object. */
    public RequestBody body() {
        if (!formParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : formParams.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            return form.build();
        }
        return RequestBody.create(new JSONObject(bodyParams).toString(), MediaType.get("application/json; charset=utf-8"));
    }
}
