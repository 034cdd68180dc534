// Stand-in for Hilt's ActivityComponentManager (kind 0) and ActivityRetainedComponentManager (kind 1) as the app's
// classes use them: kind 0's target is the retained manager; kind 1's owner and target are the activity.
package unnamed;

import android.app.Activity;
import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ComponentManager implements GeneratedComponentManager<Object> {
    public final int kind;
    public final Activity activity;
    public final Object target;
    public final ViewModelHostActivity owner;
    private volatile Object component;

    public ComponentManager(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.target = kind == 0 ? new ComponentManager(activity, 1) : activity;
        this.owner = kind == 0 ? null : (ViewModelHostActivity) activity;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (this) {
                if (component == null) component = kind == 0 ? activityComponent() : retainedModel().getComponent();
            }
        }
        return component;
    }

    private Object activityComponent() {
        if (!(activity.getApplication() instanceof GeneratedComponentManager)) {
            throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. Found: " + activity.getApplication().getClass());
        }
        Object retained = ((ComponentManager) target).generatedComponent();
        return EntryPoints.get(retained, ActivityComponentManager.ActivityComponentBuilderEntryPoint.class).activityComponent(activity);
    }

    /** The retained model, kept in the activity's store under the provider's default key. */
    public RetainedComponentModel retainedModel() {
        ModelProvider provider = new ModelProvider(owner.getModelStore(), new RetainedModelFactory(0, activity), owner.getModelExtras());
        ClassRef modelClass = ClassRefs.of(RetainedComponentModel.class);
        return (RetainedComponentModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.qualifiedName());
    }
}
