/*
 * Provides one of two values from a Context provider, chosen by id. Id 0 yields the package name.
 * Any other id builds a new EventTransport for the datatransport events name on each call to get.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider implements Provider {
  public final int id;
  public final Provider contextProvider;

  public ContextProvider(Provider contextProvider, int id) {
    this.id = id;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    int id = this.id;
    Provider contextProvider = this.contextProvider;
    switch (id) {
      case 0:
        {
          String packageName = ((Context) contextProvider.get()).getPackageName();
          // A null package name is passed on to io.sentry.l.j with a message, and null is still
          // returned.
          if (packageName == null) {
            io.sentry.l.j("Cannot return null from a non-@Nullable @Provides method");
            packageName = null;
          }
          return packageName;
        }
      default:
        {
          Context context = (Context) contextProvider.get();
          int code = Integer.valueOf(EventTransport.CODE);
          return new EventTransport(code, context, "com.google.android.datatransport.events");
        }
    }
  }
}
