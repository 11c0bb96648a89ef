/*
 * Wraps a SizedMessage as an OkHttp request body of type application/x-protobuf. It reports the
 * message's size, captured once at construction, as the content length, and streams the message
 * straight into the sink when OkHttp writes the body.
 */
package com.priraren.videoconference;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class ProtobufRequestBody extends RequestBody {
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/x-protobuf");
    public final SizedMessage message;
    public final int length;

    public ProtobufRequestBody(SizedMessage message) {
        this.message = message;
        this.length = message.size;
    }

    @Override
    public final long contentLength() {
        return this.length;
    }

    @Override
    public final MediaType contentType() {
        return MEDIA_TYPE;
    }

    @Override
    public final void writeTo(BufferedSink protoOutput) throws IOException {
        this.message.writeTo(protoOutput.outputStream());
    }
}
