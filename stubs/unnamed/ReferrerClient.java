// Stand-in for the Install Referrer library's client (InstallReferrerClientImpl), under the name
// the app's inlined startConnection uses: state 0 disconnected, 1 connecting, 2 connected, 3 closed.
// The Play Store service is absent here, so the app's own setup code reports it unavailable.
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import com.android.installreferrer.api.ReferrerDetails;

public final class ReferrerClient {
    public int state;
    public Object context;
    public Object service;
    public Object connection;

    public boolean isReady() {
        return state == 2 && service != null && connection != null;
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (!isReady()) throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        Bundle request = new Bundle();
        request.putString("package_name", ((Context) context).getPackageName());
        return new ReferrerDetails(((ReferrerService) service).getInstallReferrer(request));
    }

    public void endConnection() {
        state = 3;
        if (connection != null) {
            ((Context) context).unbindService((ReferrerConnection) connection);
            connection = null;
        }
        service = null;
    }
}
