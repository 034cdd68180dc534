// Stand-in for the Hilt Android runtime's RetainedLifecycleImpl: tells its listeners once when the retained scope is cleared.
package dagger.hilt.android.internal.lifecycle;

import dagger.hilt.android.ActivityRetainedLifecycle;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Unlike Hilt's class, no call here checks that it runs on the main thread.
 */
public final class RetainedLifecycleImpl implements ActivityRetainedLifecycle {
    private final Set<OnClearedListener> listeners = new LinkedHashSet<>();
    private boolean cleared = false;

    @Override
    public void addOnClearedListener(OnClearedListener listener) {
        if (cleared) throw new IllegalStateException("There was a race between the call to add/remove an OnClearedListener and onCleared(). This can happen when posting to the Main thread from a background thread, which is not supported.");
        listeners.add(listener);
    }

    @Override
    public void removeOnClearedListener(OnClearedListener listener) {
        if (cleared) throw new IllegalStateException("There was a race between the call to add/remove an OnClearedListener and onCleared(). This can happen when posting to the Main thread from a background thread, which is not supported.");
        listeners.remove(listener);
    }

    public void dispatchOnCleared() {
        cleared = true;
        for (OnClearedListener listener : listeners) listener.onCleared();
    }
}
