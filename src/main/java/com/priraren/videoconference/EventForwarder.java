package com.priraren.videoconference;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzji;

public final class EventForwarder implements AppMeasurementSdk.OnEventListener {
    public final f9 target;

    public EventForwarder(f9 target) {
        this.target = target;
    }

    @Override
    public final void onEvent(String origin, String event, Bundle parameters, long timestamp) {
        f9 conduitRef = target;
        // Events outside the target's set are dropped before any bundle is built.
        if (!conduitRef.OooO00o.contains(event)) {
            return;
        }
        Bundle bundle = new Bundle();
        oOoOoo00 component = AnalyticsFilter.OooO00o;
        // zzji.zza may return null, and the raw event name is used then.
        String name = zzji.zza(event);
        if (name == null) {
            name = event;
        }
        bundle.putString("events", name);
        conduitRef.OooO0O0.OooOOo(2, bundle);
    }
}
