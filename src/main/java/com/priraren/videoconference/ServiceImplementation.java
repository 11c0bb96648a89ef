package com.priraren.videoconference;

/** The one service that StringHelpers.loadServices provides. */
public final class ServiceImplementation {
}
