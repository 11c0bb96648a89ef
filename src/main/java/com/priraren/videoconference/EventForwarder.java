/*
 * Passes selected analytics events on to a conduit's listener. When an event fires, its name is
 * checked against the conduit's event set and, if present, sent as message 2 in a new bundle under
 * the key "events".
 */
package com.priraren.videoconference;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzgv;


public final class EventForwarder implements AppMeasurementSdk.OnEventListener {
    public final AnalyticsConduit target;

    public EventForwarder(AnalyticsConduit target) {
        this.target = target;
    }

    @Override
    public final void onEvent(String origin, String event, Bundle parameters, long timestamp) {
        AnalyticsConduit conduitRef = target;
        // Events outside the set are dropped. Origin, parameters and timestamp are never
        // forwarded, only the name.
        if (!conduitRef.events.contains(event)) {
            return;
        }
        Bundle bundle = new Bundle();
        // zzgv.zza may return null, and the raw event name is used then.
        String name = zzgv.zza(event);
        if (name == null) {
            name = event;
        }
        bundle.putString("events", name);
        conduitRef.listener.onMessageTriggered(2, bundle);
    }
}
