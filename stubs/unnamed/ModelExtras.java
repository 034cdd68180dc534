// Stand-in for AndroidX's CreationExtras under the name the app's classes use.
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

public abstract class ModelExtras extends CreationExtras {
    protected final MutableCreationExtras values;

    protected ModelExtras(CreationExtras initial) {
        this.values = new MutableCreationExtras(initial);
    }

    @Override
    public <T> T get(CreationExtras.Key<T> key) {
        return values.get(key);
    }
}
