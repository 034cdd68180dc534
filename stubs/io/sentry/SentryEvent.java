// Stand-in for Sentry's SentryEvent (io.sentry): one captured error or message. Here it is only kept in memory.
package io.sentry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SentryEvent {
    public final Throwable throwable;
    /**
     * Message is a plain string here, while Sentry's SentryEvent keeps it as a protocol Message
     * object.
     */
    public String message;
    public SentryLevel level;
    public final Map<String, String> tags = new LinkedHashMap<>();
    public List<String> fingerprint;
    public final List<Breadcrumb> breadcrumbs = new ArrayList<>();
    public String screen;

    public SentryEvent(Throwable throwable) { this.throwable = throwable; }

    public Throwable getThrowable() { return throwable; }
    public String getTag(String key) { return tags.get(key); }
    public void setTag(String key, String value) { tags.put(key, value); }

    @Override
    public String toString() {
        return "SentryEvent(" + level + " " + (throwable != null ? throwable : message) + " tags=" + tags
                + (fingerprint != null ? " fingerprint=" + fingerprint : "") + ")";
    }
}
