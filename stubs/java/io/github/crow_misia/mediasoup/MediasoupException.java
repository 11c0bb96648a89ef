/* Stand-in for the mediasoup client's MediasoupException (io.github.crow_misia.mediasoup). */
package io.github.crow_misia.mediasoup;

public class MediasoupException extends Exception {
    public MediasoupException(String message) {
        super(message);
    }
}
