package com.priraren.videoconference;

import androidx.webkit.WebMessageCompat;

/** A message a page posted: a string, or an array buffer (then the string data is null). */
public final class ReceivedMessage extends WebMessageCompat {
    public final byte[] arrayBuffer;

    public ReceivedMessage(String data) {
        super(data);
        this.arrayBuffer = null;
    }

    public ReceivedMessage(byte[] arrayBuffer) {
        super(null);
        this.arrayBuffer = arrayBuffer;
    }
}
