/*
 * Turns media and room callbacks into updates of a MeetingSession and notifications posted to the
 * main handler. When kind is 0, owner is cast to MeetingSession, and a few callbacks first change
 * its state: the participants map, each participant's stream events, and sharingPeerId. Each of
 * those changes happens on the calling thread before the matching post. Most other callbacks only
 * post an EventTask, StringEventTask, DispatchTask or PeerCallbackTask carrying this handler, an
 * integer code and any payload. Joins and leaves go through PeerNotifyTask, which calls the
 * session's listeners.
 */
package com.priraren.videoconference;

import io.github.crow_misia.mediasoup.Consumer;
import io.github.crow_misia.mediasoup.Producer;


import org.json.JSONException;
import org.json.JSONObject;

public final class PeerEventHandler {
   /**
    * Chooses the branch in every callback's switch: all callbacks with a body act on 0 except
    * onChatMessageReceived, which acts only on 1.
    */
   public final int kind;
   /**
    * Every kind-0 branch that touches session state casts this to MeetingSession, so with kind 0
    * it must be one.
    */
   public final Object owner;

   public PeerEventHandler(Object parent, int kind) {
      this.kind = kind;
      this.owner = parent;
   }

   /**
    * An unknown peerId is ignored; otherwise the consumer becomes a StreamEvent on that peer, and
    * a share stream also makes that peer the sharer.
    */
   public void onConsumerAdded(String peerId, Consumer consumer) {
      switch(this.kind) {
      case 0:
         MeetingSession session = (MeetingSession)this.owner;
         Participant peer = session.participants.get(peerId);
         if (peer != null) {
            StreamEvent event = new StreamEvent(consumer);
            peer.addEvent(event);
            if (event.type.equals("share")) {
               // sharingPeerId is set before posting code 13, so the new value is already in place
               // when the task runs on the main thread.
               session.sharingPeerId = peer.id;
               AppState.getMainHandler().post(new EventTask(this, 13));
            }
         }
         break;
      }

   }

   public void onConsumerRemoved(String peerId, Consumer consumer) {
   }

   /**
    * The opposite of onConsumerAdded: an unknown peerId leaves closed null, so nothing is posted.
    */
   public void onConsumerClosed(String peerId, String consumerId) {
      switch(this.kind) {
      case 0:
         MeetingSession session = (MeetingSession)this.owner;
         Participant peer = session.participants.get(peerId);
         // The closed stream leaves the peer; closing a non-share one, or one the peer never held,
         // leaves sharingPeerId as it is.
         StreamEvent closed = peer != null ? peer.removeEvent(consumerId) : null;
         if (closed != null && closed.type.equals("share")) {
            session.sharingPeerId = null;
            AppState.getMainHandler().post(new EventTask(this, 7));
         }
         break;
      }

   }

   public void onConsumerPaused(String peerId, String consumerId) {
   }

   public void onConsumerResumed(String peerId, String consumerId) {
   }

   /**
    * Only forwards the peer and producer ids with code 11; onProducerResumed does the same with
    * code 3, and neither changes session state.
    */
   public void onProducerPaused(String peerId, String producerId) {
      switch(this.kind) {
      case 0:
         AppState.getMainHandler().post(new EventTask(this, peerId, producerId, 11));
         break;
      }

   }

   public void onProducerResumed(String peerId, String producerId) {
      switch(this.kind) {
      case 0:
         AppState.getMainHandler().post(new EventTask(this, peerId, producerId, 3));
         break;
      }

   }

   public void onProducerClosed(String peerId, String producerId) {
   }

   public void onPeerStats(JSONObject stats) {
   }

   public void onRoomReconnecting() {
   }

   public void onRoomReconnected() {
   }

   public void onRoomClosed() {
      switch(this.kind) {
      case 0:
         AppState.getMainHandler().post(new EventTask(this, 0));
         break;
      }

   }

   public void onRecordingStarted() {
      switch(this.kind) {
      case 0:
         AppState.getMainHandler().post(new EventTask(this, 17));
         break;
      }

   }

   public void onActiveSpeaker(JSONObject volumes) {
      switch(this.kind) {
      case 0:
         AppState.getMainHandler().post(new EventTask(this, volumes, 6));
         break;
      }

   }

   public void onPeerNotification(JSONObject data) {
   }

   public void onConnectionLost() {
   }

   public void onMeetingStarted() {
      switch(this.kind) {
      case 0:
         AppState.getMainHandler().post(new EventTask(this, 2));
         break;
      }

   }

   public void onMeetingEnded() {
      switch(this.kind) {
      case 0:
         AppState.getMainHandler().post(new EventTask(this, 9));
         break;
      }

   }

   public void onMediaReady() {
   }

   public void onPeerMuted(String peerId) {
      switch(this.kind) {
      case 0:
         AppState.getMainHandler().post(new EventTask(this, peerId, 15));
         break;
      }

   }

