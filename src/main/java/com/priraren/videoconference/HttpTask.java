/*
 * Runs one RequestConfig through HttpExecutor.execute and hands the outcome to the background
 * executor. For the raw OK_HTTP_RESPONSE type the response passes unread to a CallController. A
 * status of 400 or above becomes a NetworkError carrying the body text. Any other status is read
 * according to responseType into an AppEventHandler. A success is queued as a PostResultTask after
 * request.replied is set. Errors go through postResult tagged "responseFromServerError",
 * "parseError" or "connectionError", and the finally block hands the response to
 * ResponseUtils.close on every path.
 */
package com.priraren.videoconference;

import com.google.gson.reflect.TypeToken;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HttpTask implements Runnable {
    public final RequestConfig request;
    /**
     * Copied from the request at construction, so later changes to request.mode or
     * request.priority are not seen here.
     */
    public final int mode;
    public final RequestPriority callback;

    public HttpTask(RequestConfig request) {
        this.request = request;
        this.mode = request.mode;
        this.callback = request.priority;
    }

    /**
     * Errors are never delivered on the calling thread; they are always queued on the background
     * executor.
     */
    public static void postResult(RequestConfig request, NetworkError error) {
        AppExecutors appExecutors = (AppExecutors) TaggedHolder.getInstance().value;
        appExecutors.backgroundExecutor.execute(new PostResultTask(12, request, error));
    }

    @Override
    public void run() {
        RequestConfig request = this.request;
        Response response = null;
        try {
            response = HttpExecutor.execute(request);
            // The raw response is handed over without its status being checked, so a 500 reaches
            // the CallController like a 200.
            if (request.responseType == ResponseType.OK_HTTP_RESPONSE) {
                try {
                    // replied is set before the hand-off is queued.
                    request.replied = true;
                    AppExecutors appExecutors = (AppExecutors) TaggedHolder.getInstance().value;
                    appExecutors.backgroundExecutor.execute(new CallController(request, response));
                } catch (Exception postError) {
                    postError.printStackTrace();
                }
            } else if (response.code() >= 400) {
                NetworkError evt = new NetworkError(response);

                response.code();

                try {
                    Response okResponse = evt.response;
                    // If the body cannot be read, the error is still posted, just without body
                    // text.
                    if (okResponse != null && okResponse.body() != null && okResponse.body().source() != null) {
                        ParsedBody parsed = ResponseUtils.parse(okResponse.body().source());

                        BodyPart reader = parsed.reader;
                        BodyBuffer buffer = parsed.buffer;
                        buffer.fill(reader);

                        evt.body = buffer.readText();
                    }
                } catch (Exception parseErr) {
                    parseErr.printStackTrace();
                }

                // The message is set after the body read, so a failed read does not change the
                // tag.
                evt.message = "responseFromServerError";
                postResult(request, evt);
            } else {
                AppEventHandler result;
                // Each text case reads the whole body through parse, fill and readText; any
                // exception, such as a JSONException on malformed text, becomes a parseError
                // result rather than reaching the outer catch.
                switch (request.responseType) {
                    case JSON_OBJECT: {
                        try {
                            ParsedBody parsed = ResponseUtils.parse(response.body().source());
                            BodyPart reader = parsed.reader;
                            BodyBuffer buffer = parsed.buffer;
                            buffer.fill(reader);
                            String text = buffer.readText();
                            JSONObject json = new JSONObject(text);
                            result = new AppEventHandler(json, 1);
                        } catch (Exception jsonErr) {
                            NetworkError evt = new NetworkError(jsonErr);
                            evt.message = "parseError";
                            result = new AppEventHandler(evt);
                        }
                        break;
                    }
                    case JSON_ARRAY: {
                        try {
                            ParsedBody parsed = ResponseUtils.parse(response.body().source());
                            BodyPart reader = parsed.reader;
                            BodyBuffer buffer = parsed.buffer;
                            buffer.fill(reader);
                            String text = buffer.readText();
                            JSONArray arr = new JSONArray(text);
                            result = new AppEventHandler(arr, 1);
                        } catch (Exception arrErr) {
                            NetworkError evt = new NetworkError(arrErr);
                            evt.message = "parseError";
                            result = new AppEventHandler(evt);
                        }
                        break;
                    }
                    case STRING: {
                        try {
                            ParsedBody parsed = ResponseUtils.parse(response.body().source());
                            BodyPart reader = parsed.reader;
                            BodyBuffer buffer = parsed.buffer;
                            buffer.fill(reader);
                            String text = buffer.readText();
                            result = new AppEventHandler(text, 1);
                        } catch (Exception txtErr) {
                            NetworkError evt = new NetworkError(txtErr);
                            evt.message = "parseError";
                            result = new AppEventHandler(evt);
                        }
                        break;
                    }

                    case BITMAP: {
                        // Decoding holds RequestConfig.LOCK, so bitmap decodes in tasks sharing
                        // that lock run one at a time.
                        synchronized (RequestConfig.LOCK) {
                            try {
                                result = ImageDecoder.decode(response);
                            } catch (Exception imgErr) {
                                NetworkError evt = new NetworkError(imgErr);
                                evt.message = "parseError";
                                result = new AppEventHandler(evt);
                            }
                        }
                        break;
                    }
                    case PARSED: {
                        try {
                            if (RequestCache.instance == null) {
                                new ParserSettings();
                                RequestCache.instance = new ParserFactory(23);
                            }

                            new TypeToken<Object>() {
                            };
                            // no parser is set up for this type, so this always ends as a parse error
                            throw null;
                        } catch (Exception pojoErr) {
                            NetworkError evt = new NetworkError(pojoErr);
                            evt.message = "parseError";
                            result = new AppEventHandler(evt);
                        }
                        break;
                    }

                    case PREFETCH: {
                        try {
                            // The body is drained, but its content is not kept; the result carries
                            // only the string "prefetch".
                            ResponseUtils.parse(response.body().source()).fillBuffer(Long.MAX_VALUE);
                            result = new AppEventHandler("prefetch", 1);
                        } catch (Exception prefetchErr) {
                            NetworkError evt = new NetworkError(prefetchErr);
                            evt.message = "parseError";
                            result = new AppEventHandler(evt);
                        }
                        break;
                    }

                    default: {
                        // With a null result, reading secondaryValue below throws, so the outer
                        // catch reports it as a connectionError.
                        result = null;
                        break;
                    }
                }

                // A non-null secondaryValue means the case above stored a NetworkError instead of
                // a value.
                NetworkError evt = (NetworkError) result.secondaryValue;

                if (evt == null) {
                    try {
                        // Set before the PostResultTask is queued.
                        request.replied = true;

                        AppExecutors appExecutors = (AppExecutors) TaggedHolder.getInstance().value;
                        appExecutors.backgroundExecutor.execute(new PostResultTask(request, result, 1, false));
                    } catch (Exception sendErr) {
                        sendErr.printStackTrace();
                    }
                } else {
                    postResult(request, evt);
                }
            }

        } catch (Exception e) {

            // Reached for the NetworkError thrown by execute and for any other unexpected
            // exception, all reported as connectionError.
            NetworkError error = new NetworkError(e);

            error.message = "connectionError";
            postResult(request, error);
        } finally {

            // Runs after every path, including the one where the response was already passed to a
            // CallController.
            ResponseUtils.close(request, response);
        }
    }
}
