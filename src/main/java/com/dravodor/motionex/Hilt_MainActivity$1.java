/*
 * A listener that injects MainActivity's fields once its context becomes available. It reaches the
 * singleton component through the activity's component. It then copies the session, auth service,
 * credential client, token store and HTTP client from the cached singleton providers into the
 * activity.
 */
package com.dravodor.motionex;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.dravodor.motionex.auth.AppSession;
import com.dravodor.motionex.auth.CredentialManagerGoogleClient;
import com.dravodor.motionex.auth.DataStoreTokenStore;
import com.dravodor.motionex.auth.PersonaAuthService;

import okhttp3.OkHttpClient;

public final class Hilt_MainActivity$1 implements OnContextAvailableListener {
    public final MainActivity mainActivity;

    public Hilt_MainActivity$1(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(ComponentActivity componentActivity) {
        MainActivity mainActivity = this.mainActivity;
        // The initialized flag makes repeated callbacks a no-op, so the fields are set only on the
        // first one.
        if (mainActivity.initialized) {
            return;
        }
        mainActivity.initialized = true;
        // The cast succeeds only while generatedComponent() returns an ActivityCImpl. Each get()
        // below returns one cached instance, so every activity receives the same objects.
        DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerMotionExApplication_HiltComponents_SingletonC$ActivityCImpl) ((MainActivity_GeneratedInjector) mainActivity.generatedComponent())).singletonCImpl;
        mainActivity.session = (AppSession) singletonCImpl.provideAppSessionProvider.get();
        mainActivity.authService = (PersonaAuthService) singletonCImpl.provideAuthServiceProvider.get();
        mainActivity.googleClient = (CredentialManagerGoogleClient) singletonCImpl.provideGoogleCredentialClientProvider.get();
        mainActivity.tokenStore = (DataStoreTokenStore) singletonCImpl.provideTokenStoreProvider.get();
        mainActivity.okHttp = (OkHttpClient) singletonCImpl.provideOkHttpClientProvider.get();
    }
}
