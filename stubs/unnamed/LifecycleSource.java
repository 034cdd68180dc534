// Stand-in for AndroidX's LifecycleOwner under another name the app's classes cast the local owner to.
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface LifecycleSource extends LifecycleOwner {
}
