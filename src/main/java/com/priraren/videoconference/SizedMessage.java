package com.priraren.videoconference;

import java.io.IOException;
import java.io.OutputStream;

/** A message whose encoded size is known when it is made. */
public abstract class SizedMessage {
    public final int size;

    protected SizedMessage(int size) {
        this.size = size;
    }

    public abstract void writeTo(ProtoWriter writer);

    /** Writes the message to the stream in the protobuf wire format. */
    public final void writeTo(OutputStream output) throws IOException {
        try (ProtoWriter writer = new ProtoStreamWriter(output)) {
            writeTo(writer);
        }
    }
}
