// Stand-in for AndroidX's HasDefaultViewModelProviderFactory (its creation extras) under another name the app's classes use.
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

public interface ExtrasProvider {
    CreationExtras defaultExtras();
}