   public void onPeerUnmuted() {
   }

   public void onPeerRoleChanged(String peerId) {
   }

   public void onScreenShareStarted() {
      switch(this.kind) {
      case 0:
         AppState.getMainHandler().post(new EventTask(this, 4));
         break;
      }

   }

   public void onScreenShareStopped() {
   }

   public void onPermissionGranted() {
      switch(this.kind) {
      case 0:
         AppState.getMainHandler().post(new EventTask(this, 18));
         break;
      }

   }

   public void onPermissionDenied() {
      switch(this.kind) {
      case 0:
         AppState.getMainHandler().post(new EventTask(this, 10));
         break;
      }

   }

   /**
    * Uses StringEventTask with code 1; onAudioStarted uses the same task type with code 0.
    */
   public void onMessageReceived(String messageId) {
      switch(this.kind) {
      case 0:
         AppState.getMainHandler().post(new StringEventTask(this, messageId, 1));
         break;
      }

   }

   public void onChatCleared() {
   }

   public void onFileShared(String fileId) {
   }

   /**
    * PeerCallbackTask with mode 0; onPeerStateUpdated posts the same task with mode 1 for the same
    * arguments.
    */
   public void onStateUpdate(String peerId, StateChain chain) {
      switch(this.kind) {
      case 0:
         AppState.getMainHandler().post(new PeerCallbackTask(this, peerId, chain, 0));
      }

   }

   public void onProducerRegistered(Producer consumer) {
   }

   /**
    * Reads peerId from the object and checks it against the local participant's id before looking
    * it up among the remote participants.
    */
   public void onPeerModeChanged(JSONObject obj) {
      switch(this.kind) {
      case 0:
         MeetingSession session = (MeetingSession)this.owner;

         try {
            // getString throws JSONException when peerId or mode is missing; the catch logs it
            // remotely and prints it, and then no code-14 task is posted.
            if (obj.getString("peerId").equals(((Participant)session.localParticipant).id)) {
               obj.getString("mode");
               ((Participant)session.localParticipant).getClass();
            } else {
               Participant peer = session.participants.get(obj.getString("peerId"));
               obj.getString("mode");
               peer.getClass();
            }

            AppState.getMainHandler().post(new EventTask(this, obj, 14));
         } catch (JSONException e) {
            RemoteLogger.sendLog("Error in onPeerModeChanged() \n " + e.getMessage(), "ERROR");
            e.printStackTrace();
         }
      }

   }

   public void onPeerStateCleared(String peerId, StateChain chain) {
   }

   /**
    * The join is posted to the listeners before the telemetry trace runs, so a failing trace
    * cannot block the notification.
    */
   public void onPeerJoined(String peerId, JSONObject stateMap, StateChain chain) {
      switch(this.kind) {
      case 0:
         Participant peer = new Participant(stateMap);
         ((MeetingSession)this.owner).participants.put(peerId, peer);
         AppState.getMainHandler().post(new PeerNotifyTask(this, peer, 0));

         try {
            // A trace failure is caught and logged as a warning, so it does not escape this
            // callback.
            VideoSdkTelemetry.getInstance(null, null, null, null, null).traceAutoComplete("Emitted `PARTICIPANT_JOINED` Event", null, chain, SpanStatus.OK, "SUCCESS");
         } catch (Exception e) {
            LogFactory.getLogger("VideoSDK").getClass();
            LogFactory.logWarning(new Object[]{e.getMessage()});
         }
      }

   }

   public void onPeerUpdated(String peerId, JSONObject peerJson, StateChain chain) {
   }

   public void onPeerSettingsChanged(JSONObject peerJson) {
   }

   /**
    * A peerId not in the map is ignored: no removal, no notification and no trace.
    */
   public void onPeerLeft(String peerId, StateChain chain) {
      switch(this.kind) {
      case 0:
         MeetingSession session = (MeetingSession)this.owner;
         Participant peer = session.participants.get(peerId);
         if (peer != null) {
            session.participants.remove(peerId);
            // Kind 1 sends PeerNotifyTask to its non-zero branch, which calls onParticipantLeft on
            // each listener.
            AppState.getMainHandler().post(new PeerNotifyTask(this, peer, 1));

            try {
               VideoSdkTelemetry.getInstance(null, null, null, null, null).traceAutoComplete("Emitted `PARTICIPANT_LEFT` Event", null, chain, SpanStatus.OK, "SUCCESS");
            } catch (Exception e) {
               LogFactory.getLogger("VideoSDK").getClass();
               LogFactory.logWarning(new Object[]{e.getMessage()});
            }

            String id = (String)session.sharingPeerId;
            // When nobody is sharing, id is null and equals returns false, so a leaving peer
            // clears sharingPeerId and posts code 22 only if it was the sharer.
            if (peer.id.equals(id)) {
               session.sharingPeerId = null;
               AppState.getMainHandler().post(new EventTask(this, 22));
            }
         }
      }

   }

