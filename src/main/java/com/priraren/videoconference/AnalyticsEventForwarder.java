package com.priraren.videoconference;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class AnalyticsEventForwarder implements AppMeasurementSdk.OnEventListener {

  public final AnalyticsConduit owner;

  public AnalyticsEventForwarder(AnalyticsConduit owner) {
    this.owner = owner;
  }

  @Override
  public void onEvent(
      String origin, String name, Bundle bundle, long timestamp) {
    // Skip event if origin is unavailable or the event is on the list of excluded names.
    if (origin == null || AnalyticsFilter.excludedNames.contains(name)) return;

    // Each accepted event is wrapped in a new Bundle holding its name, timestamp and original
    // params, then passed to owner.listener.onMessageTriggered with 3.
    final Bundle data = new Bundle();
    data.putString("name", name);
    data.putLong("timestampInMillis", timestamp);
    data.putBundle("params", bundle);
    owner.listener.onMessageTriggered(3, data);
  }
}
