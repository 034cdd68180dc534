/*
 * Tracks uploads per recording in activeUploads, runs each as a coroutine on a main-dispatched
 * scope, and keeps one foreground notification whose progress aggregates every entry. Each start
 * intent is parsed into an UploadState. If the service could not be promoted or no UploadDeps are
 * available, the request is queued through UploadCoordinator instead. A default-network callback,
 * registered once, seeds networkState. handleNetworkChanges then decides for each upload whether
 * to continue, wait, or hand off to queued work after 5000 ms without the required network.
 * removeUpload releases the WakeLockHelper claim, and stopIfIdle ends the service once the map is
 * empty.
 */
package com.dravodor.motionex.upload;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import unnamed.AbstractMetadataList;
import unnamed.ActiveUpload;
import unnamed.AppScope;
import unnamed.CollectionUtils;
import unnamed.Determinate;
import unnamed.HandoffState;
import unnamed.Indeterminate;
import unnamed.LogField;
import unnamed.LogFieldsKt;
import unnamed.NetworkHandoffJob;
import unnamed.NetworkState;
import unnamed.ProbeAction;
import unnamed.ProgressState;
import unnamed.RecordingStateReducer;
import unnamed.ResultFailure;
import unnamed.ServiceStateReducer;
import unnamed.SurfaceListKt;
import unnamed.Telemetry;
import unnamed.UnitValue;
import unnamed.UploadCache;
import unnamed.UploadDeps;
import unnamed.UploadNetworkCallback;
import unnamed.UploadNotifications;
import unnamed.UploadNotifier;
import unnamed.UploadProgress;
import unnamed.UploadState;
import unnamed.UploadTaskEnum;
import unnamed.WakeLockHelper;

/**
 * Foreground service for cloud uploads. Runs the upload pipeline outside the
 * activity and falls back to scheduled background work when the service
 * cannot be promoted, its dependencies are unavailable, or a wifi-only upload
 * loses an unmetered network for too long.
 *
 * <p>The notification is only reposted when the aggregated progress actually
 * changes. The service stops itself once no active uploads remain;
 * {@link #onDestroy} cleans up coroutines and network callbacks.
 */
public final class UploadForegroundService extends Service {

    public static final int DEFAULT_STATE;

    /**
     * Also used by updateNotification, so each update replaces the foreground notification instead
     * of adding a second one.
     */
    private static final int FOREGROUND_ID = 0x4D4F58;

    /**
     * Main-dispatched, so ProbeAction and NetworkHandoffJob coroutines start on the main thread;
     * the whole scope is cancelled in onDestroy.
     */
    public final AppScope scope = new AppScope(
            JobKt.Job((Job) null).plus(Dispatchers.getMain())
    );

    /** Tracked active uploads, keyed by recordingId. */
    public final ConcurrentHashMap<String, ActiveUpload> activeUploads = new ConcurrentHashMap<>();

    /** Latest posted notification progress, compared by equality. */
    public ProgressState lastProgress = null;

    /** Set when the FGS notification has been posted via {@link #startForeground}. */
    public boolean foreground = false;

    /**
     * Stays UNKNOWN until the network snapshot taken right after callback registration succeeds.
     */
    public NetworkState networkState = NetworkState.UNKNOWN;
    /**
     * Most recent start id; stopSelfResult(startId) in stopIfIdle stops only if no newer start has
     * arrived since.
     */
    public int startId = -1;

    /**
     * Watcher launched by handleNetworkChanges while some upload is waiting; cancelled and cleared
     * in releaseNetworkCallback.
     */
    public Job job;
    /**
     * Non-null means a callback is registered; this check keeps registration to one callback at a
     * time.
     */
    public UploadNetworkCallback networkCallback;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        releaseNetworkCallback();
        foreground = false;
        // Iterates a copied list because removeUpload removes entries from the map during the
        // loop.
        for (ActiveUpload upload : (List<ActiveUpload>) CollectionUtils.toList(activeUploads.values())) {
            removeUpload(upload);
        }
        // Cancelling the scope cancels every upload job and the network watcher launched in it.
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Recorded before any early return, so each stopIfIdle call in this method refers to the
        // current start.
        this.startId = startId;

