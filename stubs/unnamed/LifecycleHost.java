// Stand-in for AndroidX's LifecycleOwner under the name the app's classes cast the local lifecycle owner to;
// the activity and navigation entries implement it.
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface LifecycleHost extends LifecycleOwner {
}
