// Stand-in for Hilt's retained-component view-model factory: builds the retained component from the application's graph.
package unnamed;

import android.app.Activity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

/**
 * Builds the retained model, ignoring class, kind and extras, which Hilt's factory keeps in its
 * holder.
 */
public final class RetainedModelFactory implements ViewModelProvider.Factory {
    public final int kind;
    public final Activity activity;

    public RetainedModelFactory(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        Object component = EntryPoints.get(activity.getApplication(), ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint.class).retainedComponent();
        return (T) new RetainedComponentModel(component, new StateHolder());
    }
}
