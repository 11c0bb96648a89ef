/*
 * Adapts a LookupDelegate to the NamedLookup interface by passing each lookup name unchanged to
 * the delegate's find method.
 */
package com.priraren.videoconference;

public final class DelegatingProvider implements NamedLookup {
    public final LookupDelegate delegate;

    public DelegatingProvider(LookupDelegate lookupDelegate) {
        this.delegate = lookupDelegate;
    }

    @Override
    public final RequestBuilderSource lookup(String name) {
        return this.delegate.find(name);
    }
}
