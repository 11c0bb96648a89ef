package com.priraren.videoconference;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

/** Handles events from {@link BluetoothProfile}. */
public final class BluetoothServiceListener implements BluetoothProfile.ServiceListener {
    // The BluetoothManager instance to manage the state of Bluetooth audio
    public final BluetoothManager manager;

    // Constructor to initialize the BluetoothManager reference
    public BluetoothServiceListener(BluetoothManager manager) {
        // This one manager receives every state change made by this listener.
        this.manager = manager;
    }

    /**
     * Handle events from {@link BluetoothProfile}.
     * <p>
     * Called by the system after successfully connecting the Bluetooth Headset service.
     */
    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        // Only proceed if the profile is a Bluetooth headset
        if (profile != BluetoothProfile.HEADSET) return;

        // Do not initialize if the Bluetooth adapter is not ready
        if (manager.audioState == BluetoothState.UNINITIALIZED) {
            return;
        }

        // Log the current state when the service connects
        Log.d("AppRTCBluetoothManager", "BluetoothServiceListener.onServiceConnected: BT state=" + manager.audioState);

        // Set the Bluetooth headset and update the audio state based on headset availability
        manager.bluetoothHeadset = (BluetoothHeadset) proxy;
        // Runs after the headset is set, so the update sees the new headset.
        manager.updateAudioDeviceState();

        // Log the new Bluetooth state after service connection
        Log.d("AppRTCBluetoothManager", "onServiceConnected done: BT state=" + manager.audioState);
    }

    /**
     * Notifies the client when the proxy object has been disconnected from the service.
     */
    @Override
    public void onServiceDisconnected(int profile) {
        // Only proceed if the profile is a Bluetooth headset
        if (profile != BluetoothProfile.HEADSET) return;

        // Handle service disconnection if the Bluetooth adapter is initialized
        if (manager.audioState != BluetoothState.UNINITIALIZED) {
            // Log the disconnection of the service
            Log.d("AppRTCBluetoothManager", "BluetoothServiceListener.onServiceDisconnected: BT state=" + manager.audioState);

            // Runs while the headset and device are still set, before they are cleared.
            manager.stopScoAudio(); // Stop Bluetooth SCO audio
            manager.bluetoothHeadset = null; // Clear Bluetooth headset reference
            manager.connectedDevice = null; // Clear connected Bluetooth device
            // Set after stopScoAudio, so HEADSET_UNAVAILABLE overrides any state that call leaves.
            manager.audioState = BluetoothState.HEADSET_UNAVAILABLE; // Update state to unavailable
            // Runs last, so the update sees a null headset and an unavailable state.
            manager.updateAudioDeviceState(); // Update overall audio device state

            // Log the new Bluetooth state after disconnection
            Log.d("AppRTCBluetoothManager", "onServiceDisconnected done: BT state=" + manager.audioState);
        }
    }
}
