package com.priraren.videoconference;

import com.google.android.gms.tasks.OnSuccessListener;
import com.priraren.videoconference.GroupCall.Activity.GroupCallActivity;
import com.priraren.videoconference.OneToOneCall.OneToOneCallActivity;

import java.util.Set;

/**
 * Kind 11: a task's result goes to a function. Kinds 10 and 15: the group or one-to-one screen
 * keeps the selected audio device, which its device picker marks.
 */
public final class ListenerAdapter implements OnSuccessListener<Object>, AudioDeviceListener {
    public final Object target;
    public final int kind;

    public ListenerAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        ((ObjectFunction) target).invoke(result);
    }

    @Override
    public void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices) {
        if (kind == 10) {
            ((GroupCallActivity) target).selectedDeviceName = selectedAudioDevice.toString();
        } else {
            ((OneToOneCallActivity) target).selectedDeviceName = selectedAudioDevice.toString();
        }
    }
}
