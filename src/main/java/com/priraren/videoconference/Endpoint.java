/*
 * Keeps an endpoint's address as a string and turns it into a URL only when asked.
 */
package com.priraren.videoconference;

import java.net.MalformedURLException;
import java.net.URL;

/** An HTTPS endpoint; url gives its address. */
public final class Endpoint {
    public final String address;

    public Endpoint(String address) {
        this.address = address;
    }

    /**
     * The URL constructor throws MalformedURLException when the address has no protocol or an
     * unknown one.
     */
    public static URL url(Endpoint endpoint) throws MalformedURLException {
        return new URL(endpoint.address);
    }
}
