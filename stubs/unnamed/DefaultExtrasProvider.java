// Stand-in for AndroidX's HasDefaultViewModelProviderFactory (its creation extras) as the app's classes name it.
package unnamed;

public interface DefaultExtrasProvider {
    ExtrasBundle defaultCreationExtras();

    default ExtrasBundle creationExtras() {
        return defaultCreationExtras();
    }
}
