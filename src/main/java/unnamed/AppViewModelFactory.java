/*
 * Builds view models, passing an Application to AndroidViewModel subclasses. The application comes
 * from the constructor or, when that is null, from the creation extras under applicationKey.
 * newViewModel then calls the class's one-argument Application constructor by reflection. Classes
 * that are not AndroidViewModel subclasses are built without the application.
 */
package unnamed;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;

public final class AppViewModelFactory extends ViewModelFactory {
    /**
     * Static slot for one shared factory; nothing in this class assigns or reads it.
     */
    public static AppViewModelFactory sharedInstance;
    /**
     * Key under which the two-argument create looks up the Application when the constructor was
     * given none.
     */
    public static final ExtrasKey applicationKey = new ExtrasKey(19);
    /**
     * May be null; then only the two-argument create can supply an application.
     */
    public final Application application;

    public AppViewModelFactory(Application application) {
        this.application = application;
    }

    @Override // unnamed.ViewModelFactory
    public final BaseViewModel create(Class modelClass) {
        // Makes a null class fail with NullPointerException before any other work.
        modelClass.getClass();
        Application application = this.application;
        // The one-argument create never looks at extras, so without a constructor-supplied
        // application it has no way to proceed and throws.
        if (application == null) {
            throw new UnsupportedOperationException("AndroidViewModelFactory constructed with empty constructor works only with create(modelClass: Class<T>, extras: CreationExtras).");
        }
        return newViewModel(modelClass, application);
    }

    @Override // unnamed.ViewModelFactory
    public final BaseViewModel create(Class modelClass, CreationExtras creationExtras) {
        creationExtras.getClass();
        // A constructor-supplied application wins, and the extras are then ignored entirely.
        if (this.application != null) {
            return create(modelClass);
        }
        Application application = (Application) creationExtras.get(applicationKey);
        if (application != null) {
            return newViewModel(modelClass, application);
        }
        // With no application anywhere, an AndroidViewModel cannot be built, so the missing key is
        // reported through ErrorHelper.fail; any other class is made by FlowBuilder.create.
        if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
            ErrorHelper.fail("CreationExtras must have an application by `APPLICATION_KEY`");
            return null;
        }
        return FlowBuilder.create(modelClass);
    }

    /**
     * Only AndroidViewModel subclasses are built through a public constructor that takes one
     * Application. Each reflective failure goes to ProtoRuntime.log and is rethrown. Other classes
     * go to the base factory.
     */
    public final BaseViewModel newViewModel(Class modelClass, Application application) {
        if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
            try {
                try {
                    BaseViewModel androidViewModel = (BaseViewModel) modelClass.getConstructor(Application.class).newInstance(application);
                    androidViewModel.getClass();
                    return androidViewModel;
                } catch (InstantiationException e) {
                    ProtoRuntime.log("Cannot create an instance of ", modelClass, e);
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                } catch (InvocationTargetException e2) {
                    ProtoRuntime.log("Cannot create an instance of ", modelClass, e2);
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e2);
                }
            } catch (IllegalAccessException e3) {
                ProtoRuntime.log("Cannot create an instance of ", modelClass, e3);
                throw new RuntimeException("Cannot create an instance of " + modelClass, e3);
            } catch (NoSuchMethodException e4) {
                ProtoRuntime.log("Cannot create an instance of ", modelClass, e4);
                throw new RuntimeException("Cannot create an instance of " + modelClass, e4);
            }
        }
        return super.create(modelClass);
    }
}
