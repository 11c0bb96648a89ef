/*
 * Declares no methods, so implementing it adds only the type.
 */
package com.priraren.videoconference;

public interface Tagged {}
