// Stand-in for the Hilt Android runtime's ActivityRetainedComponentManager: the retained component lives in a
// view model of the activity, so it survives recreation and its lifecycle ends when that store is cleared.
package dagger.hilt.android.internal.managers;

import android.app.Application;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import dagger.hilt.EntryPoints;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ActivityRetainedComponentManager implements GeneratedComponentManager<Object> {
    /** Implemented by the singleton component. */
    public interface ActivityRetainedComponentBuilderEntryPoint {
        /**
         * Hilt's entry point returns a builder that is then built; this one returns the retained
         * component itself.
         */
        Object retainedComponent();
    }

    /** Implemented by the retained component. */
    public interface ActivityRetainedLifecycleEntryPoint {
        ActivityRetainedLifecycle getActivityRetainedLifecycle();
    }

    /** Holds the retained component; clearing it ends the retained lifecycle. */
    public static class ActivityRetainedComponentViewModel extends ViewModel {
        private final Object component;

        public ActivityRetainedComponentViewModel(Object component) {
            this.component = component;
        }

        public Object getComponent() {
            return component;
        }

        @Override
        protected void onCleared() {
            super.onCleared();
            ActivityRetainedLifecycle lifecycle = EntryPoints.get(component, ActivityRetainedLifecycleEntryPoint.class).getActivityRetainedLifecycle();
            ((RetainedLifecycleImpl) lifecycle).dispatchOnCleared();
        }
    }

    private final ComponentActivity activity;
    private volatile Object component;
    private final Object componentLock = new Object();

    public ActivityRetainedComponentManager(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) component = createComponent();
            }
        }
        return component;
    }

    private Object createComponent() {
        final Application application = activity.getApplication();
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                Object retained = EntryPoints.get(application, ActivityRetainedComponentBuilderEntryPoint.class).retainedComponent();
                return (T) new ActivityRetainedComponentViewModel(retained);
            }
        };
        return new ViewModelProvider(activity, factory).get(ActivityRetainedComponentViewModel.class).getComponent();
    }
}
