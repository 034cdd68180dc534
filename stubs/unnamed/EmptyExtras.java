// Stand-in for AndroidX's CreationExtras.Empty as the app's classes name it.
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

public final class EmptyExtras {
    public static final MutableCreationExtras INSTANCE = new MutableCreationExtras(CreationExtras.Empty.INSTANCE);
    public static final MutableCreationExtras instance = INSTANCE;

    private EmptyExtras() {}
}
