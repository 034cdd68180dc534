// Stand-in for AndroidX's MutableCreationExtras under the name the app's classes use.
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

public class MutableModelExtras extends ModelExtras {
    public MutableModelExtras(CreationExtras initial) {
        super(initial);
    }

    public <T> void set(CreationExtras.Key<T> key, T value) {
        values.set(key, value);
    }
}
