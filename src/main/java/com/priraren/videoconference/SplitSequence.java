/*
 * Stores an input sequence, start and end positions and a delimiter function, and passes itself to
 * a MatchSequenceIterator whenever iteration is requested.
 */
package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class SplitSequence implements SplitIterable
{
	public final CharSequence source;
	public final int start;
	public final int end;
	public final SuspendFunction delimiter;

	public SplitSequence(CharSequence charSequence, int start, int end, SuspendFunction suspendFunction) {
		// Only the input is null-checked here.
		Intrinsics.checkNotNullParameter(charSequence, "input");
		this.source = charSequence;
		this.start = start;
		this.end = end;
		this.delimiter = suspendFunction;
	}

	@Override
	public Iterator iterator() {
		// Each call builds a new iterator over this same instance.
		return new MatchSequenceIterator(this);
	}
}
