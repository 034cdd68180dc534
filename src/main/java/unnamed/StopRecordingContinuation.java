/*
 * Runs one of eight coroutine tasks chosen by label 0 to 7. They pass a callback value to a camera
 * event, tear down a camera recording, swap the job held in a slot, compare event order, write a
 * credentials preference, run a function while the coroutine's Job is watched for cancellation,
 * walk a Quarantine directory, and fetch update information over HTTP. invoke asks create for a
 * fresh instance and calls its invokeSuspend once with Unit. create copies label and arg and
 * stores invoke's first argument in receiver; label 0 instead keeps the receiver given to its
 * constructor. Labels 2, 3, 5, 6 and 7 return the task's result from invoke; labels 0, 1 and 4
 * return Unit.
 */
package unnamed;

import com.dravodor.motionex.recording.Camera2Recorder;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.media.MediaRecorder;
import android.view.Surface;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import com.dravodor.motionex.api.ApiClientKt;
import com.dravodor.motionex.auth.DataStoreTokenStore;

import java.io.File;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.serialization.DeserializationStrategy;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import sun.misc.Unsafe;

public final class StopRecordingContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements TwoArgFunction {
    public final int label;
    public final Object arg;
    /**
     * Not final, because create assigns it after construction; it holds the argument invoke was
     * called with, or the CameraEvent for label 0.
     */
    public Object receiver;

    /**
     * Fixes the label at 0 and holds both the event and the value it will receive.
     */
    public StopRecordingContinuation(CameraEvent cameraEvent, CallbackValue callbackValue, Continuation continuation) {
        super(2, continuation);
        this.label = 0;
        this.receiver = cameraEvent;
        this.arg = callbackValue;
    }

