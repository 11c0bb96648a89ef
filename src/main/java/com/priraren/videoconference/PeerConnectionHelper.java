/*
 * Builds a WebRTC PeerConnectionFactory from a Java audio device module and EGL-backed default
 * video codecs, then uses it to make camera video sources, audio sources and video tracks. Each
 * create method builds the factory when it is still null, so callers may begin with any of them,
 * except when passing their own source to createVideoTrack. Camera capture state lives in shared
 * fields that stopCapture releases and nulls, so a later createCameraVideoSource can start again.
 * The threadChecker ties the create calls to a single thread.
 */
package com.priraren.videoconference;

import android.content.Context;
import android.text.TextUtils;


import org.webrtc.AudioSource;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaSource;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.ThreadUtils;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.audio.JavaAudioDeviceModule;

public final class PeerConnectionHelper {

    /**
     * Binds to the first thread that calls checkIsOnValidThread; any later check from another
     * thread throws.
     */
    public final ThreadUtils.ThreadChecker threadChecker = new ThreadUtils.ThreadChecker();

    /**
     * Only stopped by stopScreenShareCapture; nothing in this class creates it.
     */
    public ScreenCapturerAndroid screenCapturer;
    public CameraVideoCapturer cameraCapturer;
    public PeerConnectionFactory peerConnectionFactory;
    public VideoSource videoSource;
    public VideoSource screenVideoSource;
    public AudioSource audioSource;
    /**
     * Owns the capture thread and texture the camera draws into; replaced on each
     * createCameraVideoSource call and released by stopCapture.
     */
    public SurfaceTextureHelper surfaceTextureHelper;

    /**
     * Shared by all instances; starts as "front" and becomes the facing enum name of the device
     * picked in createCameraVideoSource.
     */
    public static String facingMode = "front";

    /**
     * Called by the other create methods whenever peerConnectionFactory is still null.
     */
    public final void createPeerConnectionFactory(Context context) {

        LogFactory.ensureInitialized();
        threadChecker.checkIsOnValidThread();
        PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder();
        builder.setOptions(null);

        /** -------------------------->  Creating Audio Device Module Instance  <-----------------------**/
        LogFactory.ensureInitialized();
        threadChecker.checkIsOnValidThread();
        // Recording and playback failures inside the audio module are reported to these two
        // listeners.
        AudioRecordErrorListener audioDeviceAudioErrorCallback = new AudioRecordErrorListener();
        AudioTrackErrorListener audioDeviceAudioTrackErrorCallback = new AudioTrackErrorListener();
        JavaAudioDeviceModule.Builder audioDeviceBuilder = new JavaAudioDeviceModule.Builder(context);
        audioDeviceBuilder.setAudioRecordErrorCallback(audioDeviceAudioErrorCallback);
        audioDeviceBuilder.setAudioTrackErrorCallback(audioDeviceAudioTrackErrorCallback);
        JavaAudioDeviceModule audioDeviceModule = audioDeviceBuilder.createAudioDeviceModule();


        /** -------------------------->  Creating Encoder & Decoder Instances <-----------------------**/
        EglHolder.ensureInitialized();
        // The codecs use the same EGL context as the capture SurfaceTextureHelper, so texture
        // frames can pass between them.
        EglBase.Context eglBaseContext = EglHolder.eglContext;
        // Turns on the Intel VP8 hardware encoder and H.264 High Profile in the default encoder
        // factory.
        boolean enableIntelVp8Encoder = true;
        boolean enableH264HighProfile = true;

        DefaultVideoEncoderFactory defaultVideoEncoderFactory = new DefaultVideoEncoderFactory(eglBaseContext,
                enableIntelVp8Encoder, enableH264HighProfile);

        EglHolder.ensureInitialized();
        DefaultVideoDecoderFactory defaultVideoDecoderFactory =
                new DefaultVideoDecoderFactory(EglHolder.eglContext);

        builder.audioDeviceModule = audioDeviceModule;
        builder.videoEncoderFactory = defaultVideoEncoderFactory;
        builder.videoDecoderFactory = defaultVideoDecoderFactory;

        /** -------------------------->  Creating PeerConnectionFactory Instance <-----------------------**/
        peerConnectionFactory = builder.createPeerConnectionFactory();
    }


