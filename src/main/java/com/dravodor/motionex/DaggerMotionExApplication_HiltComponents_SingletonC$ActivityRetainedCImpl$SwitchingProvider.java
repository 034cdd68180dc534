/*
 * Returns a fresh RetainedLifecycleImpl on each get(); the retained component wraps it in
 * DoubleCheck so only one is kept.
 */
package com.dravodor.motionex;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class DaggerMotionExApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider implements Provider {
    @Override // dagger.internal.Provider
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
