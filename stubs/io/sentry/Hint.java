// Stand-in for Sentry's Hint (io.sentry): extra objects handed along with a capture.
package io.sentry;

import java.util.HashMap;
import java.util.Map;

public final class Hint {
    private final Map<String, Object> values = new HashMap<>();

    public void set(String name, Object value) { values.put(name, value); }

    public Object get(String name) { return values.get(name); }
}
