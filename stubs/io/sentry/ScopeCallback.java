// Stand-in for Sentry's ScopeCallback (io.sentry): code run against a scope.
package io.sentry;

public interface ScopeCallback {
    void run(Scope scope);
}
