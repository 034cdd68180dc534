/*
 * A component between the singleton component and activity components: it creates an activity
 * component on request and hands out one retained lifecycle object. The lifecycle provider is
 * wrapped in DoubleCheck at construction. The first getActivityRetainedLifecycle call therefore
 * creates the instance, and later calls return that same one for as long as this component lives.
 */
package com.dravodor.motionex;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DaggerMotionExApplication_HiltComponents_SingletonC$ActivityRetainedCImpl implements ActivityComponentBuilderEntryPoint, ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final DaggerMotionExApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl = this;
    public final DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
    public final Provider provideActivityRetainedLifecycleProvider;

    public DaggerMotionExApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new DaggerMotionExApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider());
    }

    @Override
    public final Object activityComponent(Activity activity) {
        // The activity argument is not used; each call builds a new activity component that shares
        // this component's singleton parent.
        return new DaggerMotionExApplication_HiltComponents_SingletonC$ActivityCImpl(singletonCImpl, this);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
    }
}