    /**
     * Used for labels 1 to 7; receiver stays null until create sets it.
     */
    public StopRecordingContinuation(Object arg, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int label = this.label;
        Unit unit = Unit.INSTANCE;
        switch (label) {
            case 0: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                ((StopRecordingContinuation) create(coroutineScope, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            }
            case 1: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                ((StopRecordingContinuation) create(coroutineScope, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            }
            case 2: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                return ((StopRecordingContinuation) create(coroutineScope, (Continuation) object2)).invokeSuspend(unit);
            }
            case 3: {
                OrderedEvent event = (OrderedEvent) object;
                return ((StopRecordingContinuation) create(event, (Continuation) object2)).invokeSuspend(unit);
            }
            case 4: {
                MutablePreferences prefs = (MutablePreferences) object;
                ((StopRecordingContinuation) create(prefs, (Continuation) object2)).invokeSuspend(unit);
                return unit;
            }
            case 5: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                return ((StopRecordingContinuation) create(coroutineScope, (Continuation) object2)).invokeSuspend(unit);
            }
            case 6: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                return ((StopRecordingContinuation) create(coroutineScope, (Continuation) object2)).invokeSuspend(unit);
            }
            default: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                return ((StopRecordingContinuation) create(coroutineScope, (Continuation) object2)).invokeSuspend(unit);
            }
        }
    }

    @Override
    public final Continuation create(Object object2, Continuation continuation) {
        int label = this.label;
        Object arg = this.arg;
        switch (label) {
            case 0:
                // Label 0 ignores invoke's argument and reuses this instance's event and value.
                return new StopRecordingContinuation((CameraEvent) this.receiver, (CallbackValue) arg, continuation);
            case 1: {
                StopRecordingContinuation cont = new StopRecordingContinuation((Camera2Recorder) arg, continuation, 1);
                cont.receiver = object2;
                return cont;
            }
            case 2: {
                StopRecordingContinuation cont = new StopRecordingContinuation((JobSlot) arg, continuation, 2);
                cont.receiver = object2;
                return cont;
            }
            case 3: {
                StopRecordingContinuation cont = new StopRecordingContinuation((OrderedEvent) arg, continuation, 3);
                cont.receiver = object2;
                return cont;
            }
            case 4: {
                StopRecordingContinuation cont = new StopRecordingContinuation((String) arg, continuation, 4);
                cont.receiver = object2;
                return cont;
            }
            case 5: {
                StopRecordingContinuation cont = new StopRecordingContinuation((Function0) arg, continuation, 5);
                cont.receiver = object2;
                return cont;
            }
            case 6: {
                StopRecordingContinuation cont = new StopRecordingContinuation((RecordingStorage) arg, continuation, 6);
                cont.receiver = object2;
                return cont;
            }
            default: {
                StopRecordingContinuation cont = new StopRecordingContinuation((UpdateChecker) arg, continuation, 7);
                cont.receiver = object2;
                return cont;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        int label = this.label;
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(object);
                ((CameraEvent) this.receiver).invoke(((CallbackValue) this.arg).value);
                return Unit.INSTANCE;
            }
            case 1: {
                ResultKt.throwOnFailure(object);
                // teardown is best effort: a failing step does not stop the following ones
                Camera2Recorder recorder = (Camera2Recorder) this.arg;
                // The steps run in a fixed order: repeating requests stop and captures abort
                // before the recorder stops, and the surface is released before the session and
                // the device close. Each reference is set to null after its release, so a second
                // teardown skips those steps.
                try {
                    CameraCaptureSession session = recorder.captureSession;
                    if (session != null) {
                        session.stopRepeating();
                    }
                } catch (Throwable e) {}
                try {
                    CameraCaptureSession session = recorder.captureSession;
                    if (session != null) {
                        session.abortCaptures();
                    }
                } catch (Throwable e) {}
                // stop is only called while recording; isRecording is cleared even when stop
                // throws, so a repeated teardown never calls stop again.
                if (recorder.isRecording) {
                    try {
                        MediaRecorder mediaRecorder = recorder.mediaRecorder;
                        if (mediaRecorder != null) {
                            mediaRecorder.stop();
                        }
                    } catch (Throwable e) {}
                    recorder.isRecording = false;
                }
                try {
                    MediaRecorder mediaRecorder = recorder.mediaRecorder;
                    if (mediaRecorder != null) {
                        mediaRecorder.reset();
                    }
                } catch (Throwable e) {}
                try {
                    MediaRecorder mediaRecorder = recorder.mediaRecorder;
                    if (mediaRecorder != null) {
                        mediaRecorder.release();
                    }
                } catch (Throwable e) {}
                recorder.mediaRecorder = null;
                try {
                    Surface surface = recorder.recorderSurface;
                    if (surface != null) {
                        surface.release();
                    }
                } catch (Throwable e) {}
                recorder.recorderSurface = null;
                // Unlike the steps around it, this call is not wrapped: if it throws, the session
                // and the device stay open and the exception leaves this task.
                recorder.releaseResources();
                try {
                    CameraCaptureSession session = recorder.captureSession;
                    if (session != null) {
                        session.close();
                    }
                } catch (Throwable e) {}
                recorder.captureSession = null;
                try {
                    CameraDevice device = recorder.cameraDevice;
                    if (device != null) {
                        device.close();
                    }
                } catch (Throwable e) {}
                recorder.cameraDevice = null;
                return Unit.INSTANCE;
            }
            case 2: {
                ResultKt.throwOnFailure(object);
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                JobSlot slot = (JobSlot) this.arg;
                // Takes the previous job out of the slot, leaving the slot empty, and gives it to
                // the new CoroutineBlock with label 15.
                Job previous = (Job) slot.current.getAndSet(null);
                AtomicReference current = slot.current;
                Job job = CoroutineLauncher.launch(coroutineScope, null, null, new CoroutineBlock(previous, slot, null, 15), 3);
                boolean stored = false;
                // store the new job unless another one got in first
                while (true) {
                    // For example, if the slot is still empty, the new job is stored and true is
                    // returned. If another job was stored in the meantime, false is returned, and
                    // the new job stays launched without being held by the slot.
                    if (current.compareAndSet(null, job)) {
                        stored = true;
                    } else if (current.get() == null) {
                        continue;
                    }
                    return stored;
                }
            }
            case 3: {
                ResultKt.throwOnFailure(object);
                OrderedEvent event = (OrderedEvent) this.receiver;
                // True only for a BarrierEvent whose order is at most arg's: a barrier at order 3
                // gives true against 5 and false against 2, and any other event type gives false.
                return event instanceof BarrierEvent && event.order <= ((OrderedEvent) this.arg).order;
            }
            case 4: {
                MutablePreferences prefs = (MutablePreferences) this.receiver;
                ResultKt.throwOnFailure(object);
                // Writes arg under the credentials key into the preferences passed to invoke,
                // replacing any value already stored there.
                Preferences.Key key = DataStoreTokenStore.KEY_CREDS;
                String value = (String) this.arg;
                prefs.set(key, value);
                return Unit.INSTANCE;
            }
            case 5: {
                ResultKt.throwOnFailure(object);
                CoroutineContext coroutineContext = ((CoroutineScope) this.receiver).getCoroutineContext();
                Function0 task = (Function0) this.arg;
                try {
                    // lets the InterruptedException handler below compile; the task may throw it
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    InterruptibleState state = new InterruptibleState();
                    // Registers the state object as a completion handler on the coroutine's Job
                    // before the task starts, and keeps the returned handle in cancelHandle.
                    state.cancelHandle = JobKt.getJob(coroutineContext).invokeOnCompletion(true, true, state);
                    while (true) {
                        Unsafe unsafe = UnsafeAccess.UNSAFE;
                        long offset = InterruptibleState.STATE_OFFSET;
                        // A state of 0, 2 or 3 leads on to running the task, and any other value
                        // goes to invalidState. For 0, the compare-and-swap writes the same 0 back
                        // and is retried if the state changed in between.
                        int current = unsafe.getIntVolatile(state, offset);
                        if (current != 0) {
                            if (current != 2 && current != 3) {
                                InterruptibleState.invalidState(current);
                                throw null;
                            }
                        } else if (!unsafe.compareAndSwapInt(state, offset, current, 0)) {
                            continue;
                        }
                        try {
                            return task.invoke();
                        } finally {
                            // Runs clear on the state whether the task returns or throws.
                            state.clear();
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt during the task is turned into a CancellationException that
                    // carries the original exception as its cause.
                    CancellationException cancellation = new CancellationException("Blocking call was interrupted due to parent cancellation");
                    cancellation.initCause(e);
                    throw cancellation;
                }
            }
            case 6: {
                ResultKt.throwOnFailure(object);
                RecordingStorage state = (RecordingStorage) this.arg;
                Object outcome;
                try {
                    // FilesKt.walk builds a lazy FileTreeWalk over the Quarantine folder under the
                    // storage directory; the tree is read top-down only when the caller iterates
                    // it. Any error while building the walk is returned as a ResultFailure, not
                    // thrown.
                    outcome = FilesKt.walk(new File(state.getDirectory(), "Quarantine"), kotlin.io.FileWalkDirection.TOP_DOWN);
                } catch (Throwable e) {
                    outcome = new ResultFailure(e);
                }
                return outcome;
            }
            default: {
                ResultKt.throwOnFailure(object);
                UpdateChecker checker = (UpdateChecker) this.arg;
                Object release;
                try {
                    Request.Builder builder = new Request.Builder();
                    // The base URL comes from a system property, with a fixed default used when
                    // the property is unset.
                    builder.url(System.getProperty("motionex.apiBaseUrl", "https://downloads.example") + "/videobank/latest.json");
                    builder.get();
                    Request request = builder.build();
                    OkHttpClient httpClient = (OkHttpClient) checker.httpClient;
                    Response response = httpClient.newCall(request).execute();
                    try {
                        // Only a successful response that has a body is decoded into UpdateInfo;
                        // for example, a 404 status or a missing body gives null.
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
                            if (body != null) {
                                String text = body.string();
                                if (text != null) {
                                    release = (UpdateInfo) ApiClientKt.motionExJson.decodeFromString((DeserializationStrategy) UpdateInfo.Companion.serializer(), text);
                                } else {
                                    release = null;
                                }
                            } else {
                                release = null;
                            }
                        } else {
                            release = null;
                        }
                    } catch (Throwable bodyError) {
                        // closeFinally closes the response and keeps the body error, which is then
                        // rethrown and caught by the outer handler.
                        CloseableKt.closeFinally(response, bodyError);
                        throw bodyError;
                    }
                    // On the normal path, the response is closed after its body has been read.
                    response.close();
                } catch (Throwable e) {
                    release = new ResultFailure(e);
                }
                // Any failure, whether from the network call or from decoding, becomes null, so
                // callers only ever receive an UpdateInfo or null.
                return !(release instanceof ResultFailure) ? release : null;
            }
        }
    }
}
