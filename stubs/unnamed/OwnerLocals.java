// Stand-in for viewmodel-compose's LocalViewModelStoreOwner.current under another name the app's classes use.
package unnamed;

import androidx.compose.runtime.Composer;

public final class OwnerLocals {
    private OwnerLocals() {}

    public static StoreOwner currentOwner(Composer composer) {
        return ViewModelStores.currentViewModelStoreOwner(composer);
    }
}
