package com.priraren.videoconference;

/** The one service that StringHelpers.loadServicesAlt provides. */
public final class AlternateServiceImplementation {
}
