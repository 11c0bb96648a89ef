/*
 * Checks one attribute entry and its value, throwing on the first rule that fails. A key is
 * rejected unless it is non-empty, at most 255 characters long and made only of printable ASCII
 * from space to tilde. The value must be non-null. Empty keys and keys that are too long skip the
 * character loop.
 */
package com.priraren.videoconference;

import java.util.Objects;
import java.util.function.BiConsumer;

public final class AttributeValidator implements BiConsumer {
    @Override
    public final void accept(Object entry, Object value) {
        int valid = 1;
        AttributeEntry attribute = (AttributeEntry) entry;
        // Only the break out of outer skips the line that clears the valid flag. Every other path
        // falls through and clears it.
        outer: {
            inner: {
                if (!attribute.key.isEmpty()) {
                    String stringKey = attribute.key;
                    if (stringKey.length() <= 255) {
                        for (int index = 0; index < stringKey.length(); index++) {
                            char ch = stringKey.charAt(index);
                            // For example, a tab (below space) or any non-ASCII letter ends the
                            // scan at once.
                            if (ch < ' ' || ch > '~') {
                                break inner;
                            }
                        }
                        break outer;
                    }
                }
            }
            valid = 0;
        }
        if (valid == 0) {
            throw new IllegalArgumentException("Attribute key should be a ASCII string with a length greater than 0 and not exceed 255 characters.");
        }
        // requireNonNull throws NullPointerException with this message when value is null.
        Objects.requireNonNull(value, "Attribute value should be a ASCII string with a length not exceed 255 characters.");
    }
}
