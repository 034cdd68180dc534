// Stand-in for AndroidX's CreationExtras under another name the app's classes use.
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class ViewModelExtras extends ExtrasBundle {
    protected ViewModelExtras(CreationExtras initial) {
        super(initial);
    }
}
