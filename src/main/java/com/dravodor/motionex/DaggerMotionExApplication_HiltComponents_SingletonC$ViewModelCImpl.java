/*
 * An empty component that provides the view-model factory entry point type but declares no
 * members.
 */
package com.dravodor.motionex;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public final class DaggerMotionExApplication_HiltComponents_SingletonC$ViewModelCImpl implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
