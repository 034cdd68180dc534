// Stand-in for the Hilt Android runtime's DefaultViewModelFactories (entry point of the activity component).
package dagger.hilt.android.internal.lifecycle;

public final class DefaultViewModelFactories {
    private DefaultViewModelFactories() {}

    /** Implemented by the activity component; the app binds no Hilt view models, so it declares nothing. */
    public interface ActivityEntryPoint {
    }
}
