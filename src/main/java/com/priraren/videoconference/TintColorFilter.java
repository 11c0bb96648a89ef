/*
 * PorterDuff color filter that adds no behaviour and passes its color and blend mode straight to
 * the base class.
 */
package com.priraren.videoconference;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class TintColorFilter extends PorterDuffColorFilter {
  public TintColorFilter(int color, PorterDuff.Mode mode) {
    super(color, mode);
  }
}
