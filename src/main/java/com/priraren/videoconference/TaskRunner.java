package com.priraren.videoconference;

/** Runs tasks on the app's threads. */
public abstract class TaskRunner {
}
