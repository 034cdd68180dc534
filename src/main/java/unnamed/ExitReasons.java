package unnamed;

import android.app.ActivityManager;

import java.util.List;

/** The previous processes' exit records, newest first, as the platform keeps them (API 30 and up). */
public final class ExitReasons {
    public static List historical(ActivityManager activityManager, String packageName) {
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, 0);
    }
}
