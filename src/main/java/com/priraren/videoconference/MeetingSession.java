package com.priraren.videoconference;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import io.github.crow_misia.mediasoup.Producer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A meeting and its room state: the local and the remote participants, the event listeners, the
 * pub/sub, and the store of peers, consumers and producers. Calls go to its room client.
 */
public final class MeetingSession {
    public final CallManager callManager;
    public final String meetingId;
    public final Context context;
    public final LocalParticipant localParticipant;
    public final HashMap<String, Participant> participants = new HashMap<>();
    public final ArrayList<Object> listeners = new ArrayList<>();
    public final ArrayList<Object> chatListeners = new ArrayList<>();
    public final PubSub pubSub = new PubSub(1);
    public final PeerEventHandler eventHandler = new PeerEventHandler(this, 0);
    public final ObjectPool peersStore = new ObjectPool(new PeersState());
    public final ObjectPool consumersStore = new ObjectPool(new ConsumersState());
    public final ObjectPool consumersState = consumersStore;
    public final ObjectPool stateHolder = new ObjectPool(new LocalPeerState());
    public final ObjectPool producerState = new ObjectPool(new HashMap<String, Producer>());
    public final ObjectPool pool = new ObjectPool(new PoolEntry());
    /** The peers by id again, as the notification router reads them: the same map as peersStore. */
    public final ObjectPool peerInfos = new ObjectPool(new MapHolder());
    public final ObjectPool speakerState = new ObjectPool(new ActiveSpeakerState());
    public final ObjectPool producerStates = new ObjectPool(new ConcurrentRegistry());
    public final MessageChannel messageChannel = new MessageChannel();
    public Object sharingPeerId;
    public ConnectionState connectionState = ConnectionState.CLOSED;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    MeetingSession(CallManager callManager, Context context, String meetingId, String peerId, String displayName) {
        this.callManager = callManager;
        this.context = context;
        this.meetingId = meetingId;
        this.localParticipant = new LocalParticipant(peerId, displayName);
        ((LocalPeerState) stateHolder.getValue()).peerId = peerId;
        ((MapHolder) peerInfos.getValue()).map = ((PeersState) peersStore.getValue()).map;
        AppState.pendingTasks.add(eventHandler);
    }

    public void addEventListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void join() {
        callManager.join();
    }

    /** Leaves the meeting; the others see this participant go. */
    public void leave() {
        callManager.leave();
    }

    /** Ends the meeting for everyone. */
    public void endMeeting() {
        callManager.end();
    }

    public void startScreenShare(Intent mediaProjectionData) {
        callManager.enableScreenShare(mediaProjectionData);
    }

    public void stopScreenShare() {
        callManager.disableScreenShare();
    }

    /** Routes audio to the device and restarts the microphone on it, unless it is muted. */
    public void changeMic(AudioDevice device, LocalTrackHolder microphone) {
        MeetingManager.audioRouter.selectAudioDevice(device);
        if (callManager.micProducer != null) {
            callManager.disableMic(null);
            callManager.enableMic(microphone, null);
        }
    }

    /** Moves the camera to the device's next one (front, back). */
    public void changeWebcam() {
        callManager.switchCamera();
    }

    public void setConnectionState(ConnectionState state) {
        connectionState = state;
    }

    /** Forgets the remote participants, as after a lost connection. */
    public void clearState() {
        for (Participant participant : new ArrayList<>(participants.values())) {
            eventHandler.onPeerLeft(participant.id, null);
        }
        ((PeersState) peersStore.getValue()).map.clear();
        ((ConsumersState) consumersStore.getValue()).consumers.clear();
    }

    @SuppressWarnings("unchecked")
    public void setProducer(Producer producer) {
        ((HashMap<String, Producer>) producerState.getValue()).put(producer.getId(), producer);
        ((PoolEntry) pool.getValue()).sources.put(producer.getId(), new StatsSource(producer));
    }

    public void addProducer(Producer producer) {
        setProducer(producer);
    }

    /** A local stream ended: its participant and listeners are told. */
    @SuppressWarnings("unchecked")
    public void removeProducerId(String producerId) {
        ((HashMap<String, Producer>) producerState.getValue()).remove(producerId);
        mainHandler.post(() -> localParticipant.removeEvent(producerId));
    }

    public void removeStream(String producerId) {
        removeProducerId(producerId);
    }

    public void onRequestFailed() {
        eventHandler.onErrorReported("request failed");
    }

    public void onError() {
        eventHandler.onErrorReported("meeting error");
    }

    public void notifyShareFailed() {
        eventHandler.onErrorReported("screen share failed");
    }

    public void onCameraSwitchFinished() {
        callManager.switchingCamera = false;
    }

    /** Media of this device was released after a failure. */
    public void releaseMedia() {
        callManager.releaseMedia(null);
    }

    public void finish() {
        messageChannel.send(new DataPacket("media", 0));
    }
}
