/*
 * Declares four constants: REPLACE, KEEP, APPEND and APPEND_OR_REPLACE, in that order.
 */
package com.priraren.videoconference;

public enum MergeMode
{
	REPLACE,
	KEEP,
	APPEND,
	APPEND_OR_REPLACE;
}
