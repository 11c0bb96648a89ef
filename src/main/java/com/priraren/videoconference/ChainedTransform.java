/*
 * Produces the text-style value for one animation frame. It hands the start and end strings of the
 * incoming scene to a separate string callback, then copies every style field except the text from
 * one endpoint style. One scratch Scene and one TextStyleState are reused on each call, so each
 * returned object is overwritten by the next call.
 */
package com.priraren.videoconference;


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
        String startText = ((TextStyleState) scene.startValue).text;
        String endText = ((TextStyleState) scene.endValue).text;
        // The scratch scene is overwritten, not copied, so overlapping calls would share and
        // corrupt its fields.
        Scene stringScene = this.stringScene;
        stringScene.startFrame = scene.startFrame;
        stringScene.endFrame = scene.endFrame;
        stringScene.startValue = startText;
        stringScene.endValue = endText;
        stringScene.linearProgress = scene.linearProgress;
        stringScene.progress = scene.progress;
        stringScene.overallProgress = scene.overallProgress;
        String newText = (String) this.stringCallback.computeValue(stringScene);
        // Only progress exactly 1.0 takes the end style; at 0.99 the font, colors and box still
        // come from the start style.
        TextStyleState source = (TextStyleState) (scene.progress == 1.0f ? scene.endValue : scene.startValue);
        TextStyleState target = this.textStyleState;
        target.text = newText;
        target.fontName = source.fontName;
        target.size = source.size;
        target.fontSpec = source.fontSpec;
        target.tracking = source.tracking;
        target.lineHeight = source.lineHeight;
        target.baselineShift = source.baselineShift;
        target.color = source.color;
        target.strokeColor = source.strokeColor;
        target.strokeWidth = source.strokeWidth;
        target.strokeOverFill = source.strokeOverFill;
        target.boxPosition = source.boxPosition;
        target.boxSize = source.boxSize;
        return target;
    }
}
