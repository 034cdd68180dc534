// Stand-in for AppCompatActivity as the app's activity extends it: the AndroidX pieces under the names the
// app's classes use (saved-state controller, context listeners, model store/extras/factory, delegate).
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

public class BaseActivity extends AppCompatActivity implements ViewModelHostActivity, ResultEvent {
    /** Holds the activity's saved-state registry as the app's classes reach it. */
    public static final class SavedStateController {
        public final Object registry;

        SavedStateController(Object registry) {
            this.registry = registry;
        }
    }

    public final SavedStateController savedStateController = new SavedStateController(new LifecycleFlag(getSavedStateRegistry()));
    private ActivityDelegate delegate;

    public final void addContextListener(final ResultConsumer listener) {
        addOnContextAvailableListener(activity -> listener.accept(this));
    }

    @Override
    public ViewModelStore getModelStore() {
        return getViewModelStore();
    }

    @Override
    public CreationExtras getModelExtras() {
        return new MutableCreationExtras(super.getDefaultViewModelCreationExtras());
    }

    public ViewModelProvider.Factory getModelFactory() {
        final ViewModelProvider.Factory base = super.getDefaultViewModelProviderFactory();
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                return base.create(modelClass, extras);
            }
        };
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return getModelFactory();
    }

    @Override
    public ActivityDelegate getDelegate() {
        // Made lazily as in AppCompat, which builds its delegate with AppCompatDelegate.create;
        // this ActivityDelegate's prepare and finish only set flags.
        if (delegate == null) delegate = new ActivityDelegate(this);
        return delegate;
    }
}
