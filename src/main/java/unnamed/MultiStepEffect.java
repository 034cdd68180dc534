/*
 * Packs several unrelated one-argument callbacks into one class. The constructor stores four
 * captured values and stateIndex, and invoke casts those values and its argument to the types that
 * branch expects before running it. The branches start a hidden sign-in activity, attach lifecycle
 * observers with matching disposables, launch a take submission, create a camera recorder,
 * register the app's navigation routes, keep the screen on while recording, handle the
 * notification toggle and a permission result, handle an install-permission result, and observe
 * resumes for an export job. Branches that produce a value return it; the others return Unit.
 */
package unnamed;

import com.dravodor.motionex.recording.Camera2Recorder;

import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.LifecycleOwner;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity;

import com.dravodor.motionex.MainActivity;
import com.dravodor.motionex.notifications.DeepLinkRoute;
import com.dravodor.motionex.notifications.PushPermissionStatus;
import com.dravodor.motionex.settings.SettingsStore;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class MultiStepEffect implements CameraEvent {

    /**
     * The four captured values mean different things for each stateIndex. Each branch casts them
     * to the types it needs, so a mismatched constructor call fails with ClassCastException only
     * when invoke runs.
     */
    public final Object model;
    public final Object effectData;
    public final Object cleanup;
    public final Object bindingOptions;
    /**
     * Selects the branch in invoke. Values 0 to 8 have their own cases, and any other value falls
     * to the default export-job observer branch.
     */
    public final int stateIndex;

    public MultiStepEffect(Object model, Object effectData, Object cleanup, Object bindingOptions, int stateIndex) {
        this.stateIndex = stateIndex;
        this.model = model;
        this.effectData = effectData;
        this.cleanup = cleanup;
        this.bindingOptions = bindingOptions;
    }

    @Override
    public final Object invoke(Object argument) {
        int index = this.stateIndex;
        // Returned only after ErrorHelper.unreachable in branch 6.
        Unit noResult = null;
        Unit done = Unit.INSTANCE;
        Object options = this.bindingOptions;
        Object cleanupValue = this.cleanup;
        Object data = this.effectData;
        Object subject = this.model;
        switch (index) {
            // Sign-in branch. The subject is the cancellation signal, the data is the controller
            // that holds the context and result receiver, the cleanup value is the executor used
            // for error callbacks, and the options are the credential callback. The argument is
            // the intent result that carries the pending intent.
            case 0:
                CancellationSignal cancellationSignal = (CancellationSignal) subject;
                SignInController controller = (SignInController) data;
                Context context = controller.context;
                Executor executor = (Executor) cleanupValue;
                CredentialCallback credentialCallback = (CredentialCallback) options;
                SignInIntentResult signInResult = (SignInIntentResult) argument;
                CredentialProviderPlayServicesImpl.Companion.getClass();
                // If the caller has already cancelled, nothing is started.
                if (!CancellationChecks.isCancelled(cancellationSignal)) {
                    Intent intent = new Intent(context, HiddenActivity.class);
                    // The controller's result receiver is attached under the BEGIN_SIGN_IN tag,
                    // and the pending intent from the result is added as an extra, for
                    // HiddenActivity to use.
                    IntentExtras.putResultReceiver(controller.resultReceiver, intent, "BEGIN_SIGN_IN");
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", signInResult.pendingIntent);
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        CredentialProviderPlayServicesImpl.Companion.getClass();
                        // Cancellation is checked again because it can occur between the first
                        // check and the failed start. Only if the request is still active is the
                        // failure passed to the callback, through the executor.
                        if (!CancellationChecks.isCancelled(cancellationSignal)) {
                            executor.execute(new ErrorCallbackTask(credentialCallback, 7));
                        }
                    }
                }
                break;
            // DisposableEffect body. It attaches a ScopedLifecycleObserver that pairs the paged
            // source with the persistent cache under appScope. It returns an ObserverDisposable
            // that holds the lifecycle owner and the observer added here.
            case 1:
                PagedSource pagedSource = (PagedSource) subject;
                PersistentCache persistentCache = (PersistentCache) data;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) cleanupValue;
                AppScope appScope = (AppScope) options;
                DisposableEffectScope effectScope = (DisposableEffectScope) argument;
                int initialState = MainActivity.INITIAL_STATE;
                // This call acts as a null check, so a null effect scope throws here before any
                // observer is added.
                effectScope.getClass();
                ScopedLifecycleObserver observer = new ScopedLifecycleObserver(appScope, 1, new PagedCacheSync(pagedSource, persistentCache));
                lifecycleOwner.getLifecycle().addObserver(observer);
                return new ObserverDisposable(lifecycleOwner, 6, observer);
            // Submits a preserved take. A SuspendTaskRunner built from the graph, take, navigator
            // and task id is launched in submitScope under a fixed log label.
            case 2:
                AppScope submitScope = (AppScope) subject;
                AppGraph graph = (AppGraph) data;
                NavigationController navController = (NavigationController) cleanupValue;
                String taskId = (String) options;
                TakeSubmission take = (TakeSubmission) argument;
                take.getClass();
                ComposeHelpers.launchLogged(submitScope, "taskready.preservedTake.submit", new SuspendTaskRunner(graph, take, navController, taskId, null, 12));
                break;
            // Creates a recorder through the graph's recorder factory from the context, the
            // coroutine scope argument, the flag and the capture options. The cast assumes the
            // factory returns a Camera2Recorder.
            case 3:
                AppGraph recorderGraph = (AppGraph) subject;
                Context recorderContext = (Context) data;
                Boolean flag = (Boolean) cleanupValue;
                CaptureOptions captureOptions = (CaptureOptions) options;
                CoroutineScope coroutineScope = (CoroutineScope) argument;
                coroutineScope.getClass();
                return (Camera2Recorder) recorderGraph.recording.recorderFactory.create(recorderContext, coroutineScope, flag, captureOptions);
            // Registers every navigation destination on the route builder. Each route pairs a
            // screen content object, whose trailing number selects the screen, with a
            // ComposableContent wrapper keyed by a fixed integer. Routes with path or query
            // placeholders also pass their NamedArgument list.
            case 4:
                AppGraph appGraph = (AppGraph) subject;
                NavigationController navigator = (NavigationController) data;
                AppScope navScope = (AppScope) cleanupValue;
                Action action = (Action) options;
                RouteGraphBuilder builder = (RouteGraphBuilder) argument;
                builder.getClass();
                ScreenContentLambda2 taskPlazaScreen = new ScreenContentLambda2(appGraph, navigator, 23);
                ComposableContent taskPlazaContent = new ComposableContent(539923742, taskPlazaScreen, true);
                // Routes without arguments pass null and 254, while routes with arguments pass a
                // list and 252. Keep each pair together when adding routes.
                SerializerHelper.addRoute(builder, "task_plaza", null, taskPlazaContent, 254);
                // Each placeholder in a route string needs a matching named argument; here taskId
                // fills task_detail/{taskId}.
                List taskDetailArgs = SurfaceListKt.singleList(StateFlows.argument("taskId", new ArgumentSetup(6)));
                ScreenContentLambda2 taskDetailScreen = new ScreenContentLambda2(appGraph, navigator, 12);
                ComposableContent taskDetailContent = new ComposableContent(1153322837, taskDetailScreen, true);
                SerializerHelper.addRoute(builder, "task_detail/{taskId}", taskDetailArgs, taskDetailContent, 252);
                List taskReadyArgs = SurfaceListKt.singleList(StateFlows.argument("taskId", new ArgumentSetup(11)));
                ScreenContentLambda2 taskReadyScreen = new ScreenContentLambda2(appGraph, navigator, 21);
                ComposableContent taskReadyContent = new ComposableContent(1211305110, taskReadyScreen, true);
                SerializerHelper.addRoute(builder, "task_ready/{taskId}", taskReadyArgs, taskReadyContent, 252);
                List preRecordArgs = SurfaceListKt.singleList(StateFlows.argument("taskId", new ArgumentSetup(12)));
                ScreenContentLambda2 preRecordScreen = new ScreenContentLambda2(appGraph, navigator, 22);
                ComposableContent preRecordContent = new ComposableContent(1269287383, preRecordScreen, true);
                SerializerHelper.addRoute(builder, "pre_record_check/{taskId}", preRecordArgs, preRecordContent, 252);
                List recorderArgs = SurfaceListKt.singleList(StateFlows.argument("taskId", new ArgumentSetup(13)));
                RecorderScreenContent recorderScreen = new RecorderScreenContent(appGraph, navScope, navigator, 2);
                ComposableContent recorderContent = new ComposableContent(1327269656, recorderScreen, true);
                SerializerHelper.addRoute(builder, "recorder/{taskId}", recorderArgs, recorderContent, 252);
                // This route has two placeholders, so it gets two arguments, listed in the order
                // they appear in the path.
                List previewArgs = SurfaceListKt.listOf(new NamedArgument[]{StateFlows.argument("recordingId", new ArgumentSetup(14)), StateFlows.argument("taskId", new StatusUpdate(19))});
                ScreenContentLambda2 previewScreen = new ScreenContentLambda2(appGraph, navigator, 0);
                ComposableContent previewContent = new ComposableContent(1385251929, previewScreen, true);
                SerializerHelper.addRoute(builder, "recording_preview/{recordingId}/{taskId}", previewArgs, previewContent, 252);
                List uploadArgs = SurfaceListKt.listOf(new NamedArgument[]{StateFlows.argument("recordingId", new StatusUpdate(22)), StateFlows.argument("taskId", new StatusUpdate(26))});
                ScreenContentLambda2 uploadScreen = new ScreenContentLambda2(appGraph, navigator, 1);
                ComposableContent uploadContent = new ComposableContent(1443234202, uploadScreen, true);
                SerializerHelper.addRoute(builder, "upload/{recordingId}/{taskId}", uploadArgs, uploadContent, 252);
                List statusArgs = SurfaceListKt.singleList(StateFlows.argument("recordingId", new ArgumentSetup(3)));
                ScreenContentLambda2 statusScreen = new ScreenContentLambda2(appGraph, navigator, 2);
                ComposableContent statusContent = new ComposableContent(1501216475, statusScreen, true);
                SerializerHelper.addRoute(builder, "recording_status/{recordingId}", statusArgs, statusContent, 252);
                List appealArgs = SurfaceListKt.singleList(StateFlows.argument("recordingId", new ArgumentSetup(4)));
                ScreenContentLambda2 appealScreen = new ScreenContentLambda2(appGraph, navigator, 3);
                ComposableContent appealContent = new ComposableContent(1559198748, appealScreen, true);
                SerializerHelper.addRoute(builder, "appeal/{recordingId}", appealArgs, appealContent, 252);
                List myTasksArgs = SurfaceListKt.singleList(StateFlows.argument("tab", new ArgumentSetup(5)));
                ScreenContentLambda2 myTasksScreen = new ScreenContentLambda2(appGraph, navigator, 4);
                ComposableContent myTasksContent = new ComposableContent(1617181021, myTasksScreen, true);
                // The optional tab query parameter is declared as a route argument in the same way
                // as a path placeholder.
                SerializerHelper.addRoute(builder, "my_tasks?tab={tab}", myTasksArgs, myTasksContent, 252);
                ScreenContentLambda2 walletScreen = new ScreenContentLambda2(appGraph, navigator, 5);
                ComposableContent walletContent = new ComposableContent(-1927016375, walletScreen, true);
                SerializerHelper.addRoute(builder, "wallet", null, walletContent, 254);
                // Unlike the routes above, the payout-related screens pass the navigator before
                // appGraph.
                ScreenContentLambda2 payoutScreen = new ScreenContentLambda2(navigator, appGraph, 6);
                ComposableContent payoutContent = new ComposableContent(-1869034102, payoutScreen, true);
                SerializerHelper.addRoute(builder, "payout_methods", null, payoutContent, 254);
                ScreenContentLambda2 stripeScreen = new ScreenContentLambda2(navigator, appGraph, 7);
                ComposableContent stripeContent = new ComposableContent(-1811051829, stripeScreen, true);
                SerializerHelper.addRoute(builder, "stripe_onboarding", null, stripeContent, 254);
                ScreenContentLambda2 wiseScreen = new ScreenContentLambda2(navigator, appGraph, 8);
                ComposableContent wiseContent = new ComposableContent(-1753069556, wiseScreen, true);
                SerializerHelper.addRoute(builder, "wise_recipient", null, wiseContent, 254);
                ScreenContentLambda2 crossmintScreen = new ScreenContentLambda2(navigator, appGraph, 9);
                ComposableContent crossmintContent = new ComposableContent(-1695087283, crossmintScreen, true);
                SerializerHelper.addRoute(builder, "crossmint_recipient", null, crossmintContent, 254);
                ScreenContentLambda2 withdrawScreen = new ScreenContentLambda2(navigator, appGraph, 10);
                ComposableContent withdrawContent = new ComposableContent(-1637105010, withdrawScreen, true);
                SerializerHelper.addRoute(builder, "withdraw", null, withdrawContent, 254);
                // Profile and data deletion use CallbackScreenContent so that they also receive
                // the action taken from options.
                CallbackScreenContent profileScreen = new CallbackScreenContent(appGraph, navigator, action);
                ComposableContent profileContent = new ComposableContent(-1579122737, profileScreen, true);
                SerializerHelper.addRoute(builder, "profile", null, profileContent, 254);
                ScreenContentLambda2 settingsScreen = new ScreenContentLambda2(appGraph, navigator, 11);
                ComposableContent settingsContent = new ComposableContent(-1521140464, settingsScreen, true);
                SerializerHelper.addRoute(builder, "settings", null, settingsContent, 254);
                // The privacy center content is given only the navigator.
                PrivacyCenterContent privacyScreen = new PrivacyCenterContent(1, navigator);
                ComposableContent privacyContent = new ComposableContent(-1463158191, privacyScreen, true);
                SerializerHelper.addRoute(builder, "privacy_center", null, privacyContent, 254);
                CallbackScreenContent deletionScreen = new CallbackScreenContent(appGraph, action, navigator);
                ComposableContent deletionContent = new ComposableContent(-1405175918, deletionScreen, true);
                SerializerHelper.addRoute(builder, "data_deletion", null, deletionContent, 254);
                List supportArgs = SurfaceListKt.singleList(StateFlows.argument("fromHelpCenter", new ArgumentSetup(7)));
                ScreenContentLambda2 supportScreen = new ScreenContentLambda2(appGraph, navigator, 13);
                ComposableContent supportContent = new ComposableContent(408670073, supportScreen, true);
                SerializerHelper.addRoute(builder, "support?fromHelpCenter={fromHelpCenter}", supportArgs, supportContent, 252);
                ScreenContentLambda2 helpCenterScreen = new ScreenContentLambda2(appGraph, navigator, 14);
                ComposableContent helpCenterContent = new ComposableContent(-129565912, helpCenterScreen, true);
                SerializerHelper.addRoute(builder, "help_center", null, helpCenterContent, 254);
                ScreenContentLambda2 newTicketScreen = new ScreenContentLambda2(appGraph, navigator, 15);
                ComposableContent newTicketContent = new ComposableContent(-71583639, newTicketScreen, true);
                SerializerHelper.addRoute(builder, "help_center/new", null, newTicketContent, 254);
                ScreenContentLambda2 ticketsScreen = new ScreenContentLambda2(appGraph, navigator, 16);
                ComposableContent ticketsContent = new ComposableContent(-13601366, ticketsScreen, true);
                SerializerHelper.addRoute(builder, "help_center/tickets", null, ticketsContent, 254);
                List createdArgs = SurfaceListKt.listOf(new NamedArgument[]{StateFlows.argument("ticketId", new ArgumentSetup(8)), StateFlows.argument("ticketNo", new ArgumentSetup(9))});
                ScreenContentLambda2 createdScreen = new ScreenContentLambda2(appGraph, navigator, 17);
                ComposableContent createdContent = new ComposableContent(44380907, createdScreen, true);
                SerializerHelper.addRoute(builder, "help_center/created/{ticketId}/{ticketNo}", createdArgs, createdContent, 252);
                List ticketArgs = SurfaceListKt.singleList(StateFlows.argument("ticketId", new ArgumentSetup(10)));
                ScreenContentLambda2 ticketScreen = new ScreenContentLambda2(appGraph, navigator, 18);
                ComposableContent ticketContent = new ComposableContent(102363180, ticketScreen, true);
                SerializerHelper.addRoute(builder, "help_center/ticket/{ticketId}", ticketArgs, ticketContent, 252);
                ScreenContentLambda2 notificationsScreen = new ScreenContentLambda2(appGraph, navigator, 19);
                ComposableContent notificationsContent = new ComposableContent(160345453, notificationsScreen, true);
                SerializerHelper.addRoute(builder, "notifications", null, notificationsContent, 254);
                ScreenContentLambda2 taxInfoScreen = new ScreenContentLambda2(appGraph, navigator, 20);
                ComposableContent taxInfoContent = new ComposableContent(218327726, taxInfoScreen, true);
                SerializerHelper.addRoute(builder, "tax_info", null, taxInfoContent, 254);
                break;
            // Recording-screen effect. It keeps the display on and returns a PlayerCleanupTask
            // that holds the view, recorder, context and view model for disposal.
            case 5:
                View view = (View) subject;
                Camera2Recorder camera2Recorder = (Camera2Recorder) data;
                Context viewContext = (Context) cleanupValue;
                RecordingViewModel recordingViewModel = (RecordingViewModel) options;
                ((DisposableEffectScope) argument).getClass();
                view.setKeepScreenOn(true);
                return new PlayerCleanupTask(view, camera2Recorder, viewContext, recordingViewModel, 0);
            // Notification toggle handler. Turning the toggle off clears both the state and the
            // stored preference at once. Turning it on depends on the current push permission
            // status.
            case 6:
                SettingsStore settingsStore = (SettingsStore) subject;
                Action requestAction = (Action) data;
                MutableState3 enabledState = (MutableState3) cleanupValue;
                ReadableState statusState = (MutableState3) options;
                if (!((Boolean) argument).booleanValue()) {
                    enabledState.setValue(Boolean.FALSE);
                    // apply writes the preference asynchronously, while the state change is
                    // visible immediately.
                    settingsStore.prefs.edit().putBoolean("settings.notificationsEnabled", false).apply();
                } else {
                    int ordinal = ((PushPermissionStatus) statusState.getValue()).ordinal();
                    // Ordinals 0 and 1 run the permission request action and leave the stored
                    // setting unchanged.
                    if (ordinal == 0 || ordinal == 1) {
                        requestAction.invoke();
                    } else if (ordinal != 2) {
                        // Ordinal 2 leaves the stored setting unchanged.
                        if (ordinal != 3 && ordinal != 4) {
                            ErrorHelper.unreachable();
                            return noResult;
                        }
                        // Ordinals 3 and 4 enable the toggle and persist it, and any ordinal above
                        // 4 takes the unreachable path.
                        enabledState.setValue(Boolean.TRUE);
                        settingsStore.prefs.edit().putBoolean("settings.notificationsEnabled", true).apply();
                    }
                }
                break;
            // Permission result handler. It refreshes the status from the system, then enables
            // notifications if permission was granted or the status is Authorized or Unsupported,
            // and stores that value.
            case 7:
                Context settingsContext = (Context) subject;
                SettingsStore store = (SettingsStore) data;
                MutableState3 statusHolder = (MutableState3) cleanupValue;
                MutableState3 enabledHolder = (MutableState3) options;
                boolean granted = ((Boolean) argument).booleanValue();
                // The status must be refreshed first, because the enabled value below reads it
                // back from statusHolder.
                statusHolder.setValue(DeepLinkRoute.status(settingsContext));
                enabledHolder.setValue(Boolean.valueOf(granted || ((PushPermissionStatus) statusHolder.getValue()) == PushPermissionStatus.Authorized || ((PushPermissionStatus) statusHolder.getValue()) == PushPermissionStatus.Unsupported));
                // Whatever was just computed is persisted, so a denial with any other status
                // writes false.
                store.prefs.edit().putBoolean("settings.notificationsEnabled", ((Boolean) enabledHolder.getValue()).booleanValue()).apply();
                break;
            // Install-permission result. The result itself is only null-checked. Installation runs
            // only when an APK file is held and the package manager now allows this app to request
            // installs; otherwise the state becomes InstallPermissionRequired.
            case 8:
                UpdateInstaller installer = (UpdateInstaller) subject;
                ReadableState apkState = (MutableState3) data;
                MutableState3 installState = (MutableState3) cleanupValue;
                Action onInstalled = (Action) options;
                ((ActivityResult) argument).getClass();
                File file = (File) apkState.getValue();
                if (file == null || !installer.context.getPackageManager().canRequestPackageInstalls()) {
                    installState.setValue(InstallPermissionRequired.INSTANCE);
                } else {
                    AppHelpersKt.installFromFile(installState, installer, onInstalled, file);
                }
                break;
            // Any other index registers a LifecycleResumeObserver for the export job and its two
            // states, and returns a disposable that holds the owner and observer.
            default:
                LifecycleOwner owner = (LifecycleOwner) subject;
                ExportJob exportJob = (ExportJob) data;
                MutableState3 firstState = (MutableState3) cleanupValue;
                MutableState3 secondState = (MutableState3) options;
                ((DisposableEffectScope) argument).getClass();
                LifecycleResumeObserver lifecycleResumeObserver = new LifecycleResumeObserver(exportJob, firstState, secondState);
                owner.getLifecycle().addObserver(lifecycleResumeObserver);
                return new ObserverDisposable(owner, 17, lifecycleResumeObserver);
        }
        // Branches that do not return their own value end here with Unit.
        return done;
    }
}
