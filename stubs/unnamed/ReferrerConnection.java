// Stand-in for the Install Referrer library's service connection (InstallReferrerServiceConnection),
// under the name the app uses: tells the listener 0 once bound, and that it was disconnected.
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import com.android.installreferrer.api.InstallReferrerStateListener;

public final class ReferrerConnection implements ServiceConnection {
    private final ReferrerClient client;
    private final InstallReferrerStateListener listener;

    public ReferrerConnection(ReferrerClient client, InstallReferrerStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        client.service = (ReferrerService) request -> {
            throw new android.os.RemoteException("install referrer service stand-in holds no referrer");
        };
        client.state = 2;
        listener.onSetupFinished(0);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
        client.state = 0;
        listener.onInstallReferrerServiceDisconnected();
    }
}
