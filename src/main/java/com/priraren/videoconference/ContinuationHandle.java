package com.priraren.videoconference;

/** The continuation that a suspended call resumes. */
public interface ContinuationHandle {
}
