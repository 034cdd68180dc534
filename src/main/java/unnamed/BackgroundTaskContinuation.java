/*
 * Runs one of fifteen short background tasks from a single suspend-lambda class, picked by label:
 * 0 to 13 each have their own branch, and the default branch handles label 14. invoke asks create
 * for a fresh instance with the same label and arg, then calls its invokeSuspend once with Unit.
 * No branch suspends, so each task finishes within that call. invokeSuspend casts arg to the type
 * its label expects, then loads a value, starts or runs something, maintains a disk cache, logs,
 * or launches a follow-up coroutine on a scope obtained from arg. Only labels 0, 2 and 11 hand the
 * task's result back from invoke; the others return Unit.
 */
package unnamed;

import android.util.Log;

import com.dravodor.motionex.upload.UploadForegroundService;

import java.io.File;
import java.io.IOException;

public final class BackgroundTaskContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements TwoArgFunction {
    /**
     * Chooses the task for both create and invokeSuspend; it is final, so an instance never
     * switches tasks.
     */
    public final int label;
    /**
     * The object the task works on; it must have the type that the label's cast expects, otherwise
     * create or invokeSuspend throws ClassCastException.
     */
    public final Object arg;

    /**
     * The arity of 2 passed to the superclass matches invoke, which takes the receiver and the
     * continuation.
     */
    public BackgroundTaskContinuation(Object obj, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.arg = obj;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int label = this.label;
        Unit unit = Unit.a;
        // The receiver is only cast to check its type; create ignores it, so the new instance
        // depends on label and arg alone. For example, label 11 returns the Boolean from the file
        // check, while label 3 runs the Action and returns Unit.
        switch (label) {
            case 0: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                return ((BackgroundTaskContinuation) create((Continuation) object2, coroutineScope)).invokeSuspend(unit);
            }
            case 1: {
                // Label 1 is the only task invoked with an EmitScope instead of a CoroutineScope;
                // a receiver of another type throws ClassCastException here.
                EmitScope emitScope = (EmitScope) object;
                ((BackgroundTaskContinuation) create((Continuation) object2, emitScope)).invokeSuspend(unit);
                return unit;
            }
            case 2: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                return ((BackgroundTaskContinuation) create((Continuation) object2, coroutineScope)).invokeSuspend(unit);
            }
            case 3: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                ((BackgroundTaskContinuation) create((Continuation) object2, coroutineScope)).invokeSuspend(unit);
                return unit;
            }
            case 4: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                ((BackgroundTaskContinuation) create((Continuation) object2, coroutineScope)).invokeSuspend(unit);
                return unit;
            }
            case 5: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                ((BackgroundTaskContinuation) create((Continuation) object2, coroutineScope)).invokeSuspend(unit);
                return unit;
            }
            case 6: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                ((BackgroundTaskContinuation) create((Continuation) object2, coroutineScope)).invokeSuspend(unit);
                return unit;
            }
            case 7: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                ((BackgroundTaskContinuation) create((Continuation) object2, coroutineScope)).invokeSuspend(unit);
                return unit;
            }
            case 8: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                ((BackgroundTaskContinuation) create((Continuation) object2, coroutineScope)).invokeSuspend(unit);
                return unit;
            }
            case 9: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                ((BackgroundTaskContinuation) create((Continuation) object2, coroutineScope)).invokeSuspend(unit);
                return unit;
            }
            case 10: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                ((BackgroundTaskContinuation) create((Continuation) object2, coroutineScope)).invokeSuspend(unit);
                return unit;
            }
            case 11: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                return ((BackgroundTaskContinuation) create((Continuation) object2, coroutineScope)).invokeSuspend(unit);
            }
            case 12: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                ((BackgroundTaskContinuation) create((Continuation) object2, coroutineScope)).invokeSuspend(unit);
                return unit;
            }
            case 13: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                ((BackgroundTaskContinuation) create((Continuation) object2, coroutineScope)).invokeSuspend(unit);
                return unit;
            }
            default: {
                CoroutineScope coroutineScope = (CoroutineScope) object;
                ((BackgroundTaskContinuation) create((Continuation) object2, coroutineScope)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object object2) {
        // Rebuilds the instance with the same arg, cast to its label's type; any label above 13
        // falls to the default branch and is stored as 14.
        int label = this.label;
        Object arg = this.arg;
        switch (label) {
            case 0:
                return new BackgroundTaskContinuation((CachedValueHolder) arg, continuation, 0);
            case 1:
                return new BackgroundTaskContinuation((Deferred) arg, continuation, 1);
            case 2:
                return new BackgroundTaskContinuation((DiskCache) arg, continuation, 2);
            case 3:
                return new BackgroundTaskContinuation((Action) arg, continuation, 3);
            case 4:
                return new BackgroundTaskContinuation((AgreementGateFailure) arg, continuation, 4);
            case 5:
                return new BackgroundTaskContinuation((ServiceHolder) arg, continuation, 5);
            case 6:
                return new BackgroundTaskContinuation((RecordingViewModel) arg, continuation, 6);
            case 7:
                return new BackgroundTaskContinuation((ListViewModel) arg, continuation, 7);
            case 8:
                return new BackgroundTaskContinuation((TaskLoader) arg, continuation, 8);
            case 9:
                return new BackgroundTaskContinuation((ProfileFormViewModel) arg, continuation, 9);
            case 10:
                return new BackgroundTaskContinuation((UploadForegroundService) arg, continuation, 10);
            case 11:
                return new BackgroundTaskContinuation((UploadState) arg, continuation, 11);
            case 12:
                return new BackgroundTaskContinuation((WalletReloadViewModel) arg, continuation, 12);
            case 13:
                return new BackgroundTaskContinuation((ProfileExportViewModel) arg, continuation, 13);
            default:
                return new BackgroundTaskContinuation((ExportJob) arg, continuation, 14);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        int label = this.label;
        switch (label) {
            case 0:
                ResultUtils.throwOnFailure(object);
                // The loaded value is returned unchanged, and invoke passes it on for label 0.
                return ((CachedValueHolder) this.arg).loader.load();
            case 1: {
                ResultUtils.throwOnFailure(object);
                ((Deferred) this.arg).start();
                return Unit.a;
            }
            case 2: {
                ResultUtils.throwOnFailure(object);
                DiskCache cache = (DiskCache) this.arg;
                // Both maintenance steps run under the cache's lock, so code that also
                // synchronizes on that lock cannot run between the trim and the journal check.
                synchronized (cache.lock) {
                    // Leaves the cache untouched while it is not yet initialized or once it is
                    // closed.
                    if (!cache.initialized || cache.closed) {
                        return Unit.a;
                    }
                    try {
                        // lets the IOException handler below compile; the call may throw it
                        if (false) {
                            throw (IOException) null;
                        }
                        cache.trimToSize();
                    } catch (IOException e) {
                        // A failed trim is only recorded in trimFailed; the journal check below
                        // still runs.
                        cache.trimFailed = true;
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // Rebuilds only once redundantOpCount has reached 2000: a count of 1999
                        // leaves the journal alone, while 2000 rebuilds it.
                        if (cache.redundantOpCount >= 2000) {
                            cache.rebuildJournal();
                        }
                    } catch (IOException e) {
                        // On a failed rebuild, the flag is set and journalWriter is replaced by a
                        // BufferedSink over a new DiscardSink, so later writes no longer go to the
                        // previous writer.
                        cache.rebuildFailed = true;
                        DiscardSink sink = new DiscardSink();
                        cache.journalWriter = new BufferedSink(sink);
                    }
                }
                return Unit.a;
            }
            case 3: {
                ResultUtils.throwOnFailure(object);
                ((Action) this.arg).run();
                return Unit.a;
            }
            case 4: {
                ResultUtils.throwOnFailure(object);
                // Logs at warning level under the tag MainActivity, with the failure's reason
                // appended; nothing else is done with the failure.
                Log.w("MainActivity", "agreement gate failed: " + ((AgreementGateFailure) this.arg).reason);
                return Unit.a;
            }
            case 5: {
                ResultUtils.throwOnFailure(object);
                ServiceHolder serviceHolder = (ServiceHolder) this.arg;
                // Starts a CoroutineBody with label 15 on the holder's scope and returns at once,
                // without waiting for it.
                BuildersKt.launch(BuiltinSerializers.scopeOf(serviceHolder), null, null, new CoroutineBody(serviceHolder, null, 15), 3);
                return Unit.a;
            }
            case 6: {
                ResultUtils.throwOnFailure(object);
                RecordingViewModel recordingViewModel = (RecordingViewModel) this.arg;
                // Passes an OperationBlock with label 7 to runOperation under the name prepare.
                RecordingViewModel.runOperation(recordingViewModel, "prepare", new OperationBlock(recordingViewModel, null, 7));
                return Unit.a;
            }
            case 7: {
                ResultUtils.throwOnFailure(object);
                ListViewModel listViewModel = (ListViewModel) this.arg;
                // Starts a StepContinuation with label 3 on the list model's scope; the Job
                // returned by launch is not kept.
                BuildersKt.launch(BuiltinSerializers.scopeOf(listViewModel), null, null, new StepContinuation(listViewModel, null, 3), 3);
                return Unit.a;
            }
            case 8:
                ResultUtils.throwOnFailure(object);
                ((TaskLoader) this.arg).refresh();
                return Unit.a;
            case 9:
                ResultUtils.throwOnFailure(object);
                ((ProfileFormViewModel) this.arg).update();
                return Unit.a;
            case 10: {
                ResultUtils.throwOnFailure(object);
                UploadForegroundService service = (UploadForegroundService) this.arg;
                int flags = UploadForegroundService.defaultFlags;
                // handleNetworkChanges is the only call that acts on the service; the branch
                // returns Unit right after it.
                service.handleNetworkChanges();
                return Unit.a;
            }
            case 11:
                ResultUtils.throwOnFailure(object);
                // Returns true only if a file or directory exists at filePath when this runs;
                // invoke hands this Boolean back for label 11.
                return new File(((UploadState) this.arg).filePath).exists();
            case 12: {
                ResultUtils.throwOnFailure(object);
                WalletReloadViewModel walletReloadViewModel = (WalletReloadViewModel) this.arg;
                // The callback is launched only when requestReload(false) returns false and
                // reloadCallback is set; a true result or a null callback ends the task with Unit.
                if (!walletReloadViewModel.requestReload(false)) {
                    ReloadCallback reloadCallback = walletReloadViewModel.reloadCallback;
                    if (reloadCallback != null) {
                        // The StepContinuation with label 17 receives both the callback and the
                        // model.
                        BuildersKt.launch(BuiltinSerializers.scopeOf(walletReloadViewModel), null, null, new StepContinuation(reloadCallback, walletReloadViewModel, null, 17), 3);
                    }
                }
                return Unit.a;
            }
            case 13: {
                ResultUtils.throwOnFailure(object);
                ProfileExportViewModel exportViewModel = (ProfileExportViewModel) this.arg;
                // Starts a TaskBlock with label 12 on the export model's scope and returns without
                // waiting for it.
                BuildersKt.launch(BuiltinSerializers.scopeOf(exportViewModel), null, null, new TaskBlock(exportViewModel, null, 12), 3);
                return Unit.a;
            }
            default: {
                ResultUtils.throwOnFailure(object);
                ExportJob exportJob = (ExportJob) this.arg;
                // Starts a CoroutineAction with label 13 on the job's scope and returns Unit
                // without waiting for it.
                BuildersKt.launch(BuiltinSerializers.scopeOf(exportJob), null, null, new CoroutineAction(exportJob, null, 13), 3);
                return Unit.a;
            }
        }
    }
}
