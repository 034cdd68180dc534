// Stand-in for AndroidX's ViewModelStoreOwner + HasDefaultViewModelProviderFactory as the app's classes name them.
package unnamed;

import androidx.lifecycle.ViewModelStore;

public interface ViewModelHostActivity {
    ViewModelStore getModelStore();

    ModelExtras getModelExtras();
}
