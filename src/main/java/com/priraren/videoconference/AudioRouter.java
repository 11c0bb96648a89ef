/*
 * Decides where call audio is played. Wired headset broadcasts, headset changes from
 * BluetoothManager and user choices through selectAudioDevice all end in updateAudioDeviceState.
 * That method rebuilds the set of present devices, starts or stops Bluetooth SCO audio, then picks
 * the output by priority: connected SCO, then a user choice, then a wired headset, then the
 * speaker phone. Listeners hear of each change through audioManagerEvents, and each entry point
 * has to run on the main thread.
 */
package com.priraren.videoconference;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.util.Log;

import org.webrtc.ThreadUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Routes call audio to the speaker phone, the earpiece, a wired headset or a Bluetooth headset.
 * MyApplication starts it; updateAudioDeviceState works out which devices exist and picks one.
 */
public final class AudioRouter {
    public final Context context;
    public final AudioManager audioManager;
    public final BluetoothManager bluetoothManager;
    public AudioState state = AudioState.UNINITIALIZED;
    public AudioDeviceListener audioManagerEvents;
    public AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;
    public int savedAudioMode = AudioManager.MODE_INVALID;
    public boolean savedIsSpeakerPhoneOn;
    public boolean savedIsMicrophoneMute;
    public boolean hasWiredHeadset;
    public final AudioDevice defaultAudioDevice = AudioDevice.SPEAKER_PHONE;
    public AudioDevice selectedAudioDevice = AudioDevice.NONE;
    /**
     * NONE means the user has made no choice; the field is reset to NONE when the chosen device
     * leaves the set.
     */
    public AudioDevice userSelectedAudioDevice = AudioDevice.NONE;
    public Set<AudioDevice> audioDevices = new HashSet<>();

    /** Headset plug broadcasts: state 1 is plugged in. */
    public final BroadcastReceiver wiredHeadsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hasWiredHeadset = intent.getIntExtra("state", 0) == 1;
            updateAudioDeviceState();
        }
    };

    public AudioRouter(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.bluetoothManager = new BluetoothManager(context, this);
    }

    /** A choice from the device picker; it holds while that device is there. */
    public void selectAudioDevice(AudioDevice device) {
        ThreadUtils.checkIsOnMainThread();
        // A device that is not present is only logged. It is still stored here, and
        // updateAudioDeviceState then resets it to NONE because it is missing from the new set.
        if (!audioDevices.contains(device)) {
            Log.e("AppRTCAudioManager", "Can not select " + device + " from available " + audioDevices);
        }
        userSelectedAudioDevice = device;
        updateAudioDeviceState();
    }

    public void updateAudioDeviceState() {
        ThreadUtils.checkIsOnMainThread();
        BluetoothState bluetoothState = bluetoothManager.audioState;
        // In these states no SCO link is up or starting, so the headset proxy is asked again which
        // headset is connected before the device set is built.
        if (bluetoothState == BluetoothState.HEADSET_AVAILABLE || bluetoothState == BluetoothState.HEADSET_UNAVAILABLE
                || bluetoothState == BluetoothState.SCO_DISCONNECTING) {
            bluetoothManager.updateDevice();
            bluetoothState = bluetoothManager.audioState;
        }
        Set<AudioDevice> devices = new HashSet<>();
        if (bluetoothState == BluetoothState.SCO_CONNECTED || bluetoothState == BluetoothState.SCO_CONNECTING
                || bluetoothState == BluetoothState.HEADSET_AVAILABLE) {
            devices.add(AudioDevice.BLUETOOTH);
        }
        if (hasWiredHeadset) {
            devices.add(AudioDevice.WIRED_HEADSET);
        }
        // The speaker phone is always present; the earpiece is added only on devices with
        // telephony.
        devices.add(AudioDevice.SPEAKER_PHONE);
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            devices.add(AudioDevice.EARPIECE);
        }
        // The sets are compared, so a change in the present devices is reported even when the
        // chosen output stays the same.
        boolean changed = !audioDevices.equals(devices);
        audioDevices = devices;
        if (!devices.contains(userSelectedAudioDevice)) {
            userSelectedAudioDevice = AudioDevice.NONE;
        }
        // Bluetooth audio starts when a headset is there and nothing else was chosen.
        if (bluetoothState == BluetoothState.HEADSET_AVAILABLE
                && (userSelectedAudioDevice == AudioDevice.NONE || userSelectedAudioDevice == AudioDevice.BLUETOOTH)) {
            bluetoothManager.startScoAudio();
        } else if ((bluetoothState == BluetoothState.SCO_CONNECTED || bluetoothState == BluetoothState.SCO_CONNECTING)
                && userSelectedAudioDevice != AudioDevice.NONE && userSelectedAudioDevice != AudioDevice.BLUETOOTH) {
            bluetoothManager.stopScoAudio();
        }
        AudioDevice device;
        // The manager's state is read again because startScoAudio or stopScoAudio may just have
        // changed it. A link that is still connecting does not count, so the output falls through
        // to the other choices until SCO is connected. Example: with no Bluetooth, a user choice
        // of EARPIECE and a wired headset plugged in, EARPIECE wins over WIRED_HEADSET.
        if (bluetoothManager.audioState == BluetoothState.SCO_CONNECTED) {
            device = AudioDevice.BLUETOOTH;
        } else if (userSelectedAudioDevice != AudioDevice.NONE && userSelectedAudioDevice != AudioDevice.BLUETOOTH) {
            device = userSelectedAudioDevice;
        } else if (hasWiredHeadset) {
            device = AudioDevice.WIRED_HEADSET;
        } else {
            device = defaultAudioDevice;
        }
        // The speakerphone is switched, and listeners told, only on a real change; the
        // speakerphone is on only when SPEAKER_PHONE is chosen.
        if (device != selectedAudioDevice || changed) {
            selectedAudioDevice = device;
            audioManager.setSpeakerphoneOn(device == AudioDevice.SPEAKER_PHONE);
            if (audioManagerEvents != null) {
                audioManagerEvents.onAudioDeviceChanged(selectedAudioDevice, audioDevices);
            }
        }
    }
}
