package unnamed;

import com.dravodor.motionex.MainActivity;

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

            // Mode 0 registers the appcompat saved-state key between the delegate's prepare and
            // finish calls.
            case 0: {
                ActivityDelegate delegate = activity.getDelegate();
                delegate.prepare();
                LifecycleFlag savedStateRegistry = (LifecycleFlag) activity.m.d;
                savedStateRegistry.register("androidx:appcompat");
                delegate.finish();
                return;
            }

            default:
                // The initialized flag makes injection run once. Later calls keep the first set of
                // instances from the app component.
                if (!activity.initialized) {
                    activity.initialized = true;
           AppComponent appComponent = ((ComponentWrapper) (ComponentHolder) activity.getAppComponent()).component;
     activity.session = (AuthSessionManager) appComponent.authSessionProvider.get();
         activity.authService = (AuthApi) appComponent.authApiProvider.get();
         activity.appSettings = (CredentialTokenFetcher) appComponent.credentialFetcherProvider
         .get();
      activity.tokenStore = (SessionStore) appComponent.sessionStoreProvider.get();
    activity.okHttp = (ApiConfig) appComponent.apiConfigProvider.get();
                }
                return;
        }
    }
}
