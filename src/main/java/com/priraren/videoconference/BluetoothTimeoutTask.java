/*
 * Drives Bluetooth SCO connection attempts for a BluetoothManager by reading and writing its
 * public fields directly: audioState, bluetoothHeadset, connectedDevice and scoConnectionAttempts.
 * A start task asks AudioManager for SCO, counts the attempt and posts the manager's
 * timeoutRunnable on its handler. The check task then settles the state and calls
 * updateAudioDeviceState.
 */
package com.priraren.videoconference;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.util.List;

import org.webrtc.ThreadUtils;

// Either checks the Bluetooth SCO connection after a timeout (taskId 0)
// or starts a new SCO connection attempt and schedules that check.
public final class BluetoothTimeoutTask implements Runnable {
    public final BluetoothManager manager;
    /**
     * Any nonzero value takes the default branch, which starts an attempt.
     */
    public final int taskId;

    public BluetoothTimeoutTask(BluetoothManager bluetoothManager, int taskId) {
        this.taskId = taskId;
        this.manager = bluetoothManager;
    }

    @Override
    public final void run() {
        BluetoothManager bluetoothManager = this.manager;
        switch (this.taskId) {
            case 0:
                ThreadUtils.checkIsOnMainThread();
                // Nothing is checked before the adapter is initialized, or while no headset proxy
                // is bound.
                if (bluetoothManager.audioState == BluetoothState.UNINITIALIZED || bluetoothManager.bluetoothHeadset == null) {
                    return;
                }
                Log.d("AppRTCBluetoothManager", "bluetoothTimeout: BT state=" + bluetoothManager.audioState + ", attempts: " + bluetoothManager.scoConnectionAttempts + ", SCO is on: " + bluetoothManager.audioManager.isBluetoothScoOn());
                // Only an attempt still in SCO_CONNECTING is settled; in any other state nothing
                // changes apart from the log line above.
                if (bluetoothManager.audioState != BluetoothState.SCO_CONNECTING) {
                    return;
                }
                List<BluetoothDevice> connectedDevices = bluetoothManager.bluetoothHeadset.getConnectedDevices();
                if (connectedDevices.size() > 0) {
                    // Only the first connected headset is considered, and it is stored as
                    // connectedDevice even when its audio link turns out to be down.
                    BluetoothDevice bluetoothDevice = connectedDevices.get(0);
                    bluetoothManager.connectedDevice = bluetoothDevice;
                    if (bluetoothManager.bluetoothHeadset.isAudioConnected(bluetoothDevice)) {
                        Log.d("AppRTCBluetoothManager", "SCO connected with " + bluetoothManager.connectedDevice.getName());
                        bluetoothManager.audioState = BluetoothState.SCO_CONNECTED;
                        // Success resets the attempt counter, so the next count of failed attempts
                        // starts from zero.
                        bluetoothManager.scoConnectionAttempts = 0;
                    } else {
                        Log.d("AppRTCBluetoothManager", "SCO is not connected with " + bluetoothManager.connectedDevice.getName());
                        Log.w("AppRTCBluetoothManager", "BT failed to connect after timeout");
                        bluetoothManager.stopScoAudio();
                    }
                } else {
                    Log.w("AppRTCBluetoothManager", "BT failed to connect after timeout");
                    bluetoothManager.stopScoAudio();
                }
                // Runs after a success and after both failure paths alike.
                bluetoothManager.updateAudioDeviceState();
                Log.d("AppRTCBluetoothManager", "bluetoothTimeout done: BT state=" + bluetoothManager.audioState);
                return;
            default:
                bluetoothManager.audioManager.startBluetoothSco();
                bluetoothManager.audioManager.setBluetoothScoOn(true);
                bluetoothManager.scoConnectionAttempts++;
                ThreadUtils.checkIsOnMainThread();
                Log.d("AppRTCBluetoothManager", "startTimer");
                // The manager's timeoutRunnable is posted 4000 ms after the SCO start requests
                // above.
                bluetoothManager.handler.postDelayed(bluetoothManager.timeoutRunnable, 4000L);
        }
    }
}
