/*
 * Implements a two-argument fold step whose behaviour is chosen by kind. Kind 0 takes a String
 * accumulator and a KeyedItem and returns a String. Kind 1 takes an OperatorChain accumulator and
 * a KeyedItem and returns the element or ContextPair nodes. Any other kind returns null.
 */
package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

public final class AccumulatorFunction implements SuspendFunction {
    public final int kind;

    public AccumulatorFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Joins the elements into a comma-separated string.
                String acc = (String) obj;
                KeyedItem element = (KeyedItem) obj2;
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // An empty accumulator means no element has been added yet, so no separator is
                // written. Folding a then b gives "a" and then "a, b".
                if (acc.length() == 0) {
                    return element.toString();
                }
                StringBuilder sb2 = new StringBuilder();
                sb2.append(acc);
                sb2.append(", ");
                sb2.append(element);
                return sb2.toString();
            case 1:
                // Merges the element into the accumulated chain, keeping an interceptor entry outermost.
                OperatorChain acc2 = (OperatorChain) obj;
                KeyedItem element2 = (KeyedItem) obj2;
                Intrinsics.checkNotNullParameter(acc2, "acc");
                Intrinsics.checkNotNullParameter(element2, "element");
                // withKey is given the element's key, and its result is the rest of the chain that
                // the element is combined with.
                OperatorChain minusKey = acc2.withKey(element2.getKey());
                EmptyContext emptyContext = EmptyContext.INSTANCE;
                // When the rest is EmptyContext, the element is returned alone rather than wrapped
                // in a pair.
                if (minusKey != emptyContext) {
                    KeyMarker exemplarFilter = Interceptor.KEY;
                    Interceptor interceptor = (Interceptor) minusKey.getOrNull(exemplarFilter);
                    if (interceptor == null) {
                        return new ContextPair(element2, minusKey);
                    }
                    // The interceptor is removed from the rest so it can be placed as the left
                    // entry of the outer pair. If nothing else remains, the result is just the
                    // interceptor paired with the element.
                    OperatorChain minusKey2 = minusKey.withKey(exemplarFilter);
                    if (minusKey2 == emptyContext) {
                        return new ContextPair(interceptor, element2);
                    }
                    return new ContextPair(interceptor, new ContextPair(element2, minusKey2));
                }
                return element2;
            default:
                return null;
        }
    }
}
