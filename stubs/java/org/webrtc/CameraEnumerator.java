/* Stand-in for WebRTC's CameraEnumerator (org.webrtc): the device's cameras, a front one and a back one. */
package org.webrtc;

public abstract class CameraEnumerator {
    public String[] getDeviceNames() {
        return new String[] {"0", "1"};
    }

    public boolean isFrontFacing(String deviceName) {
        return "1".equals(deviceName);
    }

    public boolean isBackFacing(String deviceName) {
        return "0".equals(deviceName);
    }

    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraVideoCapturer(this, deviceName, eventsHandler);
    }
}
