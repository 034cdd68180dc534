// Stand-in for Firebase Messaging's RemoteMessage (com.google.firebase.messaging.RemoteMessage),
// under the name the app's messaging service uses: the raw bundle, and the data map built from it.
package unnamed;

import android.os.Bundle;
import java.util.Map;

public final class RemoteMessage {
    public final Bundle bundle;
    public DataMap data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The data payload: the bundle's string entries less the transport's own keys. */
    public Map<String, String> getData() {
        if (data == null) {
            StringMap map = new StringMap(0);
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = map;
        }
        return data;
    }

    public String getFrom() { return bundle.getString("from"); }

    public String getMessageId() { return bundle.getString("google.message_id"); }
}
