/*
 * Runs one of several startup jobs chosen by taskId. Task 0 moves stored app locales to the
 * platform locale service on API 33 and later, then marks locales as synced. Task 1 syncs stored
 * locales, task 2 queues task 3 on a background executor, and any other id writes a profile
 * through StateFlows.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupTask implements Runnable {

    public final Context context;
    public final int taskId;


    public StartupTask(Context context, int taskId) {
        this.taskId = taskId;
        this.context = context;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        Context context = this.context;
        switch (taskId) {
            case 0:
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName holderService = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // State 1 is COMPONENT_ENABLED_STATE_ENABLED; once the holder service is
                    // enabled the migration below is skipped, so it runs at most once.
                    if (context.getPackageManager().getComponentEnabledSetting(holderService) != 1) {
                        // Moves stored locales to the framework once, if none are set there yet
                        if (AppLocaleManager.getApplicationLocales().impl.localeList.isEmpty()) {
                            String storedLocales = LocaleStorage.readLocales(context);
                            Object localeService = context.getSystemService("locale");
                            if (localeService != null) {
                                LocaleManagerCalls.setApplicationLocales(localeService, LocaleLists.forLanguageTags(storedLocales));
                            }
                        }

                        // Enables the holder service with flag 1, DONT_KILL_APP, which marks the
                        // migration as done without stopping the app.
                        context.getPackageManager().setComponentEnabledSetting(holderService, 1, 1);
                    }
                }

                // Set in every case, including below API 33 and when the migration had already
                // run.
                AppLocaleManager.localesSynced = true;
                break;
            case 1:
                AppLocaleManager.syncStoredLocales(context);
                break;
            case 2:
                // The pool has no core threads, at most one thread and zero keep-alive, so its one
                // thread ends soon after task 3, the default branch, finishes.
                TimeUnit unit = TimeUnit.MILLISECONDS;
                (new ThreadPoolExecutor(0, 1, 0L, unit, new LinkedBlockingQueue<Runnable>())).execute(new StartupTask(context, 3));
                break;
            default:
                StateFlows.writeProfile(context, new DirectExecutor(0), StateFlows.defaultCallback, false);
        }

    }
}
