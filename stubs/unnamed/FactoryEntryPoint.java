// Stand-in for Hilt's DefaultViewModelFactories.ActivityEntryPoint as the app's classes name it.
package unnamed;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public interface FactoryEntryPoint extends DefaultViewModelFactories.ActivityEntryPoint {
}
