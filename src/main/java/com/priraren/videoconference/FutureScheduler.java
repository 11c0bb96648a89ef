/*
 * Declares one method that schedules a ScheduledTask and returns its ScheduledFuture.
 */
package com.priraren.videoconference;

import java.util.concurrent.ScheduledFuture;

public abstract interface FutureScheduler
{
	public abstract ScheduledFuture schedule(ScheduledTask task);
}
