// Stand-in for Sentry's protocol Contexts (io.sentry.protocol): named context objects of a scope.
package io.sentry.protocol;

import java.util.concurrent.ConcurrentHashMap;

public final class Contexts extends ConcurrentHashMap<String, Object> {
    public <T> T toContextType(Class<T> type, String key) {
        Object value = get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public App getApp() { return toContextType(App.class, App.TYPE); }

    public void setApp(App app) { put(App.TYPE, app); }
}
