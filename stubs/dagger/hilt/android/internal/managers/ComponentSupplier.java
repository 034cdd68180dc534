// Stand-in for the Hilt Android runtime's ComponentSupplier (builds the application component).
package dagger.hilt.android.internal.managers;

public interface ComponentSupplier {
    Object get();
}
