/*
 * Callback bound to a MainActivity, where mode chooses the work and the incoming event is ignored.
 * Mode 0 prepares the activity's delegate, registers the "androidx:appcompat" key with the
 * saved-state registry and then finishes the delegate. Any other mode fills the activity's
 * session, auth service, credential client, token store and HTTP client from the singleton
 * component, once.
 */
package unnamed;

import com.dravodor.motionex.DaggerMotionExApplication_HiltComponents_SingletonC$ActivityCImpl;
import com.dravodor.motionex.DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl;
import com.dravodor.motionex.MainActivity;
import com.dravodor.motionex.auth.AppSession;
import com.dravodor.motionex.auth.CredentialManagerGoogleClient;
import com.dravodor.motionex.auth.DataStoreTokenStore;
import com.dravodor.motionex.auth.PersonaAuthService;

import okhttp3.OkHttpClient;

public final class MainActivityInitializer
        implements ResultConsumer {

    public final int mode;

    public final MainActivity activity;

    public MainActivityInitializer(MainActivity obj, int i) {
        this.mode = i;
        this.activity = obj;
    }

    @Override
    public final void accept(ResultEvent event) {
        int i = this.mode;
        MainActivity activity = this.activity;
        switch (i) {

            case 0: {
                ActivityDelegate delegate = activity.getDelegate();
                delegate.prepare();
                LifecycleFlag savedStateRegistry = (LifecycleFlag) activity.savedStateController.registry;
                savedStateRegistry.register("androidx:appcompat");
                delegate.finish();
                return;
            }

            default:
                // The initialized flag limits injection to one run; later events return at once
                // without touching the fields or asking the providers again.
                if (!activity.initialized) {
                    activity.initialized = true;
           // The activity's generated component exposes the singleton component, and each field is
           // fetched from its provider there and cast to the concrete type the field expects.
           DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl appComponent = ((DaggerMotionExApplication_HiltComponents_SingletonC$ActivityCImpl) activity.generatedComponent()).singletonCImpl;
     activity.session = (AppSession) appComponent.provideAppSessionProvider.get();
         activity.authService = (PersonaAuthService) appComponent.provideAuthServiceProvider.get();
         activity.googleClient = (CredentialManagerGoogleClient) appComponent.provideGoogleCredentialClientProvider
         .get();
      activity.tokenStore = (DataStoreTokenStore) appComponent.provideTokenStoreProvider.get();
    activity.okHttp = (OkHttpClient) appComponent.provideOkHttpClientProvider.get();
                }
                return;
        }
    }
}
