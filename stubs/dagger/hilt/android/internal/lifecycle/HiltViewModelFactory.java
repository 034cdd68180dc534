// Stand-in for the Hilt Android runtime's HiltViewModelFactory (entry point of the view-model component).
package dagger.hilt.android.internal.lifecycle;

public final class HiltViewModelFactory {
    private HiltViewModelFactory() {}

    /** Implemented by the view-model component; the app binds no Hilt view models, so it declares nothing. */
    public interface ViewModelFactoriesEntryPoint {
    }
}
