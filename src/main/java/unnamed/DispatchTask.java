/*
 * Runs one of many small, unrelated actions chosen by an integer kind, casting the untyped owner
 * and arg slots to whatever that kind expects. Actions include judging a back camera's
 * characteristics, building a client info report with a device id, HTTP/2 stream and settings
 * handling, kotlinx.serialization enum descriptors and alternative-name tables, and UI steps such
 * as saving preferences, navigating, launching intents and unregistering network callbacks. Kind 5
 * builds its descriptor through kind 13, and kind 7 schedules kind 8 to notify the listener of
 * merged settings. Instances hold only their three final fields.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.Range;
import android.util.Size;

import androidx.activity.result.ActivityResultLauncher;
import androidx.navigation.NavController;

import com.dravodor.motionex.MainActivity;
import com.dravodor.motionex.api.ReportClientInfoRequest;
import com.dravodor.motionex.recording.BackCameraInfo;
import com.dravodor.motionex.recording.Camera2Recorder;
import com.dravodor.motionex.settings.SettingsStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNames;

/**
 * Callers must pair each kind with the owner and arg types its case casts to; a mismatch shows up
 * only when invoke runs, as a ClassCastException.
 */
public final class DispatchTask implements Action {
    /**
     * Selects the case in invoke; any value other than 0 to 27 falls through to the default case.
     */
    public final int kind;
    public final Object arg;
    public final Object owner;

    /**
     * Fits the kinds whose case reads owner as a String, such as 0, 5, 11, 13, 19 and 24.
     */
    public DispatchTask(int kind, Object arg, String owner) {
        this.kind = kind;
        this.arg = arg;
        this.owner = owner;
    }

