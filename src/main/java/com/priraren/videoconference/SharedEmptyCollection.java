/*
 * Fills the static EMPTY collection once, when the class loads, from the iterator
 * StringHelpers.loadServices returns. IterableWrapper kind 2 hands back that same iterator, so the
 * wrapped sequence can be walked only once.
 */
package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public abstract class SharedEmptyCollection {
    public static final Collection EMPTY;

    static {
        // Wraps the loaded iterator as a single-use sequence and collects it.
        OnceSequence wrapper;
        Iterator iterator = StringHelpers.loadServices();
        Intrinsics.checkNotNullParameter(iterator, "<this>");
        Sequence wrapper2 = new IterableWrapper(iterator, 2);
        if (wrapper2 instanceof OnceSequence) {
            wrapper = (OnceSequence) wrapper2;
        } else {
            wrapper = new OnceSequence(wrapper2);
        }
        // toList drains the iterator. EMPTY holds whatever it produced and is empty only if it
        // produced nothing.
        EMPTY = (Collection) SequencesKt.toList(wrapper);
    }
}
