package com.priraren.videoconference;

import java.lang.reflect.InvocationHandler;

/**
 * A message from the WebView, as newer support libraries see it: beside the string data and ports,
 * a payload (webkit 1.4.0, the served version, lacks it).
 */
public interface WebMessageBoundaryInterface extends org.chromium.support_lib_boundary.WebMessageBoundaryInterface {
    InvocationHandler getMessagePayload();
}
