/*
 * One class serves many callback interfaces; each method casts the stored payload and holder to
 * the types it needs. create, call, e and f branch on kind, and the other methods ignore it. The
 * work covers loading and deleting stored events, recording drops, Sentry setup and scope hooks,
 * MediaPipe results with latency metrics, credential sign-in failures and page binding. A caller
 * must pair the constructor arguments with the method that will be invoked, because any mismatch
 * ends in ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Trace;
import android.util.Log;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.dravodor.motionex.MotionExApplication;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.mediapipe.framework.MediaPipeException;
import com.google.mediapipe.framework.Packet;
import com.google.mediapipe.framework.PacketListCallback;

import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.android.core.SentryAndroidOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

// Shared callback; the behaviour of several methods depends on kind.
public final class SwitchingCallback implements EventCallback, ObjectConsumer, ApplyFunction, ValueCallback, VoidCallback, io.sentry.f4, ComponentFactory, ResponseDecoder, EventBinder, io.sentry.n4, PacketListCallback, FailureListener, io.sentry.c4, io.sentry.android.core.n1, io.sentry.a4 {

    /**
     * The switches match only 0, 6, 12, 14, 15 and 16; any other kind, including 8, takes each
     * default branch.
     */
    public final int kind;
    public final Object payload;
    public final Object holder;

    /**
     * Runs only when action.key is non-null. It resolves a value for the action's source and that
     * key, wraps it with the scope's dispatcher and the tag 11, and stores it in the page slot
     * chosen by scope.type.
     */
    @Override
    public void accept2(Object o) {
        PageResponse page = (PageResponse) o;
        Action action = (Action)payload;
        final RequestScope scope = (RequestScope)holder;
        final EventKey event = action.key;
        if (event != null) {
            final Dispatcher dispatcher = scope.dispatcher;
            // The value is resolved before the type switch, so resolve runs even when the type
            // matches no slot.
            final Holder update = new Holder(dispatcher, 11, page.resolver.resolve(action.source, event));
            // types 0 and 2 share the primary slot
            switch (scope.type) {
                case 0:
                case 2:
                    page.primaryUpdate = update;
                    return;
                case 1:
                    page.secondaryUpdate = update;
                    return;
                case 3:
                    page.tertiaryUpdate = update;
                    return;
                // Types other than 0 to 3 drop the update and leave the page unchanged.
                default:
            }
        }
    }

    /**
     * Hands the stored pair's two halves and the scope to the consumer passed in.
     */
    @Override
    public void accept(Object o) {
        Pair2 pair = (Pair2)payload;
        RequestScope scope = (RequestScope)holder;
        ((PageConsumer)o).consume(pair.first, pair.second, scope);
    }

    /**
     * First loads up to loadBatchSize events for the query's own priority, then tops up from the
     * other priorities in Priority.values() order. With a size of 100 and 60 first-round events,
     * the next priority is asked for 40; once the total reaches 100, the loop stops.
     */
    @Override
    public Object apply(Object o) {
        EventStore store = (EventStore)payload;
        EventQuery query = (EventQuery)holder;
        SQLiteDatabase database = (SQLiteDatabase) o;
        StoreConfig config = store.config;
        ArrayList list = store.loadEvents(database, query, config.loadBatchSize);
        for (Priority priority : Priority.values()) {
            if (priority != query.priority) {
                int remaining = config.loadBatchSize - list.size();
                if (remaining <= 0) {
                    break;
                }
                EventQueryBuilder queryBuilder = EventQuery.builder();
                queryBuilder.setName(query.name);
                if (priority == null) {
                    io.sentry.l.j("Null priority");
                    return null;
                }
                queryBuilder.priority = priority;
                queryBuilder.extras = query.extras;
                list.addAll(store.loadEvents(database, queryBuilder.build(), remaining));
            }
        }
        HashMap map = new HashMap<>();
        // Builds one IN clause over every loaded id; ids 4 and 7 give "event_id IN (4,7)".
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int i = 0; i < list.size(); i++) {
            builder.append(((PersistedEvent) list.get(i)).id);
            if (i < list.size() - 1) {
                builder.append(',');
            }
        }
        StringBuilder selection = builder.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(),
                null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Metadata rows are grouped into a set per event id, so one query serves the whole
                // batch.
                Set set = (Set) map.get(eventId);
                if (set == null) {
                    set = new HashSet<>();
                    map.put(eventId, set);
                }
                set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // The cursor is closed in finally, so it is released even if reading a row throws.
            cursor.close();
        }
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            PersistedEvent persisted = (PersistedEvent) iterator.next();
            long id = persisted.id;
            // Events with no metadata rows are kept as loaded.
            if (!map.containsKey(id)) {
                continue;
            }
            EventBuilder eventBuilder = persisted.event.toBuilder();
            for (MetadataEntry entry : (Set<MetadataEntry>) map.get(id)) {
                eventBuilder.addMetadata(entry.name, entry.value);
            }
            EventQuery eventQuery = persisted.query;
            EventData data = eventBuilder.build();
            // Replaces the element in place with the same id and query, so list order and size do
            // not change.
            iterator.set(new PersistedEvent(id, eventQuery, data));
        }
        return list;
    }

    /**
     * Kind 0 runs the factory of the TraceSection held in holder inside an Android trace section
     * named by payload. Other kinds build a DeviceInfo named by payload, with a value read from
     * the context.
     */
    @Override
    public Object create(ContextHolder container) {
        switch (kind) {
            case 0:
                try {
                    Trace.beginSection((String)payload);
                    return ((TraceSection)holder).factory.create(container);
                } finally {
                    // endSection sits in finally, so the section is closed even when the factory
                    // throws.
                    Trace.endSection();
                }
            default:
                DeviceInfoProvider provider = (DeviceInfoProvider)holder;
                Context context = (Context) container.get(Context.class);
                // Stays empty when the application info, a matching feature or the installer name
                // is unavailable.
                String value = "";
                switch (provider.propertyType) {
                    case 16: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    }
                    case 17: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.minSdkVersion);
                        }
                        break;
                    }
                    // Features are tested in this order and the first hit wins; a device reporting
                    // both television and watch gives "tv".
                    case 18:
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                        }
                        break;
                    // Every other propertyType reports the installer package, passed through
                    // FirebaseCommonRegistrar.a.
                    default: {
                        String installerPackageName = context.getPackageManager()
                                .getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        break;
                    }
                }
                return new DeviceInfo((String)payload, value);
        }
    }

    /**
     * The activity is weakly held; if it was collected, finishing or destroyed, nothing is posted.
     * Otherwise a kind 19 SwitchingRunnable runs on its UI thread.
     */
    @Override
    public void c() {
        io.sentry.android.core.t1 acquisitionTask = (io.sentry.android.core.t1) payload;
        Activity activity = (Activity) ((WeakReference) holder).get();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(new SwitchingRunnable(acquisitionTask, 19, activity));
        }
    }

    /**
     * Both branches return null. Kind 12 deletes the events whose ids the holder iterable yields;
     * other kinds record drops from a map of keys to counts.
     */
    @Override
    public Object call() {
        DeleteTask task = (DeleteTask)payload;
        switch (kind) {
            case 12: {
                Iterable iterable = (Iterable)holder;
                EventStore store = task.store;
                // An empty iterable skips the statement entirely, so no DELETE with an empty id
                // list is compiled.
                if (iterable.iterator().hasNext()) {
                    String statement = "DELETE FROM events WHERE _id in ".concat(EventStore.toInClause(iterable));
                    store.getDatabase().compileStatement(statement).execute();
                }
                return null;
            }
            default:
                // Each map value must be an Integer count and each key a String; every entry is
                // recorded with the INVALID_PAYLOD reason.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) holder).entrySet()) {
                    EventStore metricsStore = task.metricsStore;
                    long count = ((Integer) entry.getValue()).intValue();
                    String key = (String) entry.getKey();
                    metricsStore.recordDrop(count, DropReason.INVALID_PAYLOD, key);
                }
                return null;
        }
    }

    /**
     * Kind 6 passes each map entry to scope.h and, when the list is non-null, the list to scope.k.
     * Kinds 16 and the default each give scope.x a new object built from payload, the scope and
     * holder.
     */
    @Override
    public void e(io.sentry.e1 scope) {
        switch (kind) {
            case 6: {
                Map map = (Map)payload;
                List list = (List)holder;
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    scope.h((String) entry.getKey(), (String) entry.getValue());
                }
                if (list != null) {
                    scope.k(list);
                }
                return;
            }
            case 16:
                scope.x(new io.sentry.android.core.f((ActivityLifecycleIntegration)payload, scope, (io.sentry.q1)holder));
                return;
            default:
                scope.x(new ScopeAction((io.sentry.android.core.internal.gestures.g)payload, scope, (io.sentry.q1)holder, 10));
        }
    }

    /**
     * Compares the given span with an object taken from payload by identity, not equals. Kinds 14
     * and 15 use payload itself, and the default uses payload's n field. On a match it calls r on
     * the holder.
     */
    @Override
    public void f(io.sentry.q1 appStartSpan) {
        switch (kind) {
            case 14:
                if (appStartSpan == ((io.sentry.y6)payload)) {
                    ((io.sentry.e1)holder).r();
                    return;
                }
                return;
            case 15:
                if (appStartSpan == ((io.sentry.q1)payload)) {
                    ((io.sentry.e1)holder).r();
                    return;
                }
                return;
            default:
                if (appStartSpan == ((io.sentry.android.core.internal.gestures.g)payload).n) {
                    ((io.sentry.e1)holder).r();
                    return;
                }
        }
    }

    /**
     * The page must really be a PageResponse; the child callback pairs the token with the entry's
     * state before binding.
     */
    @Override
    public void dispatch(Object o, CallbackToken token) {
        TabsEntry entry = (TabsEntry)payload;
        BindConfig config = (BindConfig)holder;
        PageBody page = (PageBody) o;
        BoundCallback child = new BoundCallback(token, entry.state);
        ((PageResponse) page).bind(config, child);
    }

    /**
     * Runs only while baggage.f is true and sets it false at the end, so a second call on the same
     * baggage does nothing. It fills the trace id, public key, release, environment and org id
     * from the scope and options.
     */
    @Override
    public void h(ContextHolder context) {
        io.sentry.e1 scope = (io.sentry.e1)payload;
        io.sentry.p6 options = (io.sentry.p6)holder;
        io.sentry.c baggage = (io.sentry.c)context.baggage;
        if (baggage.f) {
            ContextHolder senr = scope.I();
            io.sentry.protocol.w replayid = scope.j();
            baggage.d("sentry-trace_id", ((io.sentry.protocol.w) senr.traceId).a());
            baggage.d("sentry-public_key", options.retrieveParsedDsn().b_2);
            baggage.d("sentry-release", options.getRelease());
            baggage.d("sentry-environment", options.getEnvironment());
            // The replay id is added only when it differs from io.sentry.protocol.w.k.
            if (!io.sentry.protocol.w.k.equals(replayid)) {
                baggage.d("sentry-replay_id", replayid.a());
            }
            baggage.d("sentry-org_id", options.getEffectiveOrgId());
            baggage.d("sentry-transaction", (String)null);
            if (baggage.f) {
                baggage.c = null;
            }
            baggage.d("sentry-sampled", (String)null);
            baggage.f = false;
        }
    }

    /**
     * Configures Sentry at startup: the DSN comes from payload and the application context from
     * holder. Tracing, profiling and interaction tracking are turned off, while activity lifecycle
     * breadcrumbs and logs are turned on.
     */
    @Override
    public void i(SentryAndroidOptions sentryAndroidOptions) {
        Context application = ((MotionExApplication)holder);
        final String dsn = (String)payload;

        sentryAndroidOptions.setDsn(dsn);
        sentryAndroidOptions.setEnvironment("production");
        sentryAndroidOptions.setRelease("motionex-android@1.6.2+658");
        sentryAndroidOptions.setSendDefaultPii(false);
        sentryAndroidOptions.setAttachStacktrace(true);
        sentryAndroidOptions.setTag("build_channel", "sideload");
        Object installingPackageName;
        try {
            PackageManager packageManager = application.getPackageManager();
            // From API 30 the install source info is used; older versions use
            // getInstallerPackageName.
            if (Build.VERSION.SDK_INT >= 30) {
                installingPackageName = packageManager.getInstallSourceInfo(application.getPackageName())
                        .getInstallingPackageName();
            } else {
                installingPackageName = packageManager.getInstallerPackageName(application.getPackageName());
            }
        } catch (Throwable e) {
            // Any throwable is kept as a Failure, which the next line maps to null and the tag
            // then reports as "unknown".
            installingPackageName = new Failure(e);
        }
        String installer = (String) (installingPackageName instanceof Failure ? null : installingPackageName);
        sentryAndroidOptions.setTag("installer_package", installer == null ? "unknown" : installer);
        sentryAndroidOptions.setTracesSampleRate(0.0);
        sentryAndroidOptions.setEnablePerformanceV2(false);
        sentryAndroidOptions.setEnableAutoActivityLifecycleTracing(false);
        sentryAndroidOptions.setEnableUserInteractionTracing(false);
        sentryAndroidOptions.setEnableAppStartProfiling(false);
        sentryAndroidOptions.setEnableActivityLifecycleBreadcrumbs(true);
        sentryAndroidOptions.setEnableUserInteractionBreadcrumbs(false);
        sentryAndroidOptions.setBeforeSend(new ProtoRuntime(17));
        sentryAndroidOptions.getLogs().a = true;
    }

    /**
     * An ApiError whose status code is in InterruptCodes.values maps to GET_INTERRUPTED; anything
     * else maps to GET_NO_CREDENTIALS.
     */
    @Override
    public void onSignInFailure(Exception e) {
        SignInController getSignInIntentTask = (SignInController)payload;
        CancellationSignal cancellationSignal = (CancellationSignal) holder;

        String errorType = e instanceof ApiError && InterruptCodes.values
                .contains(((ApiError) e).status.code)
                ? "GET_INTERRUPTED"
                : "GET_NO_CREDENTIALS";

        String errorMessage = "During begin sign in, failure response from one tap: " + e.getMessage();

        // GET_INTERRUPTED yields a GeneralCredentialError built with 0, and GET_NO_CREDENTIALS
        // yields a NoCredentialError.
        CredentialError exception =  switch (errorType) {
            case "GET_NO_CREDENTIALS" -> new NoCredentialError(errorMessage);
            case "GET_CANCELED_TAG" -> new CancelledCredentialError(errorMessage);
            case "GET_INTERRUPTED" -> new GeneralCredentialError(errorMessage, 0);
            default -> new GeneralCredentialError(errorMessage, 1);
        };

        CredentialProviderPlayServicesImpl.Companion.getClass();
        // A cancelled request gets no callback, even though the error was already built.
        if (CancellationUtil.isCancelled(cancellationSignal)) {
            return;
        }
        // The error is delivered on the controller's own executor.
        getSignInIntentTask.getExecutor().execute(
                new ErrorDispatch(getSignInIntentTask, exception, 0));

    }

    /**
     * The list must be non-empty, since get(0) is also called outside the catch. A conversion
     * failure is kept in output.error instead of being thrown.
     */
    @Override
    public void process(List list) {
        TaskOutput output = (TaskOutput)payload;
        MetricsReporter gostLatencyTracker = (MetricsReporter)holder;
        try {
            output.result = ((ResultConverter) output.converter).convert(list);
            output.timestamp = ((Packet) list.get(0)).b();
        } catch (MediaPipeException e) {
            output.error = e;
            Log.e("OutputHandler", "Error occurs when getting MediaPipe task result. " + e);
        }
        long timestamp = ((Packet) list.get(0)).b();
        // Only timestamps that were recorded as pending count; a timestamp sent at 1000 ms and
        // finishing at 1250 ms gives a latency of 250.
        if (gostLatencyTracker.pendingTimestamps.containsKey(timestamp)) {
            long latency = System.currentTimeMillis() - (Long) gostLatencyTracker.pendingTimestamps.remove(timestamp);
            gostLatencyTracker.completedCount.incrementAndGet();
            // Results slower than 3000 ms still count as completed but are left out of the total
            // and both maxima.
            if (latency > 3000) return;

            gostLatencyTracker.totalLatency.addAndGet(latency);
            gostLatencyTracker.windowMaxLatency.set(Math.max(gostLatencyTracker.windowMaxLatency.get(), latency));
            gostLatencyTracker.maxLatency.set(Math.max(gostLatencyTracker.maxLatency.get(), latency));

            boolean metricsFlag = false;
            MetricsSnapshot newReport = new MetricsSnapshot(0, 0, 0, 0, 0, 0, 0);
            synchronized(gostLatencyTracker) {
                // report at most once every 30 seconds
                if (System.currentTimeMillis() > gostLatencyTracker.lastReportTime + 30000L) {
                    metricsFlag = true;
                    // Pending timestamps older than this one are counted as dropped and cleared;
                    // headMap excludes the current key.
                    gostLatencyTracker.droppedCount.addAndGet(gostLatencyTracker.pendingTimestamps.headMap(timestamp).size());
                    gostLatencyTracker.pendingTimestamps.headMap(timestamp).clear();
                    // The window maximum is read and reset to 0, so each report covers only its
                    // own 30-second window.
                    newReport = new MetricsSnapshot(gostLatencyTracker.invocationCount.get(), gostLatencyTracker.requestCount.get(), gostLatencyTracker.completedCount.get(), gostLatencyTracker.droppedCount.get(), gostLatencyTracker.totalLatency.get(), gostLatencyTracker.windowMaxLatency.getAndSet(0L), System.currentTimeMillis() - gostLatencyTracker.lastReportTime);
                    gostLatencyTracker.lastReportTime = System.currentTimeMillis();
                }
            }

            if (metricsFlag) {
                // Cumulative counters are sent as differences from the previous report; if
                // completed reads 120 now and 100 last time, 20 is sent. The maximum and elapsed
                // time are sent as they are.
                MetricsSnapshot delta =
                        new MetricsSnapshot(
                                newReport.invocations - gostLatencyTracker.lastSnapshot.invocations,
                                newReport.requests - gostLatencyTracker.lastSnapshot.requests,
                                newReport.completed - gostLatencyTracker.lastSnapshot.completed,
                                newReport.dropped - gostLatencyTracker.lastSnapshot.dropped,
                                newReport.totalLatency - gostLatencyTracker.lastSnapshot.totalLatency,
                                newReport.maxLatency,
                                newReport.elapsed);

                LogEventBuilder builder = (LogEventBuilder) LogEvent.DEFAULT_INSTANCE.createBuilder();
                builder.setSource(gostLatencyTracker.source);
                builder.setEventName(EventName.EVENT_INVOCATONS);
                gostLatencyTracker.recordSnapshot(delta);
                builder.copyOnWrite();
                ((LogEvent) builder.instance).getClass();
                gostLatencyTracker.report((LogEvent) builder.build());
                // Saving the new snapshot makes it the baseline for the next report's differences.
                gostLatencyTracker.lastSnapshot = newReport;
            }
        }
    }

    @Override
    public void handleIntent(PendingTask task) {
        ((FirebaseMessagingService) payload).a((Intent) holder);
    }

    /**
     * The key is removed while holding the Holder's lock, so other code touching the same map must
     * lock that Holder too. The task is returned as it was.
     */
    @Override
    public Object decode(PendingTask task) {
        Holder holder1 = (Holder)holder;
        String key = (String)payload;
            synchronized (holder1) {
                ((SimpleMap)holder1.value).remove(key);
            }
            return task;
    }

    /**
     * Fixes kind 8 with the URL string as payload.
     */
    public SwitchingCallback(Holder holder, String url) {
        kind = 8;
        this.holder = holder;
        payload = url;
    }

    /**
     * General form; the kind chosen must match the branch that will be taken for the given payload
     * and holder types.
     */
    public SwitchingCallback(Object payload, int kind, Object holder) {
        this.kind = kind;
        this.payload = payload;
        this.holder = holder;
    }
}
