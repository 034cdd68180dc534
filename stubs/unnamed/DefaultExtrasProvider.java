// Stand-in for AndroidX's HasDefaultViewModelProviderFactory (its creation extras) as the app's classes name it.
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

public interface DefaultExtrasProvider {
    CreationExtras defaultCreationExtras();

    default CreationExtras creationExtras() {
        return defaultCreationExtras();
    }
}
