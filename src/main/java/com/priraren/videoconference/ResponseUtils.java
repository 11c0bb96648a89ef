/*
 * Wraps a body source for parsing and closes responses after use.
 */
package com.priraren.videoconference;

import okhttp3.Response;
import okio.BufferedSource;

/** Reading and closing response bodies. */
public final class ResponseUtils {
    public static ParsedBody parse(BufferedSource source) {
        return new ParsedBody(new BodyPart(source));
    }

    public static void close(RequestConfig request, Response response) {
        // A response typed OK_HTTP_RESPONSE is left open for whoever takes the response itself; a
        // null response or null body does nothing.
        if (response != null && response.body() != null && request.responseType != ResponseType.OK_HTTP_RESPONSE) {
            response.close();
        }
    }
}
