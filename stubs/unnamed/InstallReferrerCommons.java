// Stand-in for the Install Referrer library's log helper (InstallReferrerCommons.logVerbose/logWarn),
// as MainActivity's inlined startConnection calls it.
package unnamed;

import android.util.Log;

public final class InstallReferrerCommons {
    private static final String TAG = "InstallReferrerClient";

    public static void verbose(String message) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) Log.v(TAG, message);
    }

    public static void warn(String message) {
        if (Log.isLoggable(TAG, Log.WARN)) Log.w(TAG, message);
    }
}
