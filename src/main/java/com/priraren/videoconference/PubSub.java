/*
 * Tracks the listeners for each topic locally and sends publish, subscribe and unsubscribe
 * requests through the room manager's messaging store. Mode 1 also queues a PeerEventHandler in
 * AppState.pendingTasks. subscribe registers the listener after a request that returns earlier
 * messages, and unsubscribe contacts the store only when a topic loses its last listener. A failed
 * request is logged remotely, reported and passed to the event handler's onRequestFailed instead
 * of being thrown.
 */
package com.priraren.videoconference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public  final class PubSub {
    public  static  final PubSubFactory instance =  new  PubSubFactory(1);

    /**
     * Maps each topic to the listeners registered here; after unsubscribe a topic can stay mapped
     * to an empty list.
     */
    public final HashMap<String,List<MessageListener>> subscriptions ;

    public PubSub(int mode) {
        switch (mode) {
            case 1: {
                this.subscriptions = new HashMap<>();
                PeerEventHandler tasks = new PeerEventHandler(this, 1);

                AppState.pendingTasks.add(tasks);
                return;
            }
            default:
                this.subscriptions = new HashMap<>();
                return;
        }
    }

    public static  void publish(String  key, String  message, PublishCallback callback){
        CallManager manager = AppState.roomManager;
        JSONObject options = new  JSONObject()  ;
        try {
            // The persist flag comes from the callback, so a null callback throws here, before any
            // request is made.
            options.put("persist", callback.persist);
            options.put("sendOnly",new  JSONArray())  ;
        }  catch(JSONException e) {
            e.printStackTrace()  ;
        }

        // RpcGuard.check runs outside the try, so anything it throws reaches the caller without
        // being logged or reported.
        RpcGuard.check();
        try {
            MessagingStore  localMessagingStore = manager.messagingStore;
            JSONObject request = new JSONObject();
            JsonUtils.put(request, "topic", key);
            JsonUtils.put(request, "message", message);
            JsonUtils.put(request, "payload", null);
            JsonUtils.put(request, "options", options);
            localMessagingStore.request("pubsubPublish", request);
        } catch (Exception e) {
            RemoteLogger.sendLog("error in pubsubPublish() \n " + e.getMessage(), "ERROR");
            e.printStackTrace();
            CallManager.reportError(e);
            ((CallEventHandler) manager.eventHandler).onRequestFailed();
        }
    }

    public List subscribe(String  key, MessageListener listener){
            ArrayList messages = new ArrayList<>();
            HashMap cache = this.subscriptions;
            // Creating the list on first use lets the duplicate check and the later add find a
            // list for the topic.
            if (!cache.containsKey(key)) {
                cache.put(key, new  ArrayList<>())  ;
            }

            // A listener already on this topic gets an empty list and no second request, so
            // earlier messages are not returned to it again.
            if (((List) cache.get(key)).contains(listener)) {
                return Collections.emptyList();
            }
            CallManager manager =  AppState.roomManager;
            RpcGuard.check();
            JSONArray array;
            try {
                MessagingStore localMessagingStore = manager.messagingStore;
                JSONObject request = new JSONObject();
                JsonUtils.put(request, "topic", key);
                // optJSONArray gives null when "messages" is absent or is not an array, and the
                // loop below then adds nothing.
                array = JsonUtils.parse(localMessagingStore.syncRequest("pubsubSubscribe", request)).optJSONArray("messages");
            } catch (Exception e) {
                RemoteLogger.sendLog("error in pubsubSubscribe() \n " + e.getMessage(), "ERROR");
                e.printStackTrace();
                CallManager.reportError(e);
                ((CallEventHandler) manager.eventHandler).onRequestFailed();
                // After a failure the caller gets an empty list, but the listener is still added
                // below.
                array = null;
            }

            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    try {
                        // A malformed entry is logged and skipped; with three entries and a bad
                        // second one, two messages are returned.
                        messages.add(PubSubMessage.fromJson(array.getJSONObject(i)));
                    } catch (JSONException e) {
                        RemoteLogger.sendLog("Error in subscribe() \n " + e.getMessage(), "ERROR");
                        e.printStackTrace();
                    }
                }
            }

            // The listener is added only after the request, so a listener that throws an error
            // still ends up registered for the topic.
            List listeners = (List) cache.get(key);
            if (listeners != null) {
                listeners.add(listener);
                cache.put(key, listeners);
            }

            return messages;
    }

    public  void unsubscribe(String  key, MessageListener listener){
        HashMap cache = this.subscriptions;
        // An unknown topic or an unregistered listener changes nothing and sends no request.
        if (cache.containsKey(key)) {
            List listeners = (List) cache.get(key);
            if (listeners != null) {
                listeners.remove(listener);
                cache.put(key, listeners)  ;
                // With two listeners on a topic, removing the first sends nothing and removing the
                // second sends pubsubUnsubscribe.
                if (listeners.isEmpty()) {
                    CallManager manager = AppState.roomManager;
                    RpcGuard.check();
                    try {
                        MessagingStore  localMessagingStore = manager.messagingStore;
                        JSONObject request = new JSONObject();
                        JsonUtils.put(request, "topic", key);
                        localMessagingStore.request("pubsubUnsubscribe", request);
                    } catch (Exception e) {
                        RemoteLogger.sendLog("error in pubsubUnsubscribe() \n " + e.getMessage(), "ERROR");
                        e.printStackTrace();
                        CallManager.reportError(e);
                        ((CallEventHandler) manager.eventHandler).onRequestFailed();
                    }
                }
            }
        }

    }
}
