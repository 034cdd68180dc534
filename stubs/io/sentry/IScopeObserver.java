// Stand-in for Sentry's IScopeObserver (io.sentry): told when scope contents change.
package io.sentry;

import io.sentry.protocol.Contexts;

public interface IScopeObserver {
    default void setContexts(Contexts contexts) {}
}
