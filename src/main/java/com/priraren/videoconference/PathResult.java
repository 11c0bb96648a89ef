package com.priraren.videoconference;

/** The result of listing a path, as a PathResultListener gets it. */
public final class PathResult {
}
