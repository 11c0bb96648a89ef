/*
 * Runs on the main handler to give one Participant to every listener registered on the owning
 * MeetingSession. Kind 0 calls onParticipantJoined on each listener, and any other kind calls
 * onParticipantLeft.
 */
package com.priraren.videoconference;

import java.util.Iterator;

public final class PeerNotifyTask implements Runnable {
   /**
    * PeerEventHandler posts 0 from onPeerJoined and 1 from onPeerLeft, and any non-zero value
    * takes the left branch.
    */
   public final int kind;
   public final Participant peer;
   public final PeerEventHandler parent;

   public PeerNotifyTask(PeerEventHandler parent, Participant peer, int kind) {
      this.kind = kind;
      this.parent = parent;
      this.peer = peer;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         Iterator iterator = ((MeetingSession)this.parent.owner).listeners.iterator();

         while(iterator.hasNext()) {
            CallEventHandler listener = (CallEventHandler)iterator.next();
            listener.onParticipantJoined(this.peer);
         }
         break;
      default:
         iterator = ((MeetingSession)this.parent.owner).listeners.iterator();

         while(iterator.hasNext()) {
            CallEventHandler listener = (CallEventHandler)iterator.next();
            listener.onParticipantLeft(this.peer);
         }
      }

   }
}
