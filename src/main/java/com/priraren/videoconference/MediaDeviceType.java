/*
 * Enumerates three media device kinds: audio, video and bluetooth.
 */
package com.priraren.videoconference;

public enum MediaDeviceType {

    audio,
    video,
    bluetooth
}
