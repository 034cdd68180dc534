// Stand-in for Sentry's Scope (io.sentry): tags, fingerprint, screen, contexts and breadcrumbs applied to events.
package io.sentry;

import io.sentry.protocol.Contexts;
import io.sentry.protocol.User;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Scope {
    public final SentryOptions options;
    public String screen;
    public Contexts contexts = new Contexts();
    public User user;
    public List<String> fingerprint;
    public final Map<String, String> tags = new LinkedHashMap<>();
    public final Map<String, Object> extras = new LinkedHashMap<>();
    public final List<Breadcrumb> breadcrumbs = new ArrayList<>();

    public Scope(SentryOptions options) { this.options = options; }

    Scope copy() {
        Scope s = new Scope(options);
        s.screen = screen;
        // The copy shares the Contexts object and the fingerprint list with this scope, where
        // Sentry's scope clone copies both.
        s.contexts = contexts;
        s.user = user;
        s.fingerprint = fingerprint;
        s.tags.putAll(tags);
        s.extras.putAll(extras);
        s.breadcrumbs.addAll(breadcrumbs);
        return s;
    }

    public void setTag(String key, String value) { tags.put(key, value); }
    public void removeTag(String key) { tags.remove(key); }
    public void setExtra(String key, String value) { extras.put(key, value); }
    public void setFingerprint(List<String> fingerprint) { this.fingerprint = fingerprint; }
    public void setUser(User user) { this.user = user; }
    public User getUser() { return user; }
    public void setScreen(String screen) { this.screen = screen; }
    public Contexts getContexts() { return contexts; }
    public void clear() { tags.clear(); extras.clear(); breadcrumbs.clear(); fingerprint = null; user = null; screen = null; }

    /**
     * No beforeBreadcrumb callback runs here, unlike Sentry's scope.
     */
    public void addBreadcrumb(Breadcrumb breadcrumb) {
        breadcrumbs.add(breadcrumb);
        while (breadcrumbs.size() > options.getMaxBreadcrumbs()) breadcrumbs.remove(0);
    }
}
