// Stand-in for Sentry's Breadcrumb (io.sentry): one trail entry kept on the scope.
package io.sentry;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Breadcrumb {
    public String message;
    public String category;
    public String type;
    public SentryLevel level;
    /**
     * The time is a long of milliseconds fixed at creation; Sentry's Breadcrumb keeps a Date and
     * offers getTimestamp, absent here.
     */
    public final long timestamp = System.currentTimeMillis();
    public final Map<String, Object> data = new LinkedHashMap<>();

    public Breadcrumb() {}

    public Breadcrumb(String message) { this.message = message; }

    public void setMessage(String message) { this.message = message; }
    public void setCategory(String category) { this.category = category; }
    public void setType(String type) { this.type = type; }
    public void setLevel(SentryLevel level) { this.level = level; }
    public void setData(String key, Object value) { data.put(key, value); }
    public String getMessage() { return message; }
    public String getCategory() { return category; }
    public SentryLevel getLevel() { return level; }
    public Map<String, Object> getData() { return data; }

    @Override
    public String toString() {
        return "Breadcrumb(" + level + " " + category + ": " + message + (data.isEmpty() ? "" : " " + data) + ")";
    }
}
