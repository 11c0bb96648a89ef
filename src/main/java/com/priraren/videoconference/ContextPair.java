/*
 * A persistent chain of keyed elements. Each pair holds the newest element and points left to the
 * older rest, which ends at EmptyContext. Lookups search from the newest element, folds run from
 * the oldest, and withKey builds a new chain without the matching element, reusing the unchanged
 * tail.
 */
package com.priraren.videoconference;

/** A chain of one entry on top of the rest (left). */
public final class ContextPair implements OperatorChain {
    public final KeyedItem element;
    public final OperatorChain left;

    public ContextPair(KeyedItem element, OperatorChain left) {
        this.element = element;
        this.left = left;
    }

    @Override
    public OperatorChain combine(OperatorChain context) {
        // Combining with the empty chain keeps this one; otherwise the other chain folds its
        // elements over this one, starting from this one.
        return context == EmptyContext.INSTANCE ? this : (OperatorChain) context.applyTo(this, new AccumulatorFunction(1));
    }

    @Override
    public Object applyTo(Object initial, SuspendFunction operation) {
        // The left side is folded first, so for a chain of a then b the result is op(op(initial,
        // a), b).
        return operation.invoke(left.applyTo(initial, operation), element);
    }

    @Override
    public KeyedItem getOrNull(KeyMarker key) {
        KeyedItem found = element.getOrNull(key);
        return found != null ? found : left.getOrNull(key);
    }

    @Override
    public OperatorChain withKey(KeyMarker key) {
        if (element.getOrNull(key) != null) {
            return left;
        }
        // Not found here, so remove from the rest. If nothing changed there, this pair is reused.
        // Removing b from c over (b over a) gives a new pair of c over a, and a chain left with a
        // single element is that element itself.
        OperatorChain rest = left.withKey(key);
        if (rest == left) {
            return this;
        }
        return rest == EmptyContext.INSTANCE ? element : new ContextPair(element, rest);
    }
}
