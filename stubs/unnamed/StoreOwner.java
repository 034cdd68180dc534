// Stand-in for AndroidX's ViewModelStoreOwner + its default extras, under the names the app's classes
// use (StoreOwner, DefaultExtrasProvider, ExtrasProvider); the activity and navigation entries implement it.
package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;

public interface StoreOwner extends ViewModelStoreOwner, DefaultExtrasProvider, ExtrasProvider {
}
