package com.priraren.videoconference;

/** Gets each result of an operation on paths, with the operation's name. */
public interface PathResultListener {
    Object onPathResult(PathResult result, String operation);
}
