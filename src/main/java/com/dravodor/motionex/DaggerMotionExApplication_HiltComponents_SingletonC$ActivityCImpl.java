/*
 * An activity-level component that keeps only a reference to the singleton component; the retained
 * component argument is accepted but not stored. The activity's injection listener reads
 * singletonCImpl from it to fetch shared objects.
 */
package com.dravodor.motionex;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public final class DaggerMotionExApplication_HiltComponents_SingletonC$ActivityCImpl implements MainActivity_GeneratedInjector, ActivityEntryPoint, GeneratedComponent {
    public final DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    public DaggerMotionExApplication_HiltComponents_SingletonC$ActivityCImpl(DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerMotionExApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
    }
}
