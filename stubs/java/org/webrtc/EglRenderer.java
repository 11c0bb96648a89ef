/*
 * Stand-in for WebRTC's EglRenderer (org.webrtc, a renderer): the parts its render-thread tasks
 * release: the drawer, the frame drawer, the bitmap frame buffer, the EGL base and the frame
 * listeners.
 */
package org.webrtc;

import android.util.Log;

import java.util.ArrayList;

public class EglRenderer {
    public final String name;
    public RendererCommon.GlDrawer drawer;
    public final VideoFrameDrawer frameDrawer = new VideoFrameDrawer();
    public final GlTextureFrameBuffer bitmapTextureFramebuffer = new GlTextureFrameBuffer();
    public EglBase eglBase;
    public final ArrayList<Object> frameListeners = new ArrayList<>();

    public EglRenderer(String name) {
        this.name = name;
    }

    public void logD(String message) {
        Log.d("EglRenderer", name + ": " + message);
    }
}
