// Stand-in for the Hilt Android runtime's ActivityComponentManager: one activity component per activity
// instance, made from the retained component.
package dagger.hilt.android.internal.managers;

import android.app.Activity;
import androidx.activity.ComponentActivity;
import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;

public class ActivityComponentManager implements GeneratedComponentManager<Object> {
    /** Implemented by the retained component. */
    public interface ActivityComponentBuilderEntryPoint {
        /**
         * Hilt's entry point gives a builder that takes the activity and is then built; here one
         * call takes the activity and returns the component.
         */
        Object activityComponent(Activity activity);
    }

    protected final Activity activity;
    private final GeneratedComponentManager<Object> activityRetainedComponentManager;
    private volatile Object component;
    private final Object componentLock = new Object();

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
        this.activityRetainedComponentManager = new ActivityRetainedComponentManager((ComponentActivity) activity);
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

    protected Object createComponent() {
        if (!(activity.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
            throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. Found: " + activity.getApplication().getClass());
        }
        return EntryPoints.get(activityRetainedComponentManager.generatedComponent(), ActivityComponentBuilderEntryPoint.class).activityComponent(activity);
    }
}
