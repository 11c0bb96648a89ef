/*
 * Stand-in for the video SDK's VideoView (live.videosdk.rtc.android), a renderer: it shows a solid
 * colour while a track is attached and nothing otherwise.
 */
package live.videosdk.rtc.android;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.webrtc.VideoTrack;

public class VideoView extends FrameLayout {
    private VideoTrack track;
    private boolean mirror;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTrack(VideoTrack track) {
        this.track = track;
        // This only paints a solid colour, while the real view renders the track's video frames.
        setBackgroundColor(Color.rgb(0x26, 0x83, 0x8F));
    }

    public void removeTrack() {
        track = null;
        setBackgroundColor(Color.TRANSPARENT);
    }

    public VideoTrack getTrack() {
        return track;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        setScaleX(mirror ? -1f : 1f);
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        setTranslationZ(isMediaOverlay ? 1f : 0f);
    }

    public void releaseSurfaceViewRenderer() {
        removeTrack();
    }
}
