package unnamed;

import com.dravodor.motionex.DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/** The application's component manager: builds the singleton component once, on first use. */
public final class AppComponentManager extends ApplicationComponentManager {
    public AppComponentManager(StateHolder holder) {
        super(() -> new DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl(new ApplicationContextModule(holder.application)));
    }
}
