// Stand-in for AndroidX's ViewModelStoreOwner + HasDefaultViewModelProviderFactory as the app's classes name them.
package unnamed;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

public interface ViewModelHostActivity {
    ViewModelStore getModelStore();

    CreationExtras getModelExtras();
}
