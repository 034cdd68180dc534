/*
 * Indexes reflective observer methods by lifecycle event and calls them on an observer. The
 * constructor inverts the given method-to-event map into per-event lists. dispatchEvent invokes
 * one such list, choosing the arguments from each method's kind.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObserverRegistry {
    public final HashMap observersByMethod;
    public final HashMap observersByEvent;

    /**
     * The given map is kept as it is. Each method is appended to the list for its event, so one
     * event can gather several methods.
     */
    public ObserverRegistry(HashMap map) {
        this.observersByMethod = map;
        this.observersByEvent = new HashMap();

        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            LifecycleEvent key = (LifecycleEvent) entry.getValue();
            List value = (List) this.observersByEvent.get(key);
            if (value == null) {
                value = new ArrayList();
                this.observersByEvent.put(key, value);
            }
            value.add((ObserverMethod) entry.getKey());
        }

    }

    public static void dispatchEvent(List observers, LifecycleOwner lifecycleOwner, LifecycleEvent lifecycleEvent, LifecycleObserver lifecycleObserver) {
        if (observers != null) {
            Throwable failure = null;
            // Methods run from the last entry of the list to the first; a null list does nothing.
            for(int i = observers.size() - 1; i >= 0; --i) {
                ObserverMethod observerMethod = (ObserverMethod) observers.get(i);
                Method methodA = observerMethod.method;
                int modeA = observerMethod.kind;
                try {
                    // Kind 0 passes no arguments, 1 passes the owner, and 2 passes the owner and
                    // the event; any other kind calls nothing.
                    switch(modeA) {
                        case 0:
                            methodA.invoke(lifecycleObserver);
                            break;
                        case 1:
                            methodA.invoke(lifecycleObserver, lifecycleOwner);
                            break;
                        case 2:
                            methodA.invoke(lifecycleObserver, lifecycleOwner, lifecycleEvent);
                    }
                } catch (InvocationTargetException invocationTargetException) {
                    String messgae = "Failed to call observer method";
                    Throwable e = invocationTargetException.getCause();
                    ProtoRuntime.logWarning(messgae, e);
                    if (failure == null) {
                        failure = e != null ? e : invocationTargetException;
                    }
                } catch (IllegalAccessException illegalAccessException) {
                    throw new RuntimeException(illegalAccessException);
                }
            }
            if (failure != null) {
                throw new RuntimeException("Failed to call observer method", failure);
            }
        }

    }
}
