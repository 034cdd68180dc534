// Stand-in for Hilt's GeneratedComponentManager as the app's classes name it: a holder of a generated component.
package unnamed;

import dagger.hilt.internal.GeneratedComponentManager;

public interface ComponentHolder extends GeneratedComponentManager<Object> {
}
