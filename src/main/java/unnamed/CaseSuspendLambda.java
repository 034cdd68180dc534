/*
 * One suspend-lambda class holds five unrelated coroutine bodies, and kind picks which runs: 0
 * tears down a camera recording, 1 launches two flow collectors for a view controller, 2 finishes
 * navigation entry transitions, 3 executes an HTTP request and decodes its JSON body, and any
 * other value downloads and verifies an update package. Callers build an instance with up to three
 * captured values in first, second and third. The coroutine machinery then calls invoke, which
 * uses create to make a fresh copy bound to the current scope before running invokeSuspend on that
 * copy. For kinds 0, 1 and the default, create stores the scope in subject, while kinds 2 and 3
 * keep a captured object there instead. No body contains a suspension point, so each runs straight
 * through and only checks the incoming result for a failure.
 */
package unnamed;

import com.dravodor.motionex.recording.Camera2Recorder;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.media.MediaRecorder;
import android.os.Build;
import android.view.Surface;

import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;

import com.dravodor.motionex.auth.AuthError;
import com.dravodor.motionex.auth.NetworkFailureReporter;
import com.dravodor.motionex.auth.PersonaAuthService;
import com.dravodor.motionex.api.ApiClientKt;
import com.dravodor.motionex.recording.model.RecordingState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.serialization.DeserializationStrategy;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Suspend lambda class shared by several call sites; {@link #kind} selects which body runs.
 */
public final class CaseSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements SuspendFunction2 {
    /**
     * Drives the switch in invoke, create and invokeSuspend; 0 to 3 have their own cases and every
     * other value, 4 in practice, takes the update-download branch.
     */
    public final int kind;
    /**
     * First captured value, by kind: recorder, view controller, entry map, HTTP request or update
     * downloader.
     */
    public final Object first;
    /**
     * Second captured value, by kind: recording state, first flow, entry-list state, deserializer
     * or update info.
     */
    public final Object second;
    /**
     * Third captured value, by kind: recording id, second flow, navigator, auth stage name or
     * progress callback.
     */
    public final Object third;
    /**
     * Not final because create fills it after construction with the scope for kinds 0, 1 and the
     * default; kinds 2 and 3 set it in their constructors to the transition or the API service.
     */
    public Object subject;

    /**
     * Constructor for kind 3: the service goes in subject, the request in first, the deserializer
     * in second and the stage name in third, the same slots create reads back when copying.
     */
    public CaseSuspendLambda(PersonaAuthService apiClient, Request request, String stage, DeserializationStrategy serializer, Continuation continuation) {
        super(2, continuation);
        kind = 3;
        subject = apiClient;
        first = request;
        third = stage;
        second = serializer;
    }

    /**
     * Entry point for a two-argument call with scope and continuation; each call works on a fresh
     * copy from create, so this instance's captured state is left as it was. Kinds 0 to 2 drop the
     * body's result and return Unit, while kind 3 and the default return what invokeSuspend
     * produced: the decoded object or the verified file.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Unit unit = UnitValue.INSTANCE;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (kind) {
            case 0:
                {
                    ((CaseSuspendLambda) create(scope, continuation)).invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    ((CaseSuspendLambda) create(scope, continuation)).invokeSuspend(unit);
                    return unit;
                }
            case 2:
                {
                    ((CaseSuspendLambda) create(scope, continuation)).invokeSuspend(unit);
                    return unit;
                }
            case 3:
                return ((CaseSuspendLambda) create(scope, continuation)).invokeSuspend(unit);
            default:
                return ((CaseSuspendLambda) create(scope, continuation)).invokeSuspend(unit);
        }
    }

    /**
     * Copies this lambda with the same captured slots for a new continuation. Kinds 0, 1 and the
     * default store value, the scope, in subject, which kind 1 and the default later read; kinds 2
     * and 3 pass their existing subject through the constructor and ignore value.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    CaseSuspendLambda lambda = new CaseSuspendLambda((Camera2Recorder) first, (RecordingState) second, (String) third, continuation, 0);
                    lambda.subject = value;
                    return lambda;
                }
            case 1:
                {
                    CaseSuspendLambda lambda = new CaseSuspendLambda((ViewController) first, (Flow) second, (Flow) third, continuation, 1);
                    lambda.subject = value;
                    return lambda;
                }
            case 2:
                return new CaseSuspendLambda((EntryTransition) this.subject, (Map) first, (State) second, (EntryNavigator) third, continuation);
            case 3:
                return new CaseSuspendLambda((PersonaAuthService) this.subject, (Request) first, (String) third, (DeserializationStrategy) second, continuation);
            default:
                {
                    // Passes 4 explicitly, which lands in the default branch of every switch
                    // again.
                    CaseSuspendLambda lambda = new CaseSuspendLambda((UpdateDownloader) first, (UpdateInfo) second, (ProgressCallback) third, continuation, 4);
                    lambda.subject = value;
                    return lambda;
                }
        }
    }

    /**
     * Runs the body picked by kind. The outer catch rethrows any throwable unchanged through
     * sneakyThrow, so checked I/O and digest exceptions reach the caller without being wrapped.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            int kind = this.kind;
            switch (kind) {
                case 0:
                    {
                        // Emergency teardown of the Camera2 recording pipeline; every step is best effort
                        Unit unit = UnitValue.INSTANCE;
                        // Rethrows at once if the coroutine was resumed with a failure; every
                        // branch does this before its own work.
                        ResultKt.throwOnFailure(result);
                        Camera2Recorder recorder = (Camera2Recorder) this.first;
                        // A paused MediaRecorder is resumed before the stop below, and only while
                        // the recorder is still marked as recording.
                        if (recorder.isRecording && this.second instanceof RecordingState.Paused) {
                            try {
                                MediaRecorder mediaRecorder = recorder.mediaRecorder;
                                if (mediaRecorder != null) {
                                    mediaRecorder.resume();
                                }
                            } catch (Throwable ignored) {}
                        }
                        // Repeating capture is stopped and pending captures are aborted, each in
                        // its own try, so a failure in one doesn't skip the other or the recorder
                        // stop.
                        try {
                            CameraCaptureSession cameraCaptureSession = recorder.captureSession;
                            if (cameraCaptureSession != null) {
                                cameraCaptureSession.stopRepeating();
                            }
                        } catch (Throwable ignored) {}
                        try {
                            CameraCaptureSession cameraCaptureSession2 = recorder.captureSession;
                            if (cameraCaptureSession2 != null) {
                                cameraCaptureSession2.abortCaptures();
                            }
                        } catch (Throwable ignored) {}
                        // stop is attempted only while isRecording; the outcome is Unit on
                        // success, null when no MediaRecorder exists, or a ResultFailure holding
                        // the thrown error.
                        if (recorder.isRecording) {
                            Object stopResult;
                            try {
                                MediaRecorder mediaRecorder2 = recorder.mediaRecorder;
                                if (mediaRecorder2 != null) {
                                    mediaRecorder2.stop();
                                    stopResult = unit;
                                } else {
                                    stopResult = null;
                                }
                            } catch (Throwable th) {
                                stopResult = new ResultFailure(th);
                            }
                            String recordingId = (String) this.third;
                            // Only a failed stop is reported; success or a missing MediaRecorder
                            // logs nothing.
                            Throwable stopError = stopResult instanceof ResultFailure ? ((ResultFailure) stopResult).j : null;
                            if (stopError != null) {
                                // A null recording id becomes an empty string, so both log calls
                                // get a non-null value.
                                String safeRecordingId = recordingId == null ? "" : recordingId;
                                String message = stopError.getMessage();
                                Map details = LogFieldsKt.toMap(
                                        new LogField("recordingId", safeRecordingId),
                                        new LogField("errorClass", stopError.getClass().getSimpleName()),
                                        new LogField("errorMessage", message == null ? "" : message));
                                // A failed stop is sent twice: as a structured log event with the
                                // error's class and message, and as an error report tagged with
                                // flow, stage, recording id and device make and model.
                                Telemetry.logger.log("recording", "camera2.mediaRecorderStopFailed", details);
                                LogField[] fields = new LogField[5];
                                fields[0] = new LogField("flow", "recording");
                                fields[1] = new LogField("stage", "camera2.stop");
                                fields[2] = new LogField("recordingId", safeRecordingId);
                                fields[3] = new LogField("deviceManufacturer", Build.MANUFACTURER);
                                fields[4] = new LogField("deviceModel", Build.MODEL);
                                Telemetry.logger.reportError(stopError, LogFieldsKt.mapOf(fields), null);
                            }
                            // Cleared whether or not stop succeeded, so a second teardown won't
                            // try to stop again.
                            recorder.isRecording = false;
                        }
                        // reset and then release, each guarded; the field is nulled afterwards
                        // even if release threw, so this MediaRecorder is never touched again.
                        try {
                            MediaRecorder mediaRecorder3 = recorder.mediaRecorder;
                            if (mediaRecorder3 != null) {
                                mediaRecorder3.reset();
                            }
                        } catch (Throwable ignored) {}
                        try {
                            MediaRecorder mediaRecorder4 = recorder.mediaRecorder;
                            if (mediaRecorder4 != null) {
                                mediaRecorder4.release();
                            }
                        } catch (Throwable ignored) {}
                        recorder.mediaRecorder = null;
                        try {
                            // The recorder surface is released only after the MediaRecorder has
                            // been reset and released, and its field is then cleared.
                            Surface surface = recorder.recorderSurface;
                            if (surface != null) {
                                surface.release();
                            }
                        } catch (Throwable ignored) {}
                        recorder.recorderSurface = null;
                        // Cancels the job that enforces the maximum recording length, if one is
                        // set.
                        if (recorder.getMaxDurationJob() != null) recorder.getMaxDurationJob().cancel(null);
                        try {
                            // The capture session is closed before the camera device. Each field
                            // is nulled, so a repeated teardown only meets nulls.
                            CameraCaptureSession cameraCaptureSession3 = recorder.captureSession;
                            if (cameraCaptureSession3 != null) {
                                cameraCaptureSession3.close();
                            }
                        } catch (Throwable ignored) {}
                        recorder.captureSession = null;
                        try {
                            CameraDevice cameraDevice = recorder.cameraDevice;
                            if (cameraDevice != null) {
                                cameraDevice.close();
                            }
                        } catch (Throwable ignored) {}
                        recorder.cameraDevice = null;
                        return unit;
                    }
                case 1:
                    {
                        ResultKt.throwOnFailure(result);
                        // subject holds the scope that create stored. Both collectors start
                        // UNDISPATCHED, so each begins running in the caller's thread until its
                        // first suspension, before this body returns.
                        CoroutineScope scope = (CoroutineScope) this.subject;
                        CoroutineStart start = CoroutineStart.UNDISPATCHED;
                        ViewController controller = (ViewController) this.first;
                        AbstractMetadataList.launch(scope, null, start, new StateCollectorLambda(controller, (Flow) this.second, null, 0), 1);
                        // The second flow, held in third, goes to a separate collector bound to
                        // the same controller.
                        AbstractMetadataList.launch(scope, null, start, new SharedLambda(controller, (Flow) this.third, null, 14), 1);
                        return UnitValue.INSTANCE;
                    }
                case 2:
                    {
                        Map entries = (Map) this.first;
                        ResultKt.throwOnFailure(result);
                        EntryTransition transition = (EntryTransition) this.subject;
                        // Compares the transition's current state with the target entry; while
                        // they differ, the body does nothing.
                        Object currentState = transition.transitionState.getCurrentState();
                        MutableValue targetEntry = transition.targetEntry;
                        // Once the transition has settled, complete all entries and drop state of the others
                        if (Intrinsics.areEqual(currentState, targetEntry.getValue())) {
                            Iterable entryList = (List) ((State) this.second).getValue();
                            BaseNavigator navigator = (EntryNavigator) this.third;
                            for (NavBackStackEntry entry : (Iterable<NavBackStackEntry>) entryList) {
                                navigator.getState().markTransitionComplete(entry);
                            }
                            // Keys to drop are gathered first and removed in a second pass,
                            // because removing from entries while iterating its entry set would
                            // break iteration for standard maps. Example: keys A, B, C with target
                            // id B leaves only B in entries.
                            LinkedHashMap stale = new LinkedHashMap<>();
                            for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                                if (!Intrinsics.areEqual(entry.getKey(), ((NavBackStackEntry) targetEntry.getValue()).getId())) {
                                    stale.put(entry.getKey(), entry.getValue());
                                }
                            }
                            for (Map.Entry entry : (Set<Map.Entry>) stale.entrySet()) {
                                entries.remove(entry.getKey());
                            }
                        }
                        return UnitValue.INSTANCE;
                    }
                case 3:
                    {
                        PersonaAuthService apiClient = (PersonaAuthService) this.subject;
                        ResultKt.throwOnFailure(result);
                        Response response;
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            // The request runs synchronously on the current thread through the
                            // service's OkHttp client.
                            OkHttpClient httpClient = apiClient.http;
                            Request request = (Request) this.first;
                            response = httpClient.newCall(request).execute();
                        } catch (IOException e) {
                            NetworkFailureReporter diagnostics = apiClient.networkFailureReporter;
                            String stage = (String) this.third;
                            // Reporting must never hide the network failure itself
                            try {
                                // A blank simple name, as anonymous exception classes have, is
                                // reported as Throwable, so failClass is never empty in attributes
                                // or tags.
                                String failClass = e.getClass().getSimpleName();
                                if (StringHelpers.isBlank(failClass)) {
                                    failClass = "Throwable";
                                }
                                EventPayload attributes = LogFieldsKt.mapBuilder();
                                // The stage is prefixed for the attribute (stage login gives
                                // auth.login), while the tags below use the raw stage.
                                attributes.put("stage", "auth.".concat(stage));
                                attributes.put("failClass", failClass);
                                String message = e.getMessage();
                                // Null or blank messages are left out instead of being sent as
                                // empty attributes.
                                if (message != null) {
                                    if (StringHelpers.isBlank(message)) {
                                        message = null;
                                    }
                                    if (message != null) {
                                        attributes.put("exception.message", message);
                                    }
                                }
                                attributes.put("api.host", diagnostics.host);
                                // Current connectivity is sampled at failure time and merged in as
                                // tags, next to the API host.
                                attributes.putAll(diagnostics.connectivity.invoke().toTags());
                                EventPayload attributeMap = LogFieldsKt.build(attributes);
                                List tags = CollectionsKt.listOf(new String[]{"auth-network-failure", stage, failClass});
                                diagnostics.sink.invoke(e, (Map) attributeMap, tags);
                            } catch (Throwable ignored) {}
                            String message;
                            throw new AuthError.Network((message = e.getMessage()) == null ? "network failed" : message, null);
                        } catch (Throwable e) {
                            throw new AuthError.Unknown(e);
                        }
                        int code = response.code();
                        DeserializationStrategy serializer = (DeserializationStrategy) this.second;
                        // Starts empty, so a missing body and an empty body follow the same checks
                        // below.
                        String bodyText = "";
                        Object decoded;
                        try {
                            ResponseBody body = response.body();
                            String text;
                            if (body != null) {
                                text = body.string();
                            } else {
                                text = null;
                            }
                            if (text != null) {
                                bodyText = text;
                            }
                            if (!response.isSuccessful()) {
                                // Error statuses go to parseError with the body text, or null when
                                // it is empty; e.g. a 401 with body {} passes 401 and "{}", and
                                // the error it returns is thrown.
                                throw apiClient.parseError(code, bodyText.length() == 0 ? null : bodyText);
                            }
                            // A success status without content can't be decoded, so it fails as a
                            // server error rather than a decoding error.
                            if (bodyText.length() == 0) {
                                throw new AuthError.Server("EMPTY_BODY", "success response carried no body", null);
                            }
                            try {
                                decoded = ApiClientKt.motionExJson.decodeFromString(serializer, bodyText);
                            } catch (Throwable e) {
                                // Any decoding failure becomes Unexpected, carrying only the HTTP
                                // status code.
                                throw new AuthError.Unexpected(code, null);
                            }
                        } catch (Throwable e) {
                            // Closes the response, attaching any close failure to the original as
                            // suppressed, then rethrows; on the success path the response is
                            // closed below instead.
                            CloseableKt.closeFinally(response, e);
                            throw e;
                        }
                        response.close();
                        // The decoded value becomes the lambda's result and reaches the caller
                        // through invoke.
                        return decoded;
                    }
                default:
                    {
                        UpdateInfo info = (UpdateInfo) this.second;
                        long expectedSize = info.sizeBytes;
                        CoroutineScope scope = (CoroutineScope) this.subject;
                        ResultKt.throwOnFailure(result);
                        UpdateDownloader downloader = (UpdateDownloader) this.first;
                        Context context = downloader.context;
                        // The whole updates cache folder is wiped before each download, so older
                        // packages don't pile up; a failed delete is ignored and mkdirs recreates
                        // the folder.
                        try {
                            FilesKt.deleteRecursively(new File(context.getCacheDir(), "updates"));
                        } catch (Throwable ignored) {}
                        new File(context.getCacheDir(), "updates").mkdirs();
                        // The name joins a fixed prefix, the version and .apk; e.g. version 2.1
                        // gives the prefix followed by 2.1.apk.
                        File file = new File(new File(context.getCacheDir(), "updates"), StringJoin.concat("VideoBankAI-", info.version, ".apk"));
                        try {
                            if (false) {
                                throw (UpdateException) null;
                            }
                            Request.Builder builder = new Request.Builder();
                            builder.url(info.downloadUrl);
                            builder.get();
                            Request request = builder.build();
                            OkHttpClient httpClient = downloader.httpClient;
                            Response response = httpClient.newCall(request).execute();
                            ProgressCallback progress = (ProgressCallback) this.third;
                            // Response, body stream and output file are closed like nested use blocks
                            try {
                                if (!response.isSuccessful()) {
                                    // A non-2xx status fails with the code in the message, such as
                                    // HTTP 404.
                                    throw new UpdateDownloadException("HTTP " + response.code(), null);
                                }
                                ResponseBody body = response.body();
                                if (body == null) {
                                    throw new UpdateDownloadException("empty body", null);
                                }
                                // OkHttp returns -1 when the length is unknown, which makes the
                                // fallback below apply.
                                long contentLength = body.contentLength();
                                // Fall back to the advertised size when the server reports no length
                                long totalBytes = contentLength > 0L ? contentLength : expectedSize;
                                InputStream input = body.source().inputStream();
                                try {
                                    FileOutputStream output = new FileOutputStream(file);
                                    try {
                                        // A 64 KiB buffer, reused for every chunk.
                                        byte[] buffer = new byte[65536];
                                        long written = 0L;
                                        while (true) {
                                            // Checked before each read, so cancelling the scope
                                            // stops the download between chunks with a
                                            // CancellationException.
                                            JobKt.ensureActive(scope.getCoroutineContext());
                                            int read = input.read(buffer);
                                            if (read < 0) {
                                                break;
                                            }
                                            output.write(buffer, 0, read);
                                            // Kept as a long, so packages larger than 2 GiB don't
                                            // overflow the count.
                                            written = read + written;
                                            if (totalBytes > 0L) {
                                                // Progress is written over total, clamped to 0..1 in
                                                // case more bytes arrive than the total; e.g.
                                                // 250,000 of 1,000,000 reports 0.25. When the total
                                                // isn't positive, no progress is reported.
                                                float fraction = RangesKt.coerceIn((float) written / totalBytes, 0.0F, 1.0F);
                                                progress.onProgress(Float.valueOf(fraction));
                                            }
                                        }
                                        output.flush();
                                    } catch (Throwable t) {
                                        CloseableKt.closeFinally(output, t);
                                        throw t;
                                    }
                                    output.close();
                                } catch (Throwable t) {
                                    CloseableKt.closeFinally(input, t);
                                    throw t;
                                }
                                input.close();
                            } catch (Throwable t) {
                                CloseableKt.closeFinally(response, t);
                                throw t;
                            }
                            response.close();
                        } catch (UpdateException e) {
                            file.delete();
                            throw e;
                        } catch (CancellationException e) {
                            file.delete();
                            throw e;
                        } catch (Exception e) {
                            file.delete();
                            String message;
                            // Other exceptions are wrapped in UpdateDownloadException; the message
                            // falls back to the exception's class name when it has none.
                            throw new UpdateDownloadException((message = e.getMessage()) == null ? e.getClass().getSimpleName() : message, e);
                        }
                        // The size check uses the advertised size, not contentLength, and runs
                        // before hashing; e.g. a 1000-byte file against an expected 1024 is
                        // deleted and rejected.
                        if (file.length() != expectedSize) {
                            file.delete();
                            throw new UpdateVerificationException(StringBuilderFactory.newBuilder(file.length(), "size ", " != ").append(expectedSize).toString(), null);
                        }
                        // The file is read back from disk, so the hash covers exactly the bytes
                        // that were written.
                        MessageDigest digest = MessageDigest.getInstance("SHA-256");
                        FileInputStream hashInput = new FileInputStream(file);
                        try {
                            byte[] buffer = new byte[65536];
                            while (true) {
                                int read = hashInput.read(buffer);
                                if (read < 0) {
                                    break;
                                }
                                digest.update(buffer, 0, read);
                            }
                        } catch (Throwable t) {
                            CloseableKt.closeFinally(hashInput, t);
                            throw t;
                        }
                        hashInput.close();
                        byte[] hash = digest.digest();
                        // Lowercase hex, two characters per byte: byte 0xA7 gives a then 7, so a
                        // 32-byte SHA-256 digest becomes 64 characters.
                        StringBuilder hex = new StringBuilder(hash.length * 2);
                        for (byte b : hash) {
                            char[] digits = "0123456789abcdef".toCharArray();
                            hex.append(digits[(b & 0xff) >>> 4]);
                            hex.append(digits[b & 0xf]);
                        }
                        String actualHash = hex.toString();
                        // Both sides are trimmed and compared ignoring case, so an uppercase
                        // expected hash still matches.
                        String expectedHash = StringHelpers.trim(info.sha256).toString();
                        // A missing expected hash is treated as a mismatch
                        if (expectedHash.length() == 0 || !expectedHash.equalsIgnoreCase(StringHelpers.trim(actualHash).toString())) {
                            file.delete();
                            throw new UpdateVerificationException("sha256 mismatch", null);
                        }
                        // Only a file that passed both the size and the hash check is returned.
                        return file;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Constructor for kind 2: subject holds the transition, first the entry map the body prunes,
     * second the entry-list state and third the navigator.
     */
    public CaseSuspendLambda(EntryTransition transition, Map entries, State entryList, EntryNavigator navigator, Continuation continuation) {
        super(2, continuation);
        kind = 2;
        subject = transition;
        first = entries;
        second = entryList;
        third = navigator;
    }

    /**
     * Generic constructor for kinds 0, 1 and 4; subject stays null until create assigns the scope.
     */
    public CaseSuspendLambda(Object first, Object second, Object third, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
