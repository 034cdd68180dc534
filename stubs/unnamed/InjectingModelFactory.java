// Stand-in for Hilt's HiltViewModelFactory as the app's classes name it: models whose class is a Hilt key would
// come from the view-model component; every other model comes from the delegate factory.
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class InjectingModelFactory implements ViewModelProvider.Factory {
    public final ViewModelProvider.Factory delegate;
    public final ModelKeySupplier keys;

    public InjectingModelFactory(ViewModelProvider.Factory delegate, ModelKeySupplier keys) {
        this.delegate = delegate;
        this.keys = keys;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return create(modelClass, CreationExtras.Empty.INSTANCE);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        if (keys.get().contains(modelClass.getName())) {
            throw new IllegalStateException("No Hilt view-model bindings for " + modelClass.getName());
        }
        return delegate.create(modelClass, extras);
    }
}
