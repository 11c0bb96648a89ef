package com.priraren.videoconference;

/** The events of a camera chosen by its id. */
public final class SelectedCameraEventsHandler extends FacingCameraEventsHandler {
}
