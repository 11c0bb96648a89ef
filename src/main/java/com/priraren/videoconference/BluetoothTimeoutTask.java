package com.priraren.videoconference;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.util.List;

import org.webrtc.ThreadUtils;

// Either checks the Bluetooth SCO connection after a timeout (taskId 0)
// or starts a new SCO connection attempt and schedules that check.
public final class BluetoothTimeoutTask implements Runnable {
    public final BluetoothManager manager;
    public final int taskId;

    public BluetoothTimeoutTask(BluetoothManager bluetoothManager, int taskId) {
        this.taskId = taskId;
        this.manager = bluetoothManager;
    }

    @Override
    public final void run() {
        // Case 0 checks the SCO result. Any other taskId starts a new attempt and schedules that
        // check.
        switch (this.taskId) {
            case 0:
                BluetoothManager bluetoothManager = this.manager;
                ThreadUtils.checkIsOnMainThread();
                BluetoothState bluetoothState = bluetoothManager.audioState;
                BluetoothState bluetoothState2 = BluetoothState.UNINITIALIZED;
                // Returns without changing state when Bluetooth is uninitialized or no headset
                // proxy is set.
                if (bluetoothState == bluetoothState2 || bluetoothManager.bluetoothHeadset == null) {
                    return;
                }
                Log.d("AppRTCBluetoothManager", "bluetoothTimeout: BT state=" + bluetoothManager.audioState + ", attempts: " + bluetoothManager.scoConnectionAttempts + ", SCO is on: " + bluetoothManager.audioManager.isBluetoothScoOn());
                BluetoothState bluetoothState3 = bluetoothManager.audioState;
                BluetoothState bluetoothState4 = BluetoothState.SCO_CONNECTING;
                // Acts only while SCO_CONNECTING. Any other state means the attempt has already
                // been resolved.
                if (bluetoothState3 != bluetoothState4) {
                    return;
                }
                List<BluetoothDevice> connectedDevices = bluetoothManager.bluetoothHeadset.getConnectedDevices();
                if (connectedDevices.size() > 0) {
                    // Only the first connected device is checked.
                    BluetoothDevice bluetoothDevice = connectedDevices.get(0);
                    bluetoothManager.connectedDevice = bluetoothDevice;
                    if (bluetoothManager.bluetoothHeadset.isAudioConnected(bluetoothDevice)) {
                        Log.d("AppRTCBluetoothManager", "SCO connected with " + bluetoothManager.connectedDevice.getName());
                        bluetoothManager.audioState = BluetoothState.SCO_CONNECTED;
                        // The attempt count is reset only on success.
                        bluetoothManager.scoConnectionAttempts = 0;
                    } else {
                        Log.d("AppRTCBluetoothManager", "SCO is not connected with " + bluetoothManager.connectedDevice.getName());
                        Log.w("AppRTCBluetoothManager", "BT failed to connect after timeout");
                        // On failure, scoConnectionAttempts keeps its count.
                        bluetoothManager.stopScoAudio();
                    }
                } else {
                    Log.w("AppRTCBluetoothManager", "BT failed to connect after timeout");
                    bluetoothManager.stopScoAudio();
                }
                // Runs after both success and failure, so listeners see the new state.
                bluetoothManager.updateAudioDeviceState();
                Log.d("AppRTCBluetoothManager", "bluetoothTimeout done: BT state=" + bluetoothManager.audioState);
                return;
            default:
                BluetoothManager bluetoothManager2 = this.manager;
                bluetoothManager2.audioManager.startBluetoothSco();
                bluetoothManager2.audioManager.setBluetoothScoOn(true);
                // Counts each attempt. Only a successful check resets it to 0.
                bluetoothManager2.scoConnectionAttempts++;
                ThreadUtils.checkIsOnMainThread();
                Log.d("AppRTCBluetoothManager", "startTimer");
                // The check runs 4000 ms after SCO is requested.
                bluetoothManager2.handler.postDelayed(bluetoothManager2.timeoutRunnable, 4000L);
        }
    }
}
