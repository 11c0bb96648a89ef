/*
 * Holds touch state for a one-to-one call: three pointer ids, a swipe velocity, a velocity
 * tracker, a two-element edge range and two edge queues, together with the app context and call
 * controller. The constructor only sets their starting values.
 */
package com.priraren.videoconference;

import android.content.Context;
import android.view.VelocityTracker;

public final class TouchTracker {
    
  public final EdgeQueue endEdges;
  public final int[] edgeRange;

  public final OneToOneCallController listener;
  public int activePointerId;
  public float swipeVelocity;
  public final EdgeQueue startEdges;
  public int secondaryPointerId;
  public final Context appContext;
  public int ignoredPointerId;
  public VelocityTracker velocityTracker;

  public TouchTracker(Context appContext, OneToOneCallController listener) {
    // Both edge queues are built with the same argument, 9.
    EdgeQueue startEdges = new EdgeQueue(9);
    EdgeQueue endEdges = new EdgeQueue(9);
    // All three pointer ids start at -1, the value Android uses for an invalid pointer id. The
    // velocity tracker is left null and the swipe velocity is left at 0.
    this.activePointerId = -1;
    this.secondaryPointerId = -1;
    this.ignoredPointerId = -1;
    this.edgeRange = new int[] {Integer.MAX_VALUE, 0};
    this.appContext = appContext;
    this.listener = listener;
    this.startEdges = startEdges;
    this.endEdges = endEdges;
  }
}
