// Stand-in for AndroidX's CreationExtras.Empty under another name the app's classes use.
package unnamed;

public final class CreationExtrasHelper {
    public static final MutableModelExtras EMPTY = EmptyExtras.INSTANCE;

    private CreationExtrasHelper() {}
}
