// Stand-in for Firebase Messaging's RemoteMessage (com.google.firebase.messaging.RemoteMessage),
// under the name the app's messaging service uses: the raw bundle, and the data map the service
// fills from it on first use.
package unnamed;

import android.os.Bundle;

public final class RemoteMessage {
    public final Bundle bundle;
    public DataMap data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
