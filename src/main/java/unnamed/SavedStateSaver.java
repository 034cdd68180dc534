/*
 * Collects saved state from registered providers and merges earlier restored state back in.
 * performRestore runs once until the next saveState. It combines any earlier restored bundle with
 * the bundle the owner returns for the SavedStateHandlesProvider key. saveState writes that
 * combined bundle plus each provider's non-empty bundle under its key, then clears the restored
 * flag.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public final class SavedStateSaver implements SavedStateSource {
    public boolean restored;
    public Bundle restoredState;
    public final LifecycleFlag owner;
    public final ProviderMap providers$delegate;

    public SavedStateSaver(LifecycleFlag lifecycleOwner, OwnerSupplier onAllExportsNonLenient) {
        lifecycleOwner.getClass();
        owner = lifecycleOwner;
        ProviderFactory providerFactory = new ProviderFactory(3, onAllExportsNonLenient);
        providers$delegate = new ProviderMap(providerFactory);
    }

    @Override
    public final Bundle saveState() {
        Bundle result = new Bundle();
        Bundle bundle = restoredState;
        if (bundle != null) {
            result.putAll(bundle);
        }
        // Provider bundles are put after the restored copy, so a provider key overwrites a
        // restored entry of the same name. Providers returning Bundle.EMPTY add nothing.
        for (Map.Entry entry : (Set<Map.Entry>) ((ProviderRegistry) providers$delegate.getValue()).entries.entrySet()) {
            String key = (String) entry.getKey();
            Bundle provider = ((ProviderEntry) entry.getValue()).saver.saveState();
            if (!Intrinsics.areEqual(provider, Bundle.EMPTY)) {
                result.putBundle(key, provider);
            }
        }
        restored = false;
        return result;
    }

    public final void performRestore() {
        if (!this.restored) {
            String key = "androidx.lifecycle.internal.SavedStateHandlesProvider";
            Bundle consumed = owner.getFlag(key);
            Bundle result = new Bundle();
            Bundle state = this.restoredState;
            if (state != null) {
                result.putAll(state);
            }
            // consumed is merged last, so on a duplicate key it replaces the earlier restored
            // value.
            if (consumed != null) {
                result.putAll(consumed);
            }
            this.restoredState = result;
            this.restored = true;
            ProviderRegistry registry = (ProviderRegistry) this.providers$delegate.getValue();
        }
    }
}
