/*
 * States of the Bluetooth headset and its SCO audio, from uninitialized up to connected.
 */
package com.priraren.videoconference;

public enum BluetoothState { UNINITIALIZED, ERROR, HEADSET_UNAVAILABLE, HEADSET_AVAILABLE, 
    SCO_DISCONNECTING, SCO_CONNECTING, SCO_CONNECTED }
