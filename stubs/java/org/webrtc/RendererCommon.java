/* Stand-in for WebRTC's RendererCommon (org.webrtc): the drawer a renderer draws frames with. */
package org.webrtc;

public class RendererCommon {
    public interface GlDrawer {
        void release();
    }
}
