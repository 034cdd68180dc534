// Stand-in for AndroidX's ViewModelStore under the name the app's classes use.
package unnamed;

import androidx.lifecycle.ViewModelStore;

public class ModelStore extends ViewModelStore {
}
