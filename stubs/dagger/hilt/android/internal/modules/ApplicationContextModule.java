// Stand-in for the Hilt Android runtime's ApplicationContextModule (hands the application context to the graph).
package dagger.hilt.android.internal.modules;

import android.app.Application;
import android.content.Context;

public final class ApplicationContextModule {
    private final Context applicationContext;

    public ApplicationContextModule(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public Context provideContext() {
        return applicationContext;
    }

    public Application provideApplication() {
        return (Application) applicationContext.getApplicationContext();
    }
}
