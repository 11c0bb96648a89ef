/*
 * Declares one operation for releasing whatever an implementing object holds.
 */
package com.priraren.videoconference;

public interface Disposable {
    void dispose();
}
