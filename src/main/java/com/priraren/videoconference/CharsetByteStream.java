package com.priraren.videoconference;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * A {@link ByteArrayOutputStream} whose text form is decoded with the charset of its
 * {@link LineReader}, without a trailing carriage return.
 */
public final class CharsetByteStream extends ByteArrayOutputStream {

    public final LineReader charsetHolder;

    public CharsetByteStream(LineReader charsetHolder, int initialSize) {
        super(initialSize);
        this.charsetHolder = charsetHolder;
    }

    @Override
    public final String toString() {
        int length = count;
        // Only a single trailing '\r' is dropped, so text ending in CRLF loses both line-end
        // bytes.
        if (length > 0 && buf[length - 1] == '\r') {
            length--;
        }
        try {
            // The charset is already resolved, so looking up its name again cannot fail; the catch
            // only satisfies the checked exception.
            return new String(buf, 0, length, charsetHolder.charset.name());
        } catch (UnsupportedEncodingException impossible) {
            throw new AssertionError(impossible);
        }
    }
}
