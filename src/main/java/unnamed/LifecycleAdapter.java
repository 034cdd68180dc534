/*
 * Turns lifecycle events into calls on one of three kinds of listener, chosen by type. Type 0
 * calls the matching DefaultLifecycleObserver method and then an optional delegate. Type 1 acts
 * once on ON_START. Type 2 dispatches through the per-event observer lists of an ObserverRegistry.
 * The one-argument constructor builds type 2 and gets the registry for the target's class from
 * ObserverInfoCache.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;

import java.util.HashMap;
import java.util.List;

public final class LifecycleAdapter implements LifecycleObserver {
    public final Object target;
    // 0: forwards to a DefaultLifecycleObserver, 1: removes itself on ON_START, 2: dispatches through an ObserverRegistry
    public final int type;
    public final Object delegate;

    public LifecycleAdapter(Object target, int type, Object delegate) {
        this.type = type;
        this.target = target;
        this.delegate = delegate;
    }

    @Override // unnamed.LifecycleObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent lifecycleEvent) {
        int type = this.type;
        Object target = this.target;
        Object delegate = this.delegate;
        switch (type) {
            case 0:
                DefaultLifecycleObserver defaultLifecycleObserver = (DefaultLifecycleObserver) target;
                switch (lifecycleEvent) {
                    case ON_CREATE:
                        defaultLifecycleObserver.onCreate(lifecycleOwner);
                        break;
                    case ON_START:
                        defaultLifecycleObserver.onStart(lifecycleOwner);
                        break;
                    case ON_RESUME:
                        defaultLifecycleObserver.onResume(lifecycleOwner);
                        break;
                    case ON_PAUSE:
                        defaultLifecycleObserver.onPause(lifecycleOwner);
                        break;
                    case ON_STOP:
                        defaultLifecycleObserver.onStop(lifecycleOwner);
                        break;
                    case ON_DESTROY:
                        defaultLifecycleObserver.onDestroy(lifecycleOwner);
                        break;
                    case ON_ANY:
                        // An ON_ANY event arriving here fails through ErrorHelper and returns
                        // before the delegate is called.
                        ErrorHelper.fail("ON_ANY must not been send by anybody");
                        return;
                }
                // For type 0 the delegate may be null; when set, it gets the same owner and event
                // after the DefaultLifecycleObserver callback.
                LifecycleObserver lifecycleObserver = (LifecycleObserver) delegate;
                if (lifecycleObserver != null) {
                    lifecycleObserver.onStateChanged(lifecycleOwner, lifecycleEvent);
                    return;
                }
                return;
            case 1:
                if (lifecycleEvent == LifecycleEvent.ON_START) {
                    ((ObservableLifecycle) target).removeObserver(this);
                    ((LifecycleFlag) delegate).onStarted();
                    return;
                }
                return;
            default:
                ObserverRegistry observerRegistry = (ObserverRegistry) delegate;
                ObserverTarget observerTarget = (ObserverTarget) target;
                HashMap hashMap = observerRegistry.observersByEvent;
                // Observers registered for the exact event run first, then those registered under
                // ON_ANY. An event with no entry passes a null list to dispatchEvent.
                ObserverRegistry.dispatchEvent((List) hashMap.get(lifecycleEvent), lifecycleOwner, lifecycleEvent, observerTarget);
                ObserverRegistry.dispatchEvent((List) hashMap.get(LifecycleEvent.ON_ANY), lifecycleOwner, lifecycleEvent, observerTarget);
                return;
        }
    }

    public LifecycleAdapter(ObserverTarget observerTarget) {
        this.type = 2;
        this.target = observerTarget;
        ObserverInfoCache cache = ObserverInfoCache.INSTANCE;
        Class<?> cls = observerTarget.getClass();
        ObserverRegistry registry = (ObserverRegistry) cache.callbackMap.get(cls);
        // The registry is looked up by the target's runtime class. On a cache miss, createInfo
        // builds it.
        this.delegate = registry == null ? cache.createInfo(cls, null) : registry;
    }
}
