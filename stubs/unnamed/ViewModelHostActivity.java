// Stand-in for AndroidX's ViewModelStoreOwner + HasDefaultViewModelProviderFactory as the app's classes name them.
package unnamed;

public interface ViewModelHostActivity {
    ModelStore getModelStore();

    ModelExtras getModelExtras();
}
