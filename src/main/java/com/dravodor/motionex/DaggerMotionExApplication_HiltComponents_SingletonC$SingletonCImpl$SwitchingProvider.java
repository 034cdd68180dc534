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

import androidx.appcompat.widget.Toolbar$3;
import androidx.compose.material.ripple.RippleNode$onAttach$1;
import androidx.core.view.MenuHostHelper;
import androidx.datastore.core.DataStoreImpl;
import androidx.datastore.core.okio.OkioStorage;
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate;
import androidx.navigation.compose.NavHostControllerKt$rememberNavController$1$1;

import com.dravodor.motionex.auth.AppSession;
import com.dravodor.motionex.auth.AuthModule$$ExternalSyntheticLambda0;
import com.dravodor.motionex.auth.AuthNetworkFailureReporter$$ExternalSyntheticLambda0;
import com.dravodor.motionex.auth.CredentialManagerGoogleClient;
import com.dravodor.motionex.auth.DataStoreTokenStore;
import com.dravodor.motionex.auth.PersonaAuthService;
import com.dravodor.motionex.auth.SignInScreenKt$$ExternalSyntheticLambda18;
import com.dravodor.motionex.auth.TokenStoreKt;

import dagger.internal.Provider;

import io.sentry.hints.SessionStartHint;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.HttpUrl;
import okhttp3.HttpUrl$Builder;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.OkHttpClient$Builder;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.FileSystem;
import okio.JvmSystemFileSystem;
import okio.internal.ResourceFileSystem$roots$2;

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
        Context context = singletonCImpl.applicationContextModule.applicationContext;
        KProperty[] delegatedProperties = TokenStoreKt.$$delegatedProperties;
        Context applicationContext = context.getApplicationContext();
        PreferenceDataStoreSingletonDelegate delegate = TokenStoreKt.authDataStore$delegate;
        KProperty property = TokenStoreKt.$$delegatedProperties[0];
        Toolbar$3 dataStore = delegate.INSTANCE;
        // Fast path: once the store exists, it is reused without taking the lock.
        if (dataStore == null) {
          // lazily create the preferences data store once, guarded by the delegate's lock
          synchronized (delegate.lock) {
            // This second check inside the lock stops two threads that both saw null from each
            // building a store over the same file.
            if (delegate.INSTANCE == null) {
              Context appContext = applicationContext.getApplicationContext();
              Function1 produceMigrations = delegate.produceMigrations;
              // Migrations are produced from the application context and wrapped into the init
              // task list handed to DataStoreImpl below.
              List migrations = (List) produceMigrations.invoke(appContext);
              CoroutineScope scope = delegate.scope;
              NavHostControllerKt$rememberNavController$1$1 fileProducer = new NavHostControllerKt$rememberNavController$1$1(appContext, delegate);
              Object activeFiles = OkioStorage.activeFiles;
              JvmSystemFileSystem system = FileSystem.SYSTEM;
              ResourceFileSystem$roots$2 pathProducer = new ResourceFileSystem$roots$2(5, fileProducer);
              OkioStorage storage = new OkioStorage(system, pathProducer);
              Object sharedInstance = Toolbar$3.INSTANCE;
              SessionStartHint corruptionHandler = new SessionStartHint(9);
              List initTasks = RequestBody.listOf(new RippleNode$onAttach$1(migrations, null, 28));
              DataStoreImpl impl = new DataStoreImpl(storage, initTasks, corruptionHandler, scope);
              Toolbar$3 innerStore = new Toolbar$3(impl);
              // The store is saved only after all wrapping is done, then read back below so both
              // paths return the same instance.
              delegate.INSTANCE = new Toolbar$3(innerStore);
            }
            dataStore = delegate.INSTANCE;
          }
        }
        return new DataStoreTokenStore(dataStore);
      }

      case 2: { // com.dravodor.motionex.auth.PersonaAuthService
        Context context = singletonCImpl.applicationContextModule.applicationContext;
        OkHttpClient client = (OkHttpClient) singletonCImpl.provideOkHttpClientProvider.get();
        MediaType jsonMedia = PersonaAuthService.JSON_MEDIA;
        Context applicationContext = context.getApplicationContext();
        String host = null;
        HttpUrl url = null;
        try {
          HttpUrl$Builder builder = new HttpUrl$Builder(0);
          // A parse failure throws IllegalArgumentException, which is caught below so construction
          // still succeeds.
          builder.parse$okhttp(null, "https://auth.example");
          url = builder.build();
        } catch (IllegalArgumentException e) {
          // an unparsable base URL leaves the host empty
        }
        if (url != null) {
          host = url.host;
        }
        // On a successful parse, baseHost is the URL's host. On a failure, url stays null and
        // baseHost becomes the empty string, so it is never null.
        String baseHost = host == null ? "" : host;
        SignInScreenKt$$ExternalSyntheticLambda18 contextCallback = new SignInScreenKt$$ExternalSyntheticLambda18(applicationContext, 1);
        AuthNetworkFailureReporter$$ExternalSyntheticLambda0 failureCallback = new AuthNetworkFailureReporter$$ExternalSyntheticLambda0(0);
        // The reporter gets the host plus callbacks built on the application context, and the auth
        // service receives it alongside the shared client.
        MenuHostHelper networkReporter = new MenuHostHelper(baseHost, contextCallback, failureCallback, 26);
        return new PersonaAuthService(client, networkReporter);
      }

      case 3: { // okhttp3.OkHttpClient
        OkHttpClient$Builder builder = new OkHttpClient$Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Util.checkDuration validates each timeout and converts it to milliseconds, so 15 s
        // connect gives 15000 and 30 s read and write give 30000.
        builder.connectTimeout = Util.checkDuration(15L, unit);
        builder.readTimeout = Util.checkDuration(30L, unit);
        builder.writeTimeout = Util.checkDuration(30L, unit);
        AuthModule$$ExternalSyntheticLambda0 interceptor = new AuthModule$$ExternalSyntheticLambda0();
        // Added as an application interceptor, so it runs once for every call made through this
        // client.
        builder.interceptors.add(interceptor);
        return new OkHttpClient(builder);
      }

      case 4: // com.dravodor.motionex.auth.CredentialManagerGoogleClient
        // Takes no dependencies, and a fresh instance is made each time this case runs.
        return new CredentialManagerGoogleClient();

      // Reached only if the id given at construction is outside 0 to 4.
      default: throw new AssertionError(id);
    }
  }
}
