// Stand-in for the Play Store's install-referrer service interface (IGetInstallReferrerService),
// under the name the app uses. No such service exists on the stand-in device.
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public interface ReferrerService {
    Bundle getInstallReferrer(Bundle request) throws RemoteException;
}
