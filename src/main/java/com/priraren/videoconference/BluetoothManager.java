/*
 * Tracks the Bluetooth headset for AudioRouter as a BluetoothState machine. start leaves
 * UNINITIALIZED once the headset profile proxy is requested, updateDevice switches between
 * HEADSET_AVAILABLE and HEADSET_UNAVAILABLE, and startScoAudio and stopScoAudio move through the
 * SCO states. Headset broadcasts lead back to AudioRouter.updateAudioDeviceState, which calls into
 * this class again. start checks that it runs on the main thread, and handler posts to the main
 * looper.
 */
package com.priraren.videoconference;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.webrtc.ThreadUtils;

import java.util.List;

/** The Bluetooth headset side of the audio router: headset proxy, SCO audio and its timeout. */
public final class BluetoothManager {
    public final Context context;
    public final AudioRouter audioRouter;
    public final AudioManager audioManager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeoutRunnable = new BluetoothTimeoutTask(this, 0);
    public BluetoothState audioState = BluetoothState.UNINITIALIZED;
    public BluetoothHeadset bluetoothHeadset;
    public BluetoothDevice connectedDevice;
    public int scoConnectionAttempts;

    /** Headset connection changes refresh the device list. */
    public final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (audioState != BluetoothState.UNINITIALIZED) {
                updateAudioDeviceState();
            }
        }
    };

    public BluetoothManager(Context context, AudioRouter audioRouter) {
        this.context = context;
        this.audioRouter = audioRouter;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void start() {
        ThreadUtils.checkIsOnMainThread();
        // A second start returns at once, so the receiver is not registered twice.
        if (audioState != BluetoothState.UNINITIALIZED) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter or off-call SCO support the state stays UNINITIALIZED. Every later
        // call here then does nothing, and the router never lists Bluetooth.
        if (adapter == null || !audioManager.isBluetoothScoAvailableOffCall()) {
            Log.w("AppRTCBluetoothManager", "Bluetooth SCO audio is not available");
            return;
        }
        // getProfileProxy delivers the proxy asynchronously to the listener; while
        // bluetoothHeadset is null, updateDevice returns without a change.
        if (!adapter.getProfileProxy(context, new BluetoothServiceListener(this), BluetoothProfile.HEADSET)) {
            Log.e("AppRTCBluetoothManager", "BluetoothAdapter.getProfileProxy(HEADSET) failed");
            return;
        }
        IntentFilter filter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        context.registerReceiver(headsetReceiver, filter);
        // The attempt counter is reset only here, so the two-try limit covers the whole time since
        // start.
        scoConnectionAttempts = 0;
        audioState = BluetoothState.HEADSET_UNAVAILABLE;
        Log.d("AppRTCBluetoothManager", "Bluetooth proxy for headset profile has started");
    }

    /** Picks the first connected headset, if any. */
    public void updateDevice() {
        if (audioState == BluetoothState.UNINITIALIZED || bluetoothHeadset == null) {
            return;
        }
        List<BluetoothDevice> devices = bluetoothHeadset.getConnectedDevices();
        // Only the first connected headset is used; when there are several, the list order decides
        // which one.
        if (devices.isEmpty()) {
            connectedDevice = null;
            audioState = BluetoothState.HEADSET_UNAVAILABLE;
        } else {
            connectedDevice = devices.get(0);
            audioState = BluetoothState.HEADSET_AVAILABLE;
        }
    }

    /** Two tries at most; the timeout task checks each one after 4 s. */
    public boolean startScoAudio() {
        // When the limit is reached or no headset is ready, this returns false without changing
        // state, and the router falls back to the other outputs.
        if (scoConnectionAttempts >= 2 || audioState != BluetoothState.HEADSET_AVAILABLE) {
            return false;
        }
        audioState = BluetoothState.SCO_CONNECTING;
        new BluetoothTimeoutTask(this, 1).run();
        return true;
    }

    public void stopScoAudio() {
        if (audioState != BluetoothState.SCO_CONNECTING && audioState != BluetoothState.SCO_CONNECTED) {
            return;
        }
        // The pending timeout check is removed first, so it cannot act on a link that is already
        // being torn down.
        handler.removeCallbacks(timeoutRunnable);
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        // SCO_DISCONNECTING makes the router's next update ask the headset proxy again.
        audioState = BluetoothState.SCO_DISCONNECTING;
    }

    public void updateAudioDeviceState() {
        audioRouter.updateAudioDeviceState();
    }
}