    /**
     * Releases camera capture in order: the capturer is stopped and disposed before the
     * SurfaceTextureHelper it draws into, then the video source goes. Each step is skipped when
     * its field is null, so a repeat call does nothing. Audio and screen capture are left
     * untouched.
     */
    public final void stopCapture() {
        VideoCapturer capturer = cameraCapturer;
        if (capturer != null) {
            // A failure to stop is logged but not rethrown, so the capturer is still disposed and
            // the other resources are still freed.
            try {
                capturer.stopCapture();
            } catch (Exception e) {
                RemoteLogger.sendLog("Error in PeerConnectionHelper :: stopCapture() \n " + e.getMessage(), "ERROR");
                e.printStackTrace();
            }
            cameraCapturer.dispose();
            cameraCapturer = null;
        }
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.stopListening();
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }

        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;

        }

    }


    /**
     * Returns a camera VideoSource that is also kept in videoSource. A capturer is chosen only
     * while cameraCapturer is null, and later calls reuse it. Each call still makes a new video
     * source and SurfaceTextureHelper and starts capture again.
     */
    public final VideoSource createCameraVideoSource(Context context, int width, int height, int framerate, String videoRes, String camera) {

        LogFactory.ensureInitialized();
        threadChecker.checkIsOnValidThread();
        if (peerConnectionFactory == null) {
            createPeerConnectionFactory(context);
        }

        if (cameraCapturer == null) {
            LogFactory.ensureInitialized();
            threadChecker.checkIsOnValidThread();

            CameraEnumerator enumerator;
            // Camera2 is used where the device supports it; otherwise Camera1 is the fallback,
            // with capture to texture turned on.
            if (Camera2Enumerator.isSupported(context)) {
                enumerator = new Camera2Enumerator(context);
            } else {
                enumerator = new Camera1Enumerator(true);
            }
            MediaDevice deviceVideoSource = null;
            // With no camera id, the first enumerated device of the wanted facing is used, so
            // videoRes must then be non-null.
            if (camera == null) {
                String[] deviceNames = enumerator.getDeviceNames();
                for (String deviceName : deviceNames) {
                    // Skip cameras whose facing does not match the requested one
                    String name = deviceName;
                    // A videoRes ending in "front" keeps front-facing devices; any other value keeps
                    // the others. A rejected device gets a null name.
                    if (videoRes.endsWith("front")) {
                        if (!enumerator.isFrontFacing(deviceName)) {
                            name = null;
                        }
                    } else if (enumerator.isFrontFacing(deviceName)) {
                        name = null;
                    }
                    // A rejected device has a null name, which never equals a deviceId, so only
                    // the device that is kept can match here.
                    for (MediaDevice source : MeetingManager.getVideoDevices()) {
                        if (source.deviceId.equals(name)) {
                            deviceVideoSource = source;
                        }
                    }
                    // Example: with videoRes "front" and devices ordered back then front, the back
                    // one is nulled and skipped, and the front one gets the capturer and ends the
                    // loop.
                    if (!TextUtils.isEmpty(name)) {
                        cameraCapturer = enumerator.createCapturer(name, new FacingCameraEventsHandler());
                        break;
                    }
                }
            } else {
                // An explicit camera id is used as given even when MeetingManager does not list
                // it; in that case currentCamera becomes null and facingMode keeps its old value.
                for (MediaDevice source : MeetingManager.getVideoDevices()) {
                    if (source.deviceId.equals(camera)) {
                        deviceVideoSource = source;
                    }
                }
                cameraCapturer = enumerator.createCapturer(camera, new SelectedCameraEventsHandler());
            }

            // Publishes the chosen device and takes facingMode from its facing, when one matched.
            MeetingManager.currentCamera = deviceVideoSource;
            if (deviceVideoSource != null) {
                PeerConnectionHelper.facingMode = deviceVideoSource.facing.name();
            }

            // Reached when no device has the wanted facing or createCapturer returns null; the
            // error is logged before the throw.
            if (cameraCapturer == null) {
                RemoteLogger.sendLog("error in PeerConnectionHelper :: createCamCapture() \n Failed to create Camera Capture ", "ERROR");
                throw new IllegalStateException("Failed to create Camera Capture");
            }
        }

        // False marks this as a camera source rather than a screencast.
        videoSource = peerConnectionFactory.createVideoSource(false);

        EglHolder.ensureInitialized();

        // Frames arrive as textures in the shared EGL context, on a new thread named
        // "CaptureThread".
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", EglHolder.eglContext);
        CameraCapturerObserver capturerObserver = new CameraCapturerObserver(this);
        // The capturer must be initialized with the helper and the observer before startCapture
        // can be called.
        cameraCapturer.initialize(surfaceTextureHelper, context, capturerObserver);

        cameraCapturer.startCapture(height, width, framerate);


        return videoSource;
    }


    /**
     * Builds the factory if needed, then replaces audioSource with a new source made from empty
     * constraints.
     */
    public final void createAudioSource(Context context) {

        LogFactory.ensureInitialized();
        threadChecker.checkIsOnValidThread();
        if (peerConnectionFactory == null) {
            createPeerConnectionFactory(context);
        }

        audioSource = peerConnectionFactory.createAudioSource(new MediaConstraints());
    }


    /**
     * Does nothing when there is no audio source; otherwise it disposes the source and clears the
     * field, so a second call does nothing.
     */
    public final void disposeAudioSource() {
        MediaSource source = audioSource;
        if (source != null) {
            source.dispose();
            audioSource = null;
        }
    }


    /**
     * Wraps the given source in a track labelled id. With a null source it uses the camera source
     * instead, first creating it from the size, videoRes and genVideoElement camera-id arguments
     * when none exists.
     */
    public final VideoTrack createVideoTrack(Context context, String id, int width, int height, int framerate, String videoRes, VideoSource videoSource, String genVideoElement) {
        LogFactory.ensureInitialized();
        threadChecker.checkIsOnValidThread();
        // This path never builds the factory, so the factory must already exist.
        if (videoSource != null)
            return peerConnectionFactory.createVideoTrack(id, videoSource);
        else {
            if (this.videoSource == null)
                createCameraVideoSource(context, width, height, framerate, videoRes, genVideoElement);
            return peerConnectionFactory.createVideoTrack(id, this.videoSource);
        }
    }

    /**
     * Only stops the screen capturer and logs an interruption; the screenCapturer reference stays
     * set.
     */
    public final void stopScreenShareCapture() {
        if (screenCapturer != null) {
            try {
                if (false) {
                    throw (InterruptedException) null;
                }
                screenCapturer.stopCapture();
            } catch (InterruptedException e) {
                RemoteLogger.sendLog("Error in PeerConnectionHelper :: stopScreenShareCapture \n " + e.getMessage(), "ERROR");
                e.printStackTrace();
            }
        }

    }

}
