/*
 * Serves scopes by delegating current() to a parent provider and tracks scope references in a
 * registry. On close, it drains references queued for cleanup, treats every active entry whose
 * handler is not closed as a leak, and clears the active set. If leaks exist, it reports them
 * through ScopeLeaks.
 */
package com.priraren.videoconference;

import io.opentelemetry.context.Scope;

import java.lang.ref.Reference;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

/** Scope provider that delegates to a parent and reports leaked scopes on close. */
public final class ScopeTracker implements ScopeProvider, AutoCloseable {
  public static final Logger LOGGER = Logger.getLogger(ScopeTracker.class.getName());

  public final ScopeProvider delegate;
  public final ScopeRegistry scopes = new ScopeRegistry(new ConcurrentHashMap<>());

  public ScopeTracker(ScopeParent parent) {
    this.delegate = parent;
  }

  @Override
  public void close() {
    // Remove the entries of references that have been enqueued.
    while (true) {
      // Polled references are removed from the registry's references map before leaks are checked.
      Reference<?> reference = scopes.poll();
      if (reference == null) {
        break;
      }
      scopes.references.remove(reference);
    }

    final List<ReferenceNode> leaks =
        this.scopes.active.values().stream()
            .filter(it -> !it.handler.isClosed())
            .collect(Collectors.toList());

    // The active map is cleared before any raise, so the entries are dropped even when close does
    // not return normally.
    scopes.active.clear();

    if (leaks.isEmpty()) {
      return; // No leaks to worry about!
    }

    if (leaks.size() > 1) {
      LOGGER.log(Level.SEVERE, "Multiple scopes leaked - first will be thrown as an error.");
      // The loop body ends with a throw, so only the first leak reaches ScopeLeaks.raise.
      for (ReferenceNode leak : leaks) {
        ScopeLeaks.raise(leak);
        throw null;
      }
    }

    ScopeLeaks.raise(leaks.get(0));
    throw null;
  }

  @Override
  public Scope current() {
    return delegate.current();
  }
}
