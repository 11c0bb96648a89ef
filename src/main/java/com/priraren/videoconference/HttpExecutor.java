/*
 * Builds and runs a blocking OkHttp call from a RequestConfig, using one static client that the
 * static initializer sets up with 60-second connect, read and write timeouts. execute copies the
 * user agent and custom headers onto the builder and picks the HTTP verb from the request's
 * integer method code. It stores the call on the request and then runs it. For responses not
 * served from the cache, it records the received bytes and elapsed time with NetworkMonitor and
 * queues a TrafficReportTask on the background executor. An IOException from the call is rethrown
 * wrapped in a NetworkError.
 */
package com.priraren.videoconference;

import android.net.TrafficStats;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class HttpExecutor {
    /**
     * Shared by every call; the static initializer assigns it only if it is still null.
     */
    public static OkHttpClient client;

    public static void applyHeaders(Request.Builder builder, RequestConfig request) {

        String agent = request.userAgent;
        if (agent != null) {
            builder.addHeader("User-Agent", agent);
        }


        Headers.Builder hb = new Headers.Builder();
        // Headers.Builder.add throws on an illegal name or value; the catch prints it and keeps
        // the headers added before the failure.
        try {

            HashMap<String, List<String>> customHeaders = request.headers;

            if (customHeaders != null) {

                for (Map.Entry<String, List<String>> entry : customHeaders.entrySet()) {

                    String key = entry.getKey();

                    List<String> values = entry.getValue();

                    // A null value list is skipped, and each value in a list becomes its own
                    // header line under the same key.
                    if (values != null) {

                        for (String value : values) {
                            hb.add(key, value);
                        }

                    }
                }
            }
        } catch (Exception err) {

            err.printStackTrace();
        }

        Headers parsedHeaders = hb.build();
        if (parsedHeaders != null) {


            // Request.Builder.headers replaces every header set so far, including the User-Agent
            // added above, which is why the agent is added again below.
            builder.headers(parsedHeaders);


            // The custom headers win: the agent is re-added only if they carry no User-Agent of
            // their own.
            if (request.userAgent != null && !parsedHeaders.names().contains("User-Agent")) {

                builder.addHeader("User-Agent", request.userAgent);
            }
        }
    }

    public static Response execute(RequestConfig request) throws NetworkError {
        try {
            String url = request.url();
            Request.Builder b = new Request.Builder().url(url);


            applyHeaders(b, request);

            RequestBody body = null;
            // Codes 0 to 6 map to GET, POST, PUT, DELETE, HEAD, PATCH and OPTIONS; any other value
            // leaves the builder's default method.
            switch (request.method) {
                case 0:
                    b = b.get();
                    break;
                case 1:
                    body = request.body();
                    b = b.post(body);
                    break;
                case 2:
                    body = request.body();
                    b = b.put(body);
                    break;
                case 3:
                    body = request.body();
                    b = b.delete(body);
                    break;
                case 4:
                    b = b.head();
                    break;
                case 5:
                    body = request.body();
                    b = b.patch(body);
                    break;
                case 6:
                    b = b.method("OPTIONS", null);
                    break;
                default:
                    break;
            }
            Request networkRequest = b.build();
            request.call = client.newCall(networkRequest);
            long start = System.currentTimeMillis();

            // TrafficStats counts the whole device, so the difference includes any other traffic
            // during the call; for example, readings of 10000 and 14500 record 4500 bytes.
            long beforeRx = TrafficStats.getTotalRxBytes();
            Response response = request.call.execute();
            long elapsed = System.currentTimeMillis() - start;

            // Responses answered from the cache are not measured or reported.
            boolean fromCache = response.cacheResponse() != null;
            if (!fromCache) {
                long afterRx = TrafficStats.getTotalRxBytes();
                // fall back to the body length when traffic stats are unavailable
                long bytesReceived = (beforeRx == -1L || afterRx == -1L)
                        ? response.body().contentLength()
                        : afterRx - beforeRx;

                NetworkMonitor monitor = NetworkMonitor.getInstance();
                monitor.recordTraffic(bytesReceived, elapsed);


                if (body != null && body.contentLength() != 0L) {
                    body.contentLength();
                }
                response.body().contentLength();

                AppExecutors appExecutors = (AppExecutors) TaggedHolder.getInstance().value;
                // The report runs on the background executor, so execute returns without waiting
                // for it.
                appExecutors.backgroundExecutor.execute(new TrafficReportTask(1));
            }
            return response;
        } catch (IOException networkError) {
            throw new NetworkError(networkError);
        }
    }

    static {
        // Runs once when the class loads, before any execute call can use the client.
        OkHttpClient c = HttpExecutor.client;
        if (c == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            long timeout = 60;
            TimeUnit unit = TimeUnit.SECONDS;
            c = builder.connectTimeout(timeout, unit)
                    .readTimeout(timeout, unit)
                    .writeTimeout(timeout, unit)
                    .build();

        }
        HttpExecutor.client = c;
    }
}
