/*
 * Builds each object of the app's auth dependency graph on demand, choosing the recipe by the
 * integer id fixed at construction. Cases get their own dependencies back through providers held
 * by the shared singletonCImpl: the auth session (0) asks for the token store (1) and the auth
 * service (2), and the auth service asks for the HTTP client (3). get() itself keeps no cache, so
 * every call constructs a new result. The one exception is the preferences data store, which is
 * kept in the delegate's INSTANCE field and reused.
 */
package com.dravodor.motionex;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.dravodor.motionex.auth.AppSession;
import com.dravodor.motionex.auth.AuthModule$$ExternalSyntheticLambda0;
import com.dravodor.motionex.auth.AuthNetworkFailureReporterExternalSyntheticLambda0;
import com.dravodor.motionex.auth.CredentialManagerGoogleClient;
import com.dravodor.motionex.auth.DataStoreTokenStore;
import com.dravodor.motionex.auth.NetworkFailureReporter;
import com.dravodor.motionex.auth.PersonaAuthService;
import com.dravodor.motionex.auth.TokenStoreKt;

import dagger.internal.Provider;

import unnamed.AppActionTask;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public final class DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider implements Provider {
  /**
   * Source of the provider fields and the application context that the cases read.
   */
  public final DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  /**
   * Selects the case in get(). Values 0 to 4 are handled and anything else throws AssertionError.
   */
  public final int id;

  public DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(
      DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, int id) {
    this.singletonCImpl = singletonCImpl;
    this.id = id;
  }

  @Override
  public final Object get() {
    DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.singletonCImpl;
    switch (id) {
      case 0: { // com.dravodor.motionex.auth.AppSession
        DataStoreTokenStore store = (DataStoreTokenStore) singletonCImpl.provideTokenStoreProvider.get();
        PersonaAuthService service = (PersonaAuthService) singletonCImpl.provideAuthServiceProvider.get();
        return new AppSession(store, service);
      }

      case 1: { // com.dravodor.motionex.auth.DataStoreTokenStore
        Context context = singletonCImpl.applicationContextModule.provideContext();
        Context applicationContext = context.getApplicationContext();
        // The preferences delegate creates the store once, guarded by its lock, and reuses it.
        DataStore dataStore = TokenStoreKt.getAuthDataStore(applicationContext);
        return new DataStoreTokenStore(dataStore);
      }

      case 2: { // com.dravodor.motionex.auth.PersonaAuthService
        Context context = singletonCImpl.applicationContextModule.provideContext();
        OkHttpClient client = (OkHttpClient) singletonCImpl.provideOkHttpClientProvider.get();
        MediaType jsonMedia = PersonaAuthService.JSON_MEDIA;
        Context applicationContext = context.getApplicationContext();
        String host = null;
        HttpUrl url = null;
        try {
          // A parse failure throws IllegalArgumentException, which is caught below so construction
          // still succeeds.
          url = HttpUrl.get("https://auth.example");
        } catch (IllegalArgumentException e) {
          // an unparsable base URL leaves the host empty
        }
        if (url != null) {
          host = url.host();
        }
        // On a successful parse, baseHost is the URL's host. On a failure, url stays null and
        // baseHost becomes the empty string, so it is never null.
        String baseHost = host == null ? "" : host;
        AppActionTask contextCallback = new AppActionTask(applicationContext, 2);
        AuthNetworkFailureReporterExternalSyntheticLambda0 failureCallback = new AuthNetworkFailureReporterExternalSyntheticLambda0(0);
        // The reporter gets the host plus callbacks built on the application context, and the auth
        // service receives it alongside the shared client.
        NetworkFailureReporter networkReporter = new NetworkFailureReporter(baseHost, (Function0) contextCallback, (Function3) failureCallback);
        return new PersonaAuthService(client, networkReporter);
      }

      case 3: { // okhttp3.OkHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Each timeout is validated and converted to milliseconds, so 15 s connect gives 15000 and
        // 30 s read and write give 30000.
        builder.connectTimeout(15L, unit);
        builder.readTimeout(30L, unit);
        builder.writeTimeout(30L, unit);
        AuthModule$$ExternalSyntheticLambda0 interceptor = new AuthModule$$ExternalSyntheticLambda0();
        // Added as an application interceptor, so it runs once for every call made through this
        // client.
        builder.addInterceptor(interceptor);
        return builder.build();
      }

      case 4: // com.dravodor.motionex.auth.CredentialManagerGoogleClient
        // Takes no dependencies, and a fresh instance is made each time this case runs.
        return new CredentialManagerGoogleClient();

      // Reached only if the id given at construction is outside 0 to 4.
      default: throw new AssertionError(id);
    }
  }
}
