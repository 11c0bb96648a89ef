package com.priraren.videoconference;

/** Which side a camera faces. */
public enum CameraFacing { FRONT, BACK }
