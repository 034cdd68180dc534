// Stand-in for AndroidX's CreationExtras.Empty under another name the app's classes use.
package unnamed;

import androidx.lifecycle.viewmodel.MutableCreationExtras;

public final class CreationExtrasHelper {
    public static final MutableCreationExtras EMPTY = EmptyExtras.INSTANCE;

    private CreationExtrasHelper() {}
}
