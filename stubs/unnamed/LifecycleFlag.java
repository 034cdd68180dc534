// Stand-in for AndroidX's SavedStateRegistry as the app's classes reach it (register a saver, take back a restored bundle).
package unnamed;

import android.os.Bundle;
import androidx.savedstate.SavedStateRegistry;

public class LifecycleFlag {
    public final SavedStateRegistry registry;

    public LifecycleFlag(SavedStateRegistry registry) {
        this.registry = registry;
    }

    public void registerProvider(String key, SavedStateRegistry.SavedStateProvider provider) {
        registry.registerSavedStateProvider(key, provider);
    }

    /** The bundle restored under key, handed out once. */
    public Bundle register(String key) {
        return registry.consumeRestoredStateForKey(key);
    }
}
