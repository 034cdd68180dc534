// Stand-in for AndroidX's CreationExtras.Empty as the app's classes name it.
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class EmptyExtras {
    public static final MutableModelExtras INSTANCE = new MutableModelExtras(CreationExtras.Empty.INSTANCE);
    public static final MutableModelExtras instance = INSTANCE;

    private EmptyExtras() {}
}