        // Uploads are not run in this service on API 34 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Telemetry.logger.reportError(
                    new IllegalStateException("upload FGS started on API " + Build.VERSION.SDK_INT),
                    LogFieldsKt.toMap(
                            new LogField("flow", "upload"),
                            new LogField("stage", "uploadFgs.apiGuard")),
                    null);
            // Plain stopSelf() stops the service regardless of any newer start ids.
            stopSelf();
            return Service.START_NOT_STICKY;
        }

        UploadNotifications.INSTANCE.ensureChannel(this);
        // Short-circuits, so startForeground is attempted only while the service is not yet
        // foreground.
        boolean foregroundReady = foreground || runCatching(this);

        // Parsing comes after the promotion attempt, so a start with bad extras may briefly post
        // the notification; stopIfIdle removes it when nothing is tracked.
        UploadState state = parseUploadState(intent);
        if (state == null) {
            Telemetry.logger.log("upload", "uploadFgs.bad_extras", Collections.emptyMap());
            stopIfIdle();
            return Service.START_NOT_STICKY;
        }

        boolean wifiOnly = false;
        if (intent != null) {
            wifiOnly = intent.getBooleanExtra("wifiOnly", false);
        }

        String id = state.getRecordingId();
        // Without foreground status the upload is not run here; it is queued as background work
        // with the same wifiOnly setting.
        if (!foregroundReady) {
            Telemetry.logger.log("upload", "uploadFgs.not_promoted",
                    Collections.singletonMap("recordingId", id));
            scheduleFallback(state, wifiOnly);
            stopIfIdle();
            return Service.START_NOT_STICKY;
        }

        // Dedupe against an upload already tracked for this recording.
        ActiveUpload existing = activeUploads.get(id);
        // An existing entry whose id still has an active WakeLockHelper claim counts as a
        // duplicate start; otherwise the entry is treated as stale and removed before this start
        // replaces it.
        if (existing != null) {
            if (WakeLockHelper.INSTANCE.getActive().containsKey(id)) {
                Telemetry.logger.log("upload", "uploadFgs.duplicate_start",
                        Collections.singletonMap("recordingId", id));
                stopIfIdle();
                return Service.START_REDELIVER_INTENT;
            }
            Telemetry.logger.log("upload", "uploadFgs.restart_over_cancelled",
                    Collections.singletonMap("recordingId", id));
            removeUpload(existing);
        }

        // Read from a shared holder; when it is empty, the request is queued and the method falls
        // through to stopIfIdle.
        UploadDeps deps = UploadDeps.Companion.getCurrent().get();
        if (deps == null) {
            Telemetry.logger.log("upload", "uploadFgs.deps_unavailable",
                    Collections.singletonMap("recordingId", id));
            scheduleFallback(state, wifiOnly);
        } else {
            // Created empty because the cancel callback given to acquire must reach a job that is
            // launched only later; filled in once the ProbeAction job exists.
            AtomicReference jobRef = new AtomicReference<>(null);
            // The callback cancels whatever job jobRef holds; if it runs before the job is set, it
            // does nothing.
            UploadNotifier notifier = WakeLockHelper.INSTANCE.acquire(id, () -> {
                Job running = (Job) jobRef.get();
                if (running != null) running.cancel(null);
                return Unit.INSTANCE;
            });
            // A null notifier means no claim was granted for this id, so nothing is tracked and
            // the upload is neither run nor queued.
            if (notifier == null) {
                Telemetry.logger.log("upload", "uploadFgs.already_active",
                        Collections.singletonMap("recordingId", id));
            } else {
                ActiveUpload entry = new ActiveUpload(state, wifiOnly, notifier, new HandoffState(wifiOnly), jobRef);
                activeUploads.put(id, entry);

                Context appContext = UploadNotifier.getAppContext();
                if (appContext != null) {
                    UploadNotifier.update(appContext, (Function1) new RecordingStateReducer(id, 5));
                }

                if (networkCallback == null) {
                    ConnectivityManager cm = getSystemService(ConnectivityManager.class);
                    if (cm != null) {
                        UploadNetworkCallback cb = new UploadNetworkCallback(0, this);
                        try {
                            // Registration happens first, then the current active network is read
                            // directly, so networkState has a value before handleNetworkChanges
                            // runs below.
                            cm.registerDefaultNetworkCallback(cb);
                            networkCallback = cb;
                            Network active;
                            NetworkCapabilities activeCaps;
                            ConnectivityManager mgr = getSystemService(ConnectivityManager.class);
                            // False when the manager, the active network or its capabilities are
                            // missing; otherwise true only if capability 12 is present.
                            boolean defaultUp = mgr != null
                                    && (active = mgr.getActiveNetwork()) != null
                                    && (activeCaps = mgr.getNetworkCapabilities(active)) != null
                                    && activeCaps.hasCapability(12);
                            ConnectivityManager wifiMgr = getSystemService(ConnectivityManager.class);
                            Network wifiActive = wifiMgr != null
                                    ? wifiMgr.getActiveNetwork()
                                    : null;
                            boolean wifiUp = false;
                            if (wifiMgr != null && wifiActive != null) {
                                NetworkCapabilities caps = wifiMgr.getNetworkCapabilities(wifiActive);
                                if (caps != null) {
                                    // Stays false unless the active network's capabilities include
                                    // capability 11.
                                    wifiUp = caps.hasCapability(11);
                                }
                            }
                            networkState = new NetworkState(defaultUp, wifiUp);
                        } catch (Throwable ignored) {
                            // Registration failed; the network state stays unchanged.
                        }
                    }
                }

                Job started = AbstractMetadataList.launch(
                        scope,
                        null, null,
                        new ProbeAction(deps, id, state, this, entry, null),
                        3
                );
                // From here on, the acquire callback and the handoff path can cancel this job
                // through jobRef.
                jobRef.set(started);

                updateNotification();
                // Evaluated right away, so an upload that starts without its required network
                // begins its 5000 ms wait now.
                handleNetworkChanges();
            }
        }

        // A no-op when an entry was just added; when nothing ended up tracked, this ends the
        // service. START_REDELIVER_INTENT has the system redeliver the intent if the process is
        // killed.
        stopIfIdle();
        return Service.START_REDELIVER_INTENT;
    }

    // ── Notification ───────────────────────────────────────────────────────

    private static boolean runCatching(UploadForegroundService svc) {
        // The foreground flag and lastProgress are set only when startForeground succeeds; on
        // failure the error is reported and false is returned.
        Object result;
        try {
            Indeterminate initial = Indeterminate.INSTANCE;
            svc.startForeground(FOREGROUND_ID, UploadNotifications.INSTANCE.build(svc, FOREGROUND_ID, initial));
            svc.foreground = true;
            // Matches the Indeterminate notification just posted, so updateNotification skips
            // reposting identical progress.
            svc.lastProgress = initial;
            result = UnitValue.INSTANCE;
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }
        Throwable failure = result instanceof ResultFailure ? ((ResultFailure) result).j : null;
        if (failure != null) {
            Telemetry.logger.reportError(
                    failure,
                    LogFieldsKt.toMap(
                            new LogField("flow", "upload"),
                            new LogField("stage", "uploadFgs.startForeground")),
                    null);
        }
        return svc.foreground;
    }

    public final void updateNotification() {
        // No notification is posted before the service has been promoted.
        if (!foreground) return;
        Iterable<ActiveUpload> uploads = activeUploads.values();
        List<UploadProgress> items = new ArrayList<>(SurfaceListKt.collectionSize(uploads, 10));
        for (ActiveUpload a : uploads) items.add(a.progress);

        int totalCompleted = 0, totalCount = 0;
        long totalBytes = 0, totalFile = 0;
        for (UploadProgress p : items) {
            totalCompleted += p.completed;
        }
        for (UploadProgress p : items) {
            totalCount += p.total;
        }
        for (UploadProgress p : items) {
            totalBytes += p.bytesSent;
        }
        for (UploadProgress p : items) {
            totalFile += p.bytesTotal;
        }

        // Bytes take priority, then item counts, then indeterminate. Example: uploads at 50/100
        // and 25/100 bytes give 75/200 = 0.375; with no byte totals and counts 1/4 it gives 0.25;
        // all zeros give Indeterminate.
        ProgressState next = totalFile > 0
                ? new Determinate((float) totalBytes / totalFile)
                : (totalCount > 0
                ? new Determinate((float) totalCompleted / totalCount)
                : Indeterminate.INSTANCE);

        // lastProgress changes only after a successful notify, so a failed post is retried on the
        // next call even if progress is unchanged.
        if (Intrinsics.areEqual(lastProgress, next)) return;
        NotificationManager nm = getSystemService(NotificationManager.class);
        if (nm == null) return;
        try {
            nm.notify(FOREGROUND_ID, UploadNotifications.INSTANCE.build(this, FOREGROUND_ID, next));
            lastProgress = next;
        } catch (Throwable ignored) {
            // Posting is best-effort; a failed update is dropped.
        }
    }

    // ── State mutations ────────────────────────────────────────────────────

    public final void removeUpload(ActiveUpload upload) {
        // The two-argument remove succeeds only if this exact entry is still mapped, so a stale
        // reference can't remove a newer entry for the same recording, and repeated calls release
        // the claim only once.
        if (activeUploads.remove(upload.state.getRecordingId(), upload)) {
            WakeLockHelper.INSTANCE.release(upload.notifier);
            // Once no WakeLockHelper claims remain, a ServiceStateReducer update goes to the
            // shared notifier state.
            if (WakeLockHelper.INSTANCE.getClaims().isEmpty()) {
                Context appContext = UploadNotifier.getAppContext();
                if (appContext != null) {
                    UploadNotifier.update(appContext, (Function1) new ServiceStateReducer(4));
                }
            }
            // An empty map skips the update; teardown is left to stopIfIdle.
            if (!activeUploads.isEmpty()) {
                updateNotification();
            }
        }
    }

    public final void stopIfIdle() {
        // stopSelfResult returns false when a newer start id has arrived, and the service then
        // keeps its callback and notification.
        if (!activeUploads.isEmpty() || !stopSelfResult(startId)) return;
        releaseNetworkCallback();
        try {
            // STOP_FOREGROUND_REMOVE also removes the notification.
            stopForeground(STOP_FOREGROUND_REMOVE);
        } catch (Throwable ignored) {
            // Ignored; the service is stopping anyway.
        }
        foreground = false;
        // Cleared so a later promotion and update start from a fresh comparison.
        lastProgress = null;
    }

    public final void releaseNetworkCallback() {
        UploadNetworkCallback cb = networkCallback;
        if (cb == null) return;
        // Cleared before unregistering, so handleNetworkChanges and onStartCommand see no callback
        // even if unregistering throws.
        networkCallback = null;
        Job watcher = job;
        if (watcher != null) {
            watcher.cancel(null);
        }
        job = null;
        try {
            ConnectivityManager cm = getSystemService(ConnectivityManager.class);
            if (cm != null) cm.unregisterNetworkCallback(cb);
        } catch (Throwable ignored) {
            // Already unregistered or torn down.
        }
    }

    // ── Network change handling ────────────────────────────────────────────

    public final void handleNetworkChanges() {
        // Handoff decisions are made only while a network callback is registered.
        if (networkCallback == null) return;
        long now = SystemClock.elapsedRealtime();
        boolean anyPending = false;
        // Iterates a copied list because the HandOff branch removes entries.
        for (ActiveUpload upload : (List<ActiveUpload>) CollectionUtils.toList(activeUploads.values())) {
            HandoffState handoff = upload.handoff;
            UploadState state = upload.state;
            NetworkState net = networkState;

            UploadTaskEnum action;
            boolean pending = handoff.wifiOnly;
            // An upload has to wait when the default network lacks its capability, or when it is
            // wifi-only and activeCapable is false. Example: the first check at 1000 ms sets
            // waitSince=1000 and returns Waiting; a check at 6200 ms gives 5200 ≥ 5000 and returns
            // HandOff.
            if (!net.defaultCapable || (pending && !net.activeCapable)) {
                Long waited = (Long) handoff.waitSince;
                long since = waited != null ? waited : now;
                if (waited == null) {
                    handoff.waitSince = Long.valueOf(since);
                }
                action = (now - since) >= 5000
                        ? UploadTaskEnum.HandOff
                        : UploadTaskEnum.Waiting;
            } else {
                // Once the network is adequate, the timer resets, so a later loss waits the full
                // 5000 ms again.
                handoff.waitSince = null;
                action = UploadTaskEnum.Continue;
            }

            switch (action.ordinal()) {
                case 0: // Continue
                    break;
                case 1: // Waiting
                    anyPending = true;
                    break;
                case 2: // HandOff: the required network has been missing for 5s+
                    String id = state.getRecordingId();
                    Telemetry.logger.log(
                            "upload",
                            "uploadFgs.network_handoff",
                            LogFieldsKt.toMap(
                                    new LogField("recordingId", id),
                                    new LogField("wifiOnly", String.valueOf(upload.wifiOnly))));
                    // Published as Queued so observers see the pending background retry.
                    UploadCache.INSTANCE.publish(id, com.dravodor.motionex.upload.UploadState.Queued.INSTANCE);
                    removeUpload(upload);
                    // Queued with the upload's own wifiOnly flag, after the entry has left the map
                    // and before its running job is cancelled.
                    scheduleFallback(state, upload.wifiOnly);
                    Job inFlight = (Job) upload.jobRef.get();
                    if (inFlight != null) {
                        inFlight.cancel(null);
                    }
                    stopIfIdle();
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        // At most one watcher runs; a new one is launched only when the previous job is missing or
        // no longer active.
        if (anyPending) {
            Job watcher = job;
            boolean alreadyActive = watcher != null && watcher.isActive();
            if (!alreadyActive) {
                job = AbstractMetadataList.launch(scope, null, null, new NetworkHandoffJob(this, null, 11), 3);
            }
        }
    }

    /**
     * Builds a new coordinator and job store under files/MotionEx/UploadJobs on every call;
     * failures are reported to telemetry rather than thrown, so callers continue either way.
     */
    public final void scheduleFallback(UploadState state, boolean wifiOnly) {
        Object result;
        try {
            new UploadCoordinator(this, new UploadJobStore(new File(getFilesDir(), "MotionEx/UploadJobs"))).enqueue(
                    new UploadRequest(state.getRecordingId(), state.getTaskId(), state.getFilePath(), state.getSizeBytes(),
                            state.getDurationSeconds(), state.getChecksum(), state.getCaptureMetadataJson()), wifiOnly);
            result = UnitValue.INSTANCE;
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }
        Throwable err = result instanceof ResultFailure ? ((ResultFailure) result).j : null;
        if (err != null) {
            Telemetry.logger.reportError(
                    err,
                    LogFieldsKt.toMap(
                            new LogField("flow", "upload"),
                            new LogField("stage", "uploadFgs.fallbackSchedule")),
                    null);
        }
    }

    /**
     * Returns null when the intent is missing or any of the four string extras is null or empty;
     * sizeBytes and durationSeconds default to -1, and captureMetadata may be null.
     */
    private static UploadState parseUploadState(Intent intent) {
        if (intent == null) return null;
        String recordingId = intent.getStringExtra("recordingId");
        String taskId = intent.getStringExtra("taskId");
        String filePath = intent.getStringExtra("filePath");
        String checksum = intent.getStringExtra("checksum");
        if (recordingId == null
                || recordingId.length() == 0
                || taskId == null
                || taskId.length() == 0
                || filePath == null
                || filePath.length() == 0
                || checksum == null
                || checksum.length() == 0) {
            return null;
        }
        return new UploadState(
                taskId,
                recordingId,
                filePath,
                intent.getLongExtra("sizeBytes", -1),
                intent.getDoubleExtra("durationSeconds", -1),
                checksum,
                intent.getStringExtra("captureMetadata")
        );
    }
}
