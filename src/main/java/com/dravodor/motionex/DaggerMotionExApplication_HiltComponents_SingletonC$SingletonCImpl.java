/*
 * An application-wide component that holds five DoubleCheck-wrapped providers and creates retained
 * components on demand. The activity listener casts their results to AppSession,
 * PersonaAuthService, CredentialManagerGoogleClient, DataStoreTokenStore and OkHttpClient. Each
 * provider wraps a SwitchingProvider given this component and a distinct integer id, and
 * DoubleCheck makes each one return a single cached instance after its first get().
 */
package com.dravodor.motionex;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl implements MotionExApplication_GeneratedInjector, ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
    public final ApplicationContextModule applicationContextModule;
    public final DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this;
    public final Provider provideTokenStoreProvider;
    public final Provider provideOkHttpClientProvider;
    public final Provider provideAuthServiceProvider;
    public final Provider provideAppSessionProvider;
    public final Provider provideGoogleCredentialClientProvider;

    public DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        // Nothing is built here, because DoubleCheck defers each object to its first get(), so the
        // order of these assignments does not fix the order in which objects are created.
        this.provideTokenStoreProvider = DoubleCheck.provider(new DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 1));
        this.provideOkHttpClientProvider = DoubleCheck.provider(new DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 3));
        this.provideAuthServiceProvider = DoubleCheck.provider(new DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 2));
        this.provideAppSessionProvider = DoubleCheck.provider(new DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 0));
        this.provideGoogleCredentialClientProvider = DoubleCheck.provider(new DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 4));
    }

    @Override
    public final Object retainedComponent() {
        // Each call returns a new retained component whose parent is this instance.
        return new DaggerMotionExApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(this);
    }
}
