// Stand-in for viewmodel-compose's LocalViewModelStoreOwner.current as the app's classes reach it (three names).
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

public final class ViewModelStores {
    private ViewModelStores() {}

    public static StoreOwner currentViewModelStoreOwner(Composer composer) {
        return (StoreOwner) LocalViewModelStoreOwner.INSTANCE.getCurrent(composer);
    }
}
