/*
 * Keeps one process-wide mutable state per event name in a concurrent map, creates it on demand,
 * and hands out SharedFlowAdapter views over it.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SharedFlowRegistry {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<String, Object>();
    public static SharedFlowAdapter getFlow(String eventName) {
        // Calling getClass makes a null name fail with NullPointerException before the map is
        // touched.
        eventName.getClass();
        ConcurrentHashMap map = cache;

        Object obj = cache.get(eventName);
        Object state = obj;

        if (obj == null) {
            MutableState stateFlowLocal = StateFlows.createState(null);
            // putIfAbsent lets racing callers settle on one state: a caller that loses the race
            // uses the state already stored.
            Object existing = map.putIfAbsent(eventName, stateFlowLocal);
            state = existing != null ? existing : stateFlowLocal;
        }

        // Each call builds a new adapter, but all adapters for a name share the stored state until
        // removeFlow drops it.
        SharedFlowAdapter sharedFlowAdapter = new SharedFlowAdapter((MutableState) state);
        return sharedFlowAdapter;
    }
    public static void removeFlow(String eventName) {
        eventName.getClass();
        ConcurrentHashMap map = cache;
        map.remove(eventName);
    }
    public static void publish(String eventName, Event event) {
        eventName.getClass();
        ConcurrentHashMap map = cache;
        Object obj = cache.get(eventName);
        Object stateFlowLocal = obj;
        if (obj == null) {
            // A new state starts with the event, and the following setValue stores the same event
            // again.
            MutableState objectMutableState = StateFlows.createState(event);
            Object existing = map.putIfAbsent(eventName, objectMutableState);
            stateFlowLocal = existing != null ? existing : objectMutableState;
        }

        ((MutableState) stateFlowLocal).setValue(null, event);
    }
}
