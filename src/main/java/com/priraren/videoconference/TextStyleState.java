/*
 * A mutable set of public fields for one text: its content, font, size, spacing, fill and stroke
 * colors, and its box position and size.
 */
package com.priraren.videoconference;

import android.graphics.PointF;

/** A text and how it is drawn. */
public final class TextStyleState {
    public String text;
    public String fontName;
    public float size;
    public FontSpec fontSpec;
    public int tracking;
    public float lineHeight;
    public float baselineShift;
    public int color;
    public int strokeColor;
    public float strokeWidth;
    public boolean strokeOverFill;
    public PointF boxPosition;
    public PointF boxSize;
}
