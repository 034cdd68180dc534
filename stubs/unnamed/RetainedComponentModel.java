// Stand-in for Hilt's ActivityRetainedComponentViewModel as the app's classes name it: keeps the retained
// component and its state holder across recreation; clearing it ends the retained lifecycle.
package unnamed;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

public final class RetainedComponentModel extends ActivityRetainedComponentManager.ActivityRetainedComponentViewModel {
    public final StateHolder holder;

    public RetainedComponentModel(Object component, StateHolder holder) {
        super(component);
        this.holder = holder;
    }
}
