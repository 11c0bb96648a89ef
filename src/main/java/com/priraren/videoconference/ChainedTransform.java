package com.priraren.videoconference;

import android.graphics.PointF;

// Asks a String callback for the text and applies it to a copy of the current text style
public final class ChainedTransform extends ValueCallback {

    public final Scene stringScene;

    public final ValueCallback stringCallback;

    public final TextStyleState textStyleState;

    public ChainedTransform(Scene scene, ValueCallback callbackDispatcher, TextStyleState textStyleState) {
        super(7);
        this.stringScene = scene;
        this.stringCallback = callbackDispatcher;
        this.textStyleState = textStyleState;
    }

    @Override
    public final Object computeValue(Scene scene) {
        float f10 = scene.startFrame;
        float f11 = scene.endFrame;
        String startText = ((TextStyleState) scene.startValue).text;
        String endText = ((TextStyleState) scene.endValue).text;
        float f12 = scene.linearProgress;
        float f13 = scene.progress;
        float f14 = scene.overallProgress;
        // One Scene object is reused on every call. Timing fields are copied over, and the style
        // states are replaced by their text strings, so the String callback sees the same frames
        // and progress.
        Scene scene2 = this.stringScene;
        scene2.startFrame = f10;
        scene2.endFrame = f11;
        scene2.startValue = startText;
        scene2.endValue = endText;
        scene2.linearProgress = f12;
        scene2.progress = f13;
        scene2.overallProgress = f14;
        String newText = (String) this.stringCallback.computeValue(scene2);
        // Style is taken from the end value only when progress is exactly 1.0. Otherwise the start
        // value is used, so styling jumps at completion rather than blending.
        TextStyleState textStyleState = (TextStyleState) (scene.progress == 1.0f ? scene.endValue : scene.startValue);
        String str = textStyleState.fontName;
        float f15 = textStyleState.size;
        FontSpec fontSpec = textStyleState.fontSpec;
        int i2 = textStyleState.tracking;
        float f16 = textStyleState.lineHeight;
        float f17 = textStyleState.baselineShift;
        int i4 = textStyleState.color;
        int i5 = textStyleState.strokeColor;
        float f18 = textStyleState.strokeWidth;
        boolean z10 = textStyleState.strokeOverFill;
        PointF pointF = textStyleState.boxPosition;
        PointF pointF2 = textStyleState.boxSize;
        // The same TextStyleState is overwritten and returned on every call; a caller keeping a
        // result sees it change on the next call.
        TextStyleState textStyleState2 = this.textStyleState;
        textStyleState2.text = newText;
        textStyleState2.fontName = str;
        textStyleState2.size = f15;
        textStyleState2.fontSpec = fontSpec;
        textStyleState2.tracking = i2;
        textStyleState2.lineHeight = f16;
        textStyleState2.baselineShift = f17;
        textStyleState2.color = i4;
        textStyleState2.strokeColor = i5;
        textStyleState2.strokeWidth = f18;
        textStyleState2.strokeOverFill = z10;
        // The PointF references are shared with the source state, not copied.
        textStyleState2.boxPosition = pointF;
        textStyleState2.boxSize = pointF2;
        return textStyleState2;
    }
}
