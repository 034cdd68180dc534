// Stand-in for AndroidX's CreationExtras under another name the app's classes use (one chain:
// ModelExtras <- ExtrasBundle <- MutableModelExtras).
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class ExtrasBundle extends ModelExtras {
    protected ExtrasBundle(CreationExtras initial) {
        super(initial);
    }
}