   public void onSpeakerChanged(JSONObject parsed) {
      switch(this.kind) {
      case 0:
         AppState.getMainHandler().post(new EventTask(this, parsed, 21));
         break;
      }

   }

   public void onPeerStateRemoved(String peerId, StateChain chain) {
   }

   public void onLayoutChanged(JSONObject stats) {
   }

   /**
    * A locally created producer is recorded on the local participant; if it is a share stream, the
    * local participant becomes the sharer and code 20 is posted.
    */
   public void onProducerCreated(Producer producer) {
      switch(this.kind) {
      case 0:
         StreamEvent event = new StreamEvent(producer);
         MeetingSession session = (MeetingSession)this.owner;
         ((Participant)session.localParticipant).addEvent(event);
         if (event.type.equals("share")) {
            session.sharingPeerId = ((Participant)session.localParticipant).id;
            AppState.getMainHandler().post(new EventTask(this, 20));
         }
         break;
      }

   }

   public void onChatMessage(PubSubMessage sfuChatMessage) {
   }

   /**
    * Looks the event up on the local participant without removing it; an unknown eventId or a
    * non-share event posts nothing.
    */
   public void onShareStopped(String eventId) {
      switch(this.kind) {
      case 0:
         MeetingSession session = (MeetingSession)this.owner;
         StreamEvent event = ((Participant)session.localParticipant).getEvent(eventId);
         if (event != null) {
            if (event.type.equals("share")) {
               session.sharingPeerId = null;
               AppState.getMainHandler().post(new EventTask(this, 19));
            }
         }
         break;
      }

   }

   /**
    * DispatchTask takes the code first, here 16, with the message as payload.
    */
   public void onChatMessageReceived(PubSubMessage message) {
      switch(this.kind) {
      case 1:
         AppState.getMainHandler().post(new DispatchTask(16, this, message));
      }

   }

   public void onRoomNameChanged(String message) {
   }

   public void onRoomStats(JSONObject result) {
      switch(this.kind) {
      case 0:
         AppState.getMainHandler().post(new EventTask(this, result, 16));
         break;
      }

   }

   public void onRoomStatusChanged() {
      switch(this.kind) {
      case 0:
         AppState.getMainHandler().post(new EventTask(this, 5));
         break;
      }

   }

   public void onRoomInfo(JSONObject stats) {
      switch(this.kind) {
      case 0:
         // Same DispatchTask shape as onChatMessageReceived, with code 15 and the stats object.
         AppState.getMainHandler().post(new DispatchTask(15, this, stats));
         break;
      }

   }

   public void onErrorReported(String error) {
      switch(this.kind) {
      case 0:
         AppState.getMainHandler().post(new EventTask(this, error, 12));
         break;
      }

   }

   public void onRoomError(JSONObject error) {
   }

   public void onStatusMessage(String error) {
   }

   public void onVideoStarted() {
      switch(this.kind) {
      case 0:
         AppState.getMainHandler().post(new EventTask(this, 8));
         break;
      }

   }

   public void onVideoStopped() {
   }

   public void onAudioStarted(String id) {
      switch(this.kind) {
      case 0:
         AppState.getMainHandler().post(new StringEventTask(this, id, 0));
         break;
      }

   }

   public void onAudioStopped(String peerId) {
   }

   /**
    * The DataPacket goes out unchanged in an EventTask with code 1.
    */
   public void onDataReceived(DataPacket dm) {
      switch(this.kind) {
      case 0:
         AppState.getMainHandler().post(new EventTask(this, dm, 1));
         break;
      }

   }

   public void onDataPacket(DataPacket data) {
   }

   public void onPeerStateAdded(String peerId, StateChain chain) {
   }

   public void onPeerStateUpdated(String peerId, StateChain chain) {
      switch(this.kind) {
      case 0:
         AppState.getMainHandler().post(new PeerCallbackTask(this, peerId, chain, 1));
      }

   }

   public void onIdleTimeout() {
   }

   public void onTranscriptionStateChanged(JSONObject state) {
   }

   public void onLivestreamStarted() {
   }

   public void onLivestreamStopped() {
   }

   public void onLivestreamStateChanged(String status) {
   }

   public void onHlsStarted() {
   }

   public void onHlsStopped() {
   }

   public void onHlsStateChanged(JSONObject state) {
   }

   public void onRecordingStopped() {
   }

   public void onRecordingStateChanged(String status) {
   }

   public void onTranscriptionText(DataPacket text) {
   }

   public void onActiveSpeakerChanged(String peerId) {
   }

   public void onEntryRequested(String peerId, String name) {
   }

   public void onEntryResponded(String peerId, String decision) {
   }
}
