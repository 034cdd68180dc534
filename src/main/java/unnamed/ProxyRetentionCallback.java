/*
 * Once an operation succeeds, and regardless of its result, stores the proxyRetention flag under
 * "proxy_retention" in the messaging preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class ProxyRetentionCallback implements ResultCallback {

    public final Context context;
    public final boolean proxyRetention;

    public ProxyRetentionCallback(Context context, boolean proxyRetention) {
        this.context = context;
        this.proxyRetention = proxyRetention;
    }

    @Override
    public final void onSuccess(Object obj) {
        SharedPreferences.Editor edit = UploadUtils.getMessagingPrefs(this.context).edit();
        edit.putBoolean("proxy_retention", this.proxyRetention);
        // apply commits to memory at once and writes to disk in the background, so the callback
        // does not block on I/O.
        edit.apply();
    }
}
