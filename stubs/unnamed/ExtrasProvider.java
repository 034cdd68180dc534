// Stand-in for AndroidX's HasDefaultViewModelProviderFactory (its creation extras) under another name the app's classes use.
package unnamed;

public interface ExtrasProvider {
    ViewModelExtras defaultExtras();
}
