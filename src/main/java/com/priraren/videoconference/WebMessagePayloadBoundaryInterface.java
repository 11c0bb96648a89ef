package com.priraren.videoconference;

/** A message payload from the WebView: type 0 carries a string, 1 an array buffer. */
public interface WebMessagePayloadBoundaryInterface {
    int getType();

    String getAsString();

    byte[] getAsArrayBuffer();
}
