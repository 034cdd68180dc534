/*
 * Sets up the application process: it injects the shared OkHttp client, chooses the error
 * reporter, reports how the previous process exited, starts the orphan-recording sweep and logs
 * memory pressure by session phase. onCreate goes through initDependencies first, because
 * newLoader needs the injected client and throws while it is unset. The exit report reads
 * recording and upload flags from preferences, clears them, and marks the exit timestamp so the
 * same record is never reported twice. onTrimMemory reads the shared MemoryPressure state under
 * its lock and publishes a warning no more often than its per-phase check allows.
 */
package com.dravodor.motionex;

import android.app.ActivityManager;
import android.app.Application;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.AndroidLogger;

import com.dravodor.motionex.appcore.ErrorReporting;
import com.dravodor.motionex.appcore.NullErrorReporter;
import com.dravodor.motionex.appcore.SentryErrorReporter$$ExternalSyntheticLambda0;
import com.dravodor.motionex.recording.OrphanRecordingScanner;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.Lists;
import unnamed.LogFieldsKt;
import unnamed.Priority;
import unnamed.FlowBuilder;
import unnamed.SweepTask;
import unnamed.MemoryPressure;
import unnamed.ErrorReporter;
import unnamed.LoggerHolder;
import unnamed.ImageUri;
import unnamed.AbstractMetadataList;
import unnamed.ClassRef;
import unnamed.CollectionUtils;
import unnamed.SurfaceListKt;
import unnamed.PerfStage;
import unnamed.EventPayload;
import unnamed.ExitReasons;
import unnamed.LogField;
import unnamed.ErrorHelper;
import unnamed.NetworkFetcherFactory;
import unnamed.Perf;
import unnamed.ComponentHolder;
import unnamed.DispatchTask;
import unnamed.LoaderFactory;
import unnamed.StateHolder;
import unnamed.Registry;
import unnamed.DataSource;
import unnamed.TextUtils2;
import unnamed.ClassRefs;
import unnamed.AccountProvider;
import unnamed.AuthService;
import unnamed.CallFactorySupplier;
import unnamed.AppComponentManager;
import unnamed.SessionPhase;

public final class MotionExApplication extends Application implements LoaderFactory, ComponentHolder {
    /**
     * Created in the constructor, so generatedComponent works before onCreate; both this class and
     * the injection step read the graph through it.
     */
    public final AppComponentManager injector;
    /**
     * Guards initDependencies so the client is fetched from the graph only once.
     */
    public boolean initialized;
    public OkHttpClient okHttpClient;

    public MotionExApplication() {
        this.initialized = false;
        this.injector = new AppComponentManager(new StateHolder(this));
    }

    @Override
    public final DataSource newLoader(Context context) {
        AuthService builder = new AuthService(context);
        ArrayList list = new ArrayList();
        ArrayList list1 = new ArrayList();
        ArrayList list2 = new ArrayList();
        ArrayList list3 = new ArrayList();
        ArrayList list4 = new ArrayList();

        OkHttpClient client = this.okHttpClient;
        // Called before initDependencies has run, this throws instead of building a loader without
        // a client.
        if (client == null) {
            FlowBuilder.throwUninitialized("okHttp");
            throw null;
        }
        NetworkFetcherFactory fetcherFactory = new NetworkFetcherFactory(new CallFactorySupplier(7, client));
        ClassRef uriClass = ClassRefs.of(ImageUri.class);
        list3.add(new DispatchTask(fetcherFactory, 2, uriClass));
        // Each list is copied into the registry, so later changes to these local lists would not
        // reach it.
        builder.components = new Registry(Lists.copyOf(list), Lists.copyOf(list1), Lists.copyOf(list2), Lists.copyOf(list3), Lists.copyOf(list4));
        return builder.build();
    }