    /**
     * Used inside invoke for chained kinds, for example (serialName, 13, serializer) in kind 5 and
     * (session, 8, merged) in kind 7.
     */
    public DispatchTask(Object owner, int kind, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    // The first argument is not used.
    public DispatchTask(Object ignored, Object owner, Object arg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String cameraId = (String) this.owner;
                CameraCharacteristics characteristics = (CameraCharacteristics) this.arg;
                int[] capabilities = null;
                // Each characteristics lookup below is wrapped so that a throwing get is treated
                // the same as a missing key.
                try {
                    capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                } catch (Throwable e) {
                }
                // A missing capability list becomes empty, which leaves logicalMultiCamera false
                // and fails the first requirement check.
                if (capabilities == null) {
                    capabilities = new int[0];
                }
                Range<Float> zoomRange = null;
                // The zoom ratio key is read only on API 30 and later; earlier devices report null
                // minZoom and maxZoom.
                if (Build.VERSION.SDK_INT >= 30) {
                    try {
                        zoomRange = characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
                    } catch (Throwable e) {
                    }
                }
                float lensMetric = Camera2Recorder.Companion.equivalentFocalLength(characteristics);
                // 11 is the logical multi-camera capability.
                boolean logicalMultiCamera = false;
                for (int capability : capabilities) {
                    if (capability == 11) {
                        logicalMultiCamera = true;
                        break;
                    }
                }
                Float minZoom = zoomRange != null ? zoomRange.getLower() : null;
                Float maxZoom = zoomRange != null ? zoomRange.getUpper() : null;
                boolean meetsRequirements;
                // Each rule either breaks out with false or falls through to the next, so the
                // first failing rule decides and later lookups are skipped.
                requirements: {
                    // 0 is the backward-compatible capability.
                    if (!ArraysKt.contains(capabilities, 0)) {
                        meetsRequirements = false;
                        break requirements;
                    }
                    int[] afModes = null;
                    try {
                        afModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
                    } catch (Throwable e) {
                    }
                    // Applies only when the autofocus mode list is exactly one entry of 0; then a
                    // minimum focus distance of 8 or more rejects the camera, e.g. 10.0 fails
                    // while 5.0 or an absent value goes on.
                    if (afModes != null && afModes.length == 1 && afModes[0] == 0) {
                        Float minFocusDistance = null;
                        try {
                            minFocusDistance = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
                        } catch (Throwable e) {
                        }
                        if (minFocusDistance != null && minFocusDistance > 0.0F && minFocusDistance >= 8.0F) {
                            meetsRequirements = false;
                            break requirements;
                        }
                    }
                    Rect activeArray = null;
                    try {
                        activeArray = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
                    } catch (Throwable e) {
                    }
                    Long pixelCount = null;
                    // Prefers the active array size and falls back to the full pixel array size;
                    // the long cast keeps the product from overflowing int.
                    if (activeArray != null) {
                        pixelCount = (long) activeArray.width() * activeArray.height();
                    } else {
                        Size pixelArray = null;
                        try {
                            pixelArray = characteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
                        } catch (Throwable e) {
                        }
                        if (pixelArray != null) {
                            pixelCount = (long) pixelArray.getWidth() * pixelArray.getHeight();
                        }
                    }
                    // Needs at least 3,000,000 pixels when a size is known: 4000x3000 gives
                    // 12,000,000 and passes, 1920x1080 gives 2,073,600 and fails; an unknown size
                    // does not reject.
                    if (pixelCount != null && pixelCount < 3000000L) {
                        meetsRequirements = false;
                        break requirements;
                    }
                    StreamConfigurationMap streamMap = null;
                    try {
                        streamMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    } catch (Throwable e) {
                    }
                    // Without a stream map the camera passes; otherwise hasHdOutput must hold for
                    // both the SurfaceTexture and the MediaRecorder output classes.
                    meetsRequirements = streamMap == null
                            || Camera2Recorder.Companion.hasHdOutput(streamMap, SurfaceTexture.class)
                            && Camera2Recorder.Companion.hasHdOutput(streamMap, MediaRecorder.class);
                }
                // Computed whatever meetsRequirements is, from the same possibly empty capability
                // array.
                boolean extraCapable = Camera2Recorder.Companion.isColorCamera(characteristics, capabilities);
                return new BackCameraInfo(cameraId, lensMetric, logicalMultiCamera, minZoom, maxZoom,
                        meetsRequirements, extraCapable);
            case 1:
                // Owner supplies four function slots: the platform id source, the stored id
                // source, an id generator and an id store; arg is the context used for the
                // installer lookup.
                DeviceIdProvider resolver = (DeviceIdProvider) this.owner;
                Context context = (Context) this.arg;
                String rawId = (String) ((Action) resolver.androidIdSource).invoke();
                // Surrounding whitespace is trimmed, so " abc " becomes "abc".
                String deviceId = rawId != null ? TextUtils2.trim(rawId).toString() : null;
                // A null, blank or one fixed known value of the platform id is replaced by the
                // stored id, or, when none exists or it is blank, by a newly generated id that is
                // handed to idStore.
                if (deviceId == null || TextUtils2.isBlank(deviceId) || deviceId.equals("9774d56d682e549c")) {
                    Action storedIdSource = (Action) resolver.storedIdSource;
                    String storedId = (String) storedIdSource.invoke();
                    if (storedId != null) {
                        if (TextUtils2.isBlank(storedId)) {
                            storedId = null;
                        }
                        if (storedId != null) {
                            // A non-blank stored id is used as stored, without the trimming
                            // applied to the platform id.
                            rawId = storedId;
                        } else {
                            rawId = (String) ((Action) resolver.idGenerator).invoke();
                            ((CameraEvent) resolver.idStore).invoke(rawId);
                        }
                        deviceId = rawId;
                    } else {
                        deviceId = (String) ((Action) resolver.idGenerator).invoke();
                        ((CameraEvent) resolver.idStore).invoke(deviceId);
                    }
                }
                Object installingPackageName;
                try {
                    PackageManager packageManager = context.getPackageManager();
                    String packageName = context.getPackageName();
                    // API 30 and later read the installer from install source info, earlier
                    // versions use getInstallerPackageName; any throwable is wrapped in
                    // ResultFailure so the installer ends up null instead of failing the request.
                    installingPackageName = Build.VERSION.SDK_INT >= 30
                            ? packageManager.getInstallSourceInfo(packageName).getInstallingPackageName() : packageManager.getInstallerPackageName(packageName);
                } catch (Throwable th) {
                    installingPackageName = new ResultFailure(th);
                }
                String installer = null;
                if (!(installingPackageName instanceof ResultFailure)) {
                    installer = (String) installingPackageName;
                }
                String modelName = DeviceInfo.modelName();
                String release = Build.VERSION.RELEASE;
                // A null release string is sent as empty; the locale goes as a BCP 47 language tag
                // and the time zone as its ID.
                return new ReportClientInfoRequest(release == null ? "" : release, modelName, deviceId,
                        Locale.getDefault().toLanguageTag(), TimeZone.getDefault().getID(), installer);
            case 2:
                NetworkFetcherFactory fieldKey = (NetworkFetcherFactory) this.owner;
                ClassRef fieldValue = (ClassRef) this.arg;
                // Pairs owner and arg in a LogField and returns what SurfaceListKt.wrap makes of
                // it.
                return SurfaceListKt.wrap(new LogField(fieldKey, fieldValue));
            case 3:
                ((CameraEvent) this.owner).invoke(((ValueRef) this.arg).value);
                return UnitValue.INSTANCE;
            case 4:
                ((CallbackHolder) this.owner).callback = (CameraEvent) this.arg;
                return UnitValue.INSTANCE;
            case 5:
                EnumValuesSerializer serializer = (EnumValuesSerializer) this.arg;
                String serialName = (String) this.owner;
                // Uses the serializer's cached descriptor when present; otherwise builds one
                // through kind 13 with the same serial name and serializer.
                SerialDescriptor descriptor = (SerialDescriptor) serializer.cachedDescriptor;
                if (descriptor == null) {
                    descriptor = (SerialDescriptor) new DispatchTask(serialName, 13, serializer).invoke();
                }
                return descriptor;
            case 6:
                Http2Session session = (Http2Session) this.owner;
                StreamState stream = (StreamState) this.arg;
                try {
                    // An IOException from the listener is logged under the OkHttp tag and the
                    // stream is closed with PROTOCOL_ERROR; a second IOException while closing is
                    // ignored.
                    session.listener.onStream(stream);
                } catch (IOException e) {
                    LogPlatform platform = PlatformHolder.current;
                    Log.i("OkHttp", "Http2Connection.Listener failure for " + session.connectionName, e);
                    try {
                        stream.close(StreamErrorCode.PROTOCOL_ERROR, e);
                    } catch (IOException ignored) {
                    }
                }
                return UnitValue.INSTANCE;
            case 7:
                PeerSettings incoming = (PeerSettings) this.arg;
                ValueRef merged = new ValueRef();
                Http2Session readerSession = (Http2Session) this.owner;
                long delta;
                StreamState[] streamsToUpdate = null;
                // Takes the writer lock before the session lock; other code holding both must take
                // them in the same order to avoid deadlock.
                synchronized (readerSession.writer) {
                    synchronized (readerSession) {
                        PeerSettings previous = readerSession.peerSettings;
                        PeerSettings combined = new PeerSettings();
                        // Ten setting ids, with bit i of setMask marking id i as set. Previous
                        // values are copied first and incoming ones override them, so if previous
                        // sets ids 4 and 7 and incoming sets 7, the result keeps 4 from previous
                        // and takes 7 from incoming.
                        for (int id = 0; id < 10; id++) {
                            if ((1 << id & previous.setMask) != 0) {
                                combined.put(id, previous.values[id]);
                            }
                        }
                        for (int id = 0; id < 10; id++) {
                            if ((1 << id & incoming.setMask) != 0) {
                                combined.put(id, incoming.values[id]);
                            }
                        }
                        merged.value = combined;
                        // Change in the peer's initial window, computed in long; e.g. going from
                        // 65535 to 1048576 gives 983041, which is added to each listed stream's
                        // send window below.
                        delta = (long) combined.windowSize() - previous.windowSize();
                        // Streams are copied into an array under the session lock so their windows
                        // can be adjusted after the locks are released; nothing is copied when the
                        // window did not change or no streams exist.
                        if (delta != 0L && !readerSession.streams.isEmpty()) {
                            streamsToUpdate = (StreamState[]) readerSession.streams.values().toArray(new StreamState[0]);
                        }
                        readerSession.peerSettings = (PeerSettings) merged.value;
                        // The listener is notified through kind 8 on the session task queue rather
                        // than inline, with the ValueRef carrying the merged settings.
                        TaskScheduler.schedule(readerSession.taskQueue, readerSession.connectionName + " onSettings",
                                new DispatchTask(readerSession, 8, merged));
                    }
                    try {
                        // Applied to the writer while its lock is still held; on IOException the
                        // whole session is closed with PROTOCOL_ERROR as both error codes.
                        readerSession.writer.applySettings((PeerSettings) merged.value);
                    } catch (IOException e) {
                        StreamErrorCode errorCode = StreamErrorCode.PROTOCOL_ERROR;
                        readerSession.close(errorCode, errorCode, e);
                    }
                }
                if (streamsToUpdate != null) {
                    for (StreamState updated : streamsToUpdate) {
                        // Each stream is updated under its own lock; only a growing window wakes
                        // threads waiting on that stream, since a shrink frees no room to send.
                        synchronized (updated) {
                            updated.sendWindow += delta;
                            if (delta > 0L) {
                                updated.notifyAll();
                            }
                        }
                    }
                }
                return UnitValue.INSTANCE;
            case 8:
                Http2Session listenerSession = (Http2Session) this.owner;
                ValueRef settingsRef = (ValueRef) this.arg;
                // Runs from the task queue after kind 7 has stored the merged settings on the
                // session.
                listenerSession.listener.onSettings(listenerSession, (PeerSettings) settingsRef.value);
                return UnitValue.INSTANCE;
            case 9:
                SerialDescriptor checkedDescriptor = (SerialDescriptor) this.owner;
                Json format = (Json) this.arg;
                // Maps each alternative name from a @JsonNames annotation to its element index, in
                // insertion order.
                Map<String, Integer> names = new LinkedHashMap<>();
                format.getConfiguration().getNamingStrategy();
                int elementCount = checkedDescriptor.getElementsCount();
                for (int index = 0; index < elementCount; index++) {
                    Iterable annotations = checkedDescriptor.getElementAnnotations(index);
                    ArrayList<Object> alternatives = new ArrayList<>();
                    for (Object annotation : annotations) {
                        if (annotation instanceof JsonNames) {
                            alternatives.add(annotation);
                        }
                    }
                    // singleOrNull yields null when an element has no @JsonNames annotation or
                    // more than one, so such elements add no names.
                    JsonNames alternativeNames = (JsonNames) CollectionsKt.singleOrNull(alternatives);
                    if (alternativeNames != null) {
                        String[] suggested = alternativeNames.names();
                        if (suggested != null) {
                            for (String name : suggested) {
                                String entryKind = Intrinsics.areEqual(checkedDescriptor.getKind(), SerialKind.ENUM.INSTANCE)
                                        ? "enum value" : "property";
                                // A name used twice, by two elements or twice by one, throws and
                                // cites the element that took it first; e.g. elements 0 and 2 both
                                // listing "id" fails at element 2 naming element 0. The label
                                // reads "enum value" for enum descriptors and "property"
                                // otherwise.
                                if (names.containsKey(name)) {
                                    throw new SerializationException("The suggested name '" + name + "' for " + entryKind
                                            + " " + checkedDescriptor.getElementName(index)
                                            + " is already one of the names for " + entryKind + " "
                                            + checkedDescriptor.getElementName(((Number) MapsKt.getValue(names, name)).intValue())
                                            + " in " + checkedDescriptor);
                                }
                                names.put(name, index);
                            }
                        }
                    }
                }
                // Returns Kotlin's shared empty map when no element declared alternative names.
                return names.isEmpty() ? MapsKt.emptyMap() : names;
            case 10:
                SettingsStore settingsStore = (SettingsStore) this.owner;
                MutableState3 onboardingState = (MutableState3) this.arg;
                int initFlag = MainActivity.INITIAL_STATE;
                // apply writes the preference asynchronously; the state is set to true right
                // after, without waiting for the write.
                settingsStore.prefs.edit().putBoolean("settings.hasSeenOnboarding", true).apply();
                onboardingState.setValue(Boolean.TRUE);
                return UnitValue.INSTANCE;
            case 11:
                Context viewContext = (Context) this.arg;
                String url = (String) this.owner;
                try {
                    // Any failure to start the view activity, such as no app handling the URL, is
                    // swallowed and the case still returns Unit.
                    Intent addFlags = new Intent("android.intent.action.VIEW", Uri.parse(url)).addFlags(268435456);
                    viewContext.startActivity(addFlags);
                    return UnitValue.INSTANCE;
                } catch (Throwable ignored) {
                    return UnitValue.INSTANCE;
                }
            case 12:
                MutableState3 helpState = (MutableState3) this.owner;
                NavController navigator = (NavController) this.arg;
                Boolean bool = (Boolean) helpState.getValue();
                // A null state skips navigation; true goes to "help_center" and false to
                // "support".
                if (bool != null) {
                    navigator.navigate(bool.booleanValue() ? "help_center" : "support", null, null);
                }
                return UnitValue.INSTANCE;
            case 13:
                // The enum descriptor is named by owner, and each element's object descriptor by
                // owner plus the constant: owner "Mode" with constants A and B gives elements A
                // and B described as "Mode.A" and "Mode.B".
                return SerialDescriptorsKt.buildSerialDescriptor((String) this.owner, SerialKind.ENUM.INSTANCE, new SerialDescriptor[0],
                        builder -> {
                            // One object element per enum constant, named after it.
                            for (Enum enumValue : (Enum[]) ((EnumValuesSerializer) this.arg).values) {
                                // Elements carry no annotations and are not optional.
                                builder.element(enumValue.name(), SerialDescriptorsKt.buildSerialDescriptor(this.owner + "." + enumValue.name(),
                                        StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], b -> Unit.INSTANCE), Collections.emptyList(), false);
                            }
                            return Unit.INSTANCE;
                        });
            case 14:
                CameraEvent permissionCallback = (CameraEvent) this.owner;
                ActivityResultLauncher permissionLauncher = (ActivityResultLauncher) this.arg;
                // Below API 33 the callback gets true at once, since POST_NOTIFICATIONS is a
                // runtime permission only from API 33; from 33 on the launcher requests it.
                if (Build.VERSION.SDK_INT < 33) {
                    permissionCallback.invoke(Boolean.TRUE);
                } else {
                    permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                }
                return UnitValue.INSTANCE;
            case 15:
                AttachmentTracker tracker = (AttachmentTracker) this.owner;
                CameraEvent decider = (CameraEvent) this.arg;
                tracker.decider = decider;
                // Once the decider is set, any pending result is offered to it: acceptance records
                // its id in lastId and clears pending, rejection leaves it pending.
                AttachmentResult attachmentResult = tracker.pending;
                if (attachmentResult != null) {
                    if (((Boolean) tracker.decider.invoke(attachmentResult)).booleanValue()) {
                        tracker.lastId = attachmentResult.id;
                        tracker.pending = null;
                    } else {
                        tracker.pending = attachmentResult;
                    }
                }
                return UnitValue.INSTANCE;
            case 16:
                ((CameraEvent) this.owner).invoke(this.arg);
                return UnitValue.INSTANCE;
            case 17:
                ((CameraEvent) this.owner).invoke((String) ((MutableState3) this.arg).getValue());
                return UnitValue.INSTANCE;
            case 18:
                SettingsStore resetStore = (SettingsStore) this.owner;
                Action action = (Action) this.arg;
                // Clears the onboarding flag before running the follow-up action.
                resetStore.prefs.edit().putBoolean("settings.hasSeenOnboarding", false).apply();
                action.invoke();
                return UnitValue.INSTANCE;
            case 19:
                String localeTag = (String) this.owner;
                MutableState3 localeState = (MutableState3) this.arg;
                // Updates the locale first, then sets the state to false.
                LocaleProvider.update(localeTag);
                localeState.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
            case 20:
                ActivityResultLauncher settingsLauncher = (ActivityResultLauncher) this.owner;
                Context environment = (Context) this.arg;
                // Opens the unknown-app-sources settings screen for this app's own package through
                // the launcher, so the result returns to the launcher's callback.
                Intent manageSourcesIntent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                        Uri.parse("package:" + environment.getPackageName()));
                settingsLauncher.launch(manageSourcesIntent);
                return UnitValue.INSTANCE;
            case 21:
                ((CameraEvent) this.owner).invoke(((NestedHolder) this.arg).inner.value);
                return UnitValue.INSTANCE;
            case 22:
                ConnectivityManager connectivityManager = (ConnectivityManager) this.owner;
                ConnectivityManager.NetworkCallback networkWatcher = (ConnectivityManager.NetworkCallback) this.arg;
                try {
                    // Unregistering is best-effort and any throwable is ignored; kind 23 does the
                    // same.
                    connectivityManager.unregisterNetworkCallback(networkWatcher);
                } catch (Throwable ignored) {
                }
                return UnitValue.INSTANCE;
            case 23:
                ConnectivityManager monitorConnectivity = (ConnectivityManager) this.owner;
                ConnectivityManager.NetworkCallback networkMonitor = (ConnectivityManager.NetworkCallback) this.arg;
                try {
                    monitorConnectivity.unregisterNetworkCallback(networkMonitor);
                } catch (Throwable ignored) {
                }
                return UnitValue.INSTANCE;
            case 24:
                ((CameraEvent) this.arg).invoke((String) this.owner);
                return UnitValue.INSTANCE;
            case 25:
                ((CameraEvent) this.owner).invoke(((PaymentRecord) this.arg).detail);
                return UnitValue.INSTANCE;
            case 26:
                ((CallbackHost) this.owner).callback = (CameraEvent) this.arg;
                return UnitValue.INSTANCE;
            case 27:
                ((CallbackOwner) this.owner).callback = (CameraEvent) this.arg;
                return UnitValue.INSTANCE;
            default:
                ((ExportJob) this.owner).callback = (CameraEvent) this.arg;
                return UnitValue.INSTANCE;
        }
    }
}
