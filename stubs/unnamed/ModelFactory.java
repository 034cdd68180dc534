// Stand-in for AndroidX's ViewModelProvider.Factory under the name the app's classes use.
package unnamed;

import androidx.lifecycle.ViewModelProvider;

public interface ModelFactory extends ViewModelProvider.Factory {
}