    /**
     * Performs the injection that newLoader depends on and then runs the framework's onCreate,
     * which is why onCreate calls it first.
     */
    public final void initDependencies() {
        if (!this.initialized) {
            this.initialized = true;
            this.okHttpClient = (OkHttpClient) ((DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl) this.injector.generatedComponent()).provideOkHttpClientProvider.get();
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return this.injector.generatedComponent();
    }

    @Override
    public final void onCreate() {
        initDependencies();
        // Initialize Sentry crash-and-error capture; a blank DSN leaves it off.
        String dsn = TextUtils2.trim("https://public-key@o0.ingest.sentry.example/0").toString();
        // A blank value leaves Sentry uninitialized and installs NullErrorReporter.INSTANCE.
        if (dsn.length() == 0) {
            LoggerHolder.logger = NullErrorReporter.INSTANCE;
        }
        else {
            // Route all Logger events to Sentry
            SentryErrorReporter$$ExternalSyntheticLambda0 options = new SentryErrorReporter$$ExternalSyntheticLambda0(dsn);
            SentryAndroid.init(this, new AndroidLogger(), options);
            // The same reporter instance goes into LoggerHolder.logger and
            // ErrorReporting.reporter.
            LoggerHolder.logger = ErrorReporting.reporter = new NullErrorReporter(22);
        }
        // Give AccountProvider the application context.
        AccountProvider.appContext = getApplicationContext();

        // Report how the previous process exited, once per exit record.
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                Context context = this;
                Object systemService = context.getSystemService("activity");
                ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
                if (activityManager != null) {
                    List historicalProcessExitReasons = ExitReasons.historical(activityManager, context.getPackageName());
                    // Only the first record of the returned list is considered; an empty list ends
                    // the report.
                    ApplicationExitInfo applicationExitInfo = (ApplicationExitInfo) CollectionUtils.firstOrNull(historicalProcessExitReasons);
                    if (applicationExitInfo != null) {
                        SharedPreferences prefs = context.getSharedPreferences("process_exit_diagnostics", 0);
                        long lastReportedTs = prefs.getLong("last_reported_exit_ts", 0L);
                        // The default of 0 means the first record ever seen is reported; with 1000
                        // stored, a record stamped 1000 is skipped and one stamped 1001 is
                        // reported.
                        if (applicationExitInfo.getTimestamp() <= lastReportedTs) {
                            // Already reported this one — skip
                        }
                        else {
                            // Snapshot ALL activity state before clearing
                            boolean wasRecording = prefs.getBoolean("recording_active", false);
                            String recordingId = prefs.getString("recording_id", null);
                            String recordingTaskId = prefs.getString("recording_task_id", null);
                            boolean wasUploading = prefs.getBoolean("upload_active", false);
                            String uploadingRecordingId = prefs.getString("upload_recording_id", null);

                            // Codes without a case here, such as 7, become "UNKNOWN_7".
                            int reason = applicationExitInfo.getReason();
                            String exitReason;
                            switch (reason) {
                                case 1:
                                    exitReason = "EXIT_SELF";
                                    break;
                                case 2:
                                    exitReason = "SIGNALED";
                                    break;
                                case 3:
                                    exitReason = "LOW_MEMORY";
                                    break;
                                case 4:
                                    exitReason = "CRASH";
                                    break;
                                case 5:
                                    exitReason = "CRASH_NATIVE";
                                    break;
                                case 6:
                                    exitReason = "ANR";
                                    break;
                                case 8:
                                    exitReason = "PERMISSION_CHANGE";
                                    break;
                                case 9:
                                    exitReason = "EXCESSIVE_RESOURCE_USAGE";
                                    break;
                                case 10:
                                    exitReason = "USER_REQUESTED";
                                    break;
                                case 11:
                                    exitReason = "USER_STOPPED";
                                    break;
                                case 12:
                                    exitReason = "DEPENDENCY_DIED";
                                    break;
                                case 13:
                                    exitReason = "OTHER";
                                    break;
                                default:
                                    exitReason = "UNKNOWN_" + applicationExitInfo.getReason();
                            }

                            // Persist so next launch's classification doesn't re-report
                            prefs.edit()
                                    .putLong("last_reported_exit_ts", applicationExitInfo.getTimestamp())
                                    .putString("last_exit_reason", exitReason)
                                    .putLong("last_exit_ts", applicationExitInfo.getTimestamp())
                                    // Clear the activity flags now that they have been read
                                    .putBoolean("recording_active", false)
                                    .remove("recording_id")
                                    .remove("recording_task_id")
                                    .putBoolean("upload_active", false)
                                    .remove("upload_recording_id")
                                    .apply();

                            // Always log the exit event for breadcrumbs
                            String importanceStr = String.valueOf(applicationExitInfo.getImportance());
                            LogField[] fields = new LogField[]{new LogField("reason", exitReason), new LogField("wasRecording", String.valueOf(wasRecording)), new LogField("wasUploading", String.valueOf(wasUploading))};
                            LoggerHolder.logger.breadcrumb("lifecycle", "previousExit", LogFieldsKt.mapOf(fields));

                            // Signal, low-memory and excessive-resource kills during a recording
                            // or upload are reported as issues.
                            boolean isSystemDominantKill = (reason == 2 || reason == 3 || reason == 9)
                                    && (wasRecording || wasUploading);

                            Map processExitFields = AccountProvider.exitAttributes(
                                    exitReason,
                                    applicationExitInfo.getImportance(),
                                    wasRecording,
                                    wasUploading,
                                    isSystemDominantKill
                            );
                            ErrorReporter logger = LoggerHolder.logger;
                            logger.event("process.exit", processExitFields);

                            if (isSystemDominantKill) {
                                // Name the activity that was in flight.
                                String activity = "backgrounded";
                                // When both flags are set, recording wins the label.
                                if (wasRecording) {
                                    activity = "recording";
                                }
                                else if (wasUploading) {
                                    activity = "uploading";
                                }

                                EventPayload attrs = LogFieldsKt.mapBuilder();
                                attrs.put("exit.reason", exitReason);
                                attrs.put("exit.importance", importanceStr);
                                attrs.put("exit.wasRecording", String.valueOf(wasRecording));
                                attrs.put("exit.wasUploading", String.valueOf(wasUploading));
                                if (recordingId != null) {
                                    attrs.put("exit.recordingId", recordingId);
                                }
                                if (recordingTaskId != null) {
                                    attrs.put("exit.taskId", recordingTaskId);
                                }
                                if (uploadingRecordingId != null) {
                                    attrs.put("exit.uploadingRecordingId", uploadingRecordingId);
                                }
                                String description = applicationExitInfo.getDescription();
                                if (description != null) {
                                    // The description is cut to 120 characters before it goes into
                                    // the attributes.
                                    attrs.put("exit.description", TextUtils2.take(120, description));
                                }

                                EventPayload finalAttrs = LogFieldsKt.build(attrs);

                                String location = "Process killed while "
                                        + activity + ": " + exitReason;
                                // The exception is never thrown; it only carries the message that
                                // is reported together with the attributes and tags.
                                IllegalStateException event = new IllegalStateException(location);
                                String[] tags = new String[]{
                                        "previous-process-exit",
                                        activity,
                                        exitReason,
                                };
                                logger.report(event, finalAttrs, SurfaceListKt.listOf(tags));
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
                // Exit diagnostics are best-effort.
            }
        }

        // Start the orphan recording sweep in the background.
        Context applicationContext2 = getApplicationContext();
        // The sweep is launched on the scanner's own scope, so onCreate does not wait for it to
        // finish.
        AbstractMetadataList.launch(OrphanRecordingScanner.INSTANCE.getScope(), null, null, new SweepTask(applicationContext2, null, 0), 3);
        // Once this is cleared, an idle phase in onTrimMemory is labeled Idle rather than Launch.
        MemoryPressure.launching = false;
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // All other trim levels are ignored.
        if (level == TRIM_MEMORY_RUNNING_LOW || level == TRIM_MEMORY_RUNNING_CRITICAL) {
            Priority priority;
            synchronized (MemoryPressure.lock) {
                priority = MemoryPressure.level;
            }
            SessionPhase phase;
            // The phase comes from the ordinal of the current priority; ordinal 0 is split
            // further, with active uploads checked before the launching flag.
            switch (priority.ordinal()) {
                case 0:
                    if (MemoryPressure.activeUploads.get() > 0) {
                        phase = SessionPhase.Uploading;
                    } else if (MemoryPressure.launching) {
                        phase = SessionPhase.Launch;
                    } else {
                        phase = SessionPhase.Idle;
                    }
                    break;
                case 1:
                    phase = SessionPhase.Capturing;
                    break;
                case 2:
                    phase = SessionPhase.Paused;
                    break;
                case 3:
                    phase = SessionPhase.Finalizing;
                    break;
                default:
                    ErrorHelper.noMatch();
                    return;
            }

            // Publish at most once per 30 s for each phase.
            long currentRss = ((Number) MemoryPressure.residentSetSizeReader.read()).longValue();
            boolean shouldPublish;
            synchronized (MemoryPressure.lock) {
                Long prior = (Long) MemoryPressure.registry.get(phase);
                // Skips only when the new reading is above the phase's last stored one by less
                // than 30000 after dividing by 1000000, e.g. prior 10_000_000_000 and current
                // 20_000_000_000 give 10000, so nothing is published; an equal or lower reading
                // always publishes and replaces the stored value.
                if (prior != null && currentRss > prior && (currentRss - prior) / 1000000L < 30000L) {
                    shouldPublish = false;
                } else {
                    // The stored value changes only when a warning is published, so skipped calls
                    // are measured against the last published reading.
                    MemoryPressure.registry.put(phase, currentRss);
                    shouldPublish = true;
                }
            }
            if (shouldPublish) {
                PerfStage stage = PerfStage.MemoryWarning;

                LogField memPeakField = new LogField("perf.mem_peak", MemoryPressure.getMemoryBucket());
                LogField phaseField = new LogField("perf.phase", phase.label);

                Long captureStart;
                synchronized (MemoryPressure.lock) {
                    captureStart = MemoryPressure.residentSetSizeBytes;
                }
                String durationBucket;

                // With no start value recorded the bucket is "none"; otherwise the difference is
                // divided by 1e9, so 600_000_000_000 gives 600 and "5-15m", and a negative
                // difference counts as "<5m".
                if (captureStart != null) {
                    long deltaNs = ((Number) MemoryPressure.residentSetSizeReader.read()).longValue() - captureStart;
                    if (deltaNs < 0) {
                        durationBucket = "<5m";
                    } else {
                        double deltaSeconds = deltaNs / 1000000000.0;
                        if (deltaSeconds < 0.0) {
                            durationBucket = "none";
                        } else if (deltaSeconds < 300.0) {
                            durationBucket = "<5m";
                        } else if (deltaSeconds < 900.0) {
                            durationBucket = "5-15m";
                        } else if (deltaSeconds < 1800.0) {
                            durationBucket = "15-30m";
                        } else {
                            durationBucket = ">=30m";
                        }
                    }
                } else {
                    durationBucket = "none";
                }

                LogField durationField = new LogField("perf.duration_bucket", durationBucket);
                LogField handDetectField = new LogField("perf.hand_detect",
                        MemoryPressure.monitoringEnabled ? "on" : "off");

                // One warning carries four fields: memory bucket, phase label, duration bucket and
                // hand-detect state.
                Perf.record(stage, 0L, true, LogFieldsKt.mapOf(new LogField[]{memPeakField, phaseField, durationField, handDetectField}));
            }
        }
    }
}
