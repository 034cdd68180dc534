/*
 * Composes the app's root content. Variant 0 wraps the app theme around a second instance of this
 * class with variant 1, and that instance composes everything else. On its first composition
 * variant 1 decides once whether to use the live API or local fixtures. It then keeps its service
 * objects in composer slots so recompositions reuse them. Shared UI state lives in remembered
 * snapshot states (startup phase, retry count, profile, version gate, config message) and in two
 * saveable invite states. Rendering branches on the version gate, auth state, onboarding flag and
 * startup phase, and ends in the navigation host. Remembered slots are positional, so the order of
 * calls must stay fixed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;

import com.dravodor.motionex.MainActivity;
import com.dravodor.motionex.UpdateRequiredGateKt;
import com.dravodor.motionex.VersionGate;
import com.dravodor.motionex.api.LiveApiClient;
import com.dravodor.motionex.appcore.ClientInfoReporter;
import com.dravodor.motionex.appcore.OnboardingScreenKt;
import com.dravodor.motionex.appcore.TaskCampaign;
import com.dravodor.motionex.auth.AppSession;
import com.dravodor.motionex.auth.AuthState;
import com.dravodor.motionex.auth.CredentialManagerGoogleClient;
import com.dravodor.motionex.auth.DataStoreTokenStore;
import com.dravodor.motionex.auth.PersonaAuthService;
import com.dravodor.motionex.auth.SignInScreenKt;
import com.dravodor.motionex.config.AppConfigCoordinator;
import com.dravodor.motionex.config.AppConfigRepository;
import com.dravodor.motionex.config.FileAppConfigStore;
import com.dravodor.motionex.invite.InviteApi;
import com.dravodor.motionex.invite.InviteCodeStore;
import com.dravodor.motionex.invite.InviteCodeSubmitter;
import com.dravodor.motionex.invite.LiveInviteApi;
import com.dravodor.motionex.invite.MockInviteApi;
import com.dravodor.motionex.notifications.DeepLinkRoute;
import com.dravodor.motionex.notifications.FcmTokenCache;
import com.dravodor.motionex.notifications.LiveDeviceTokenApi;
import com.dravodor.motionex.notifications.NotificationStore;
import com.dravodor.motionex.settings.SettingsStore;
import com.dravodor.motionex.settlement.LiveTaxFormApi;
import com.dravodor.motionex.settlement.LiveWalletApi;
import com.dravodor.motionex.settlement.MockTaxFormApi;
import com.dravodor.motionex.settlement.MockWalletApi;
import com.dravodor.motionex.settlement.TaxFormApi;
import com.dravodor.motionex.settlement.WalletApi;
import com.dravodor.motionex.signing.ChannelCodeEntryScreenKtKt;
import com.dravodor.motionex.signing.LiveUserApi;
import com.dravodor.motionex.signing.MeUser;
import com.dravodor.motionex.signing.MockUserApi;
import com.dravodor.motionex.signing.RewardCampaign;
import com.dravodor.motionex.signing.UserApi;
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore;
import com.dravodor.motionex.tasks.model.LiveTasksRecordingsRepository;
import com.dravodor.motionex.tasks.model.LiveTasksRepository;
import com.dravodor.motionex.tasks.model.MockTasksRepository;
import com.dravodor.motionex.tasks.model.TaskAcceptService;
import com.dravodor.motionex.tasks.model.TasksRepository;
import com.dravodor.motionex.ui.navigation.AppEnvironment;
import com.dravodor.motionex.ui.navigation.MotionExNavHostKt;
import com.dravodor.motionex.ui.navigation.NotificationsEnvironment;
import com.dravodor.motionex.ui.navigation.RecordingEnvironment;
import com.dravodor.motionex.ui.navigation.SettlementEnvironment;
import com.dravodor.motionex.ui.navigation.TasksEnvironment;
import com.dravodor.motionex.ui.navigation.UploadEnvironment;
import com.dravodor.motionex.ui.theme.ThemeKt;
import com.dravodor.motionex.upload.LiveMultipartUploader;
import com.dravodor.motionex.upload.LiveUploadsApi;
import com.dravodor.motionex.upload.MockUploadsApi;
import com.dravodor.motionex.upload.MultipartUploader;
import com.dravodor.motionex.upload.StaleAcceptanceCallback;
import com.dravodor.motionex.upload.StubMultipartUploader;
import com.dravodor.motionex.upload.UploadCoordinator;
import com.dravodor.motionex.upload.UploadJobStore;
import com.dravodor.motionex.upload.UploadWorkerDependencies;
import com.dravodor.motionex.upload.UploadsApi;

import java.io.File;
import java.time.Instant;
import java.util.Locale;
import java.util.Objects;

import androidx.compose.runtime.SnapshotMutableStateImpl;
import okhttp3.OkHttpClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Holds everything both variants need and dispatches on variant. The two-argument invoke receives
 * the composer host and the changed-flags integer, and both variants return Unit.
 */
public final class MotionexContentLambda implements SuspendFunction2 {
    /**
     * Selects the body that invoke runs: 0 composes the theme wrapper, and any other value
     * composes the app content. content() always creates its inner instance with 1, so the wrapper
     * composes the app body rather than another wrapper.
     */
    public final int variant;
    public final MainActivity activity;
    /**
     * Passed to the setup effect and to the Ready-phase startup effect, and placed in the
     * RecordingEnvironment. A different instance in a later composition is caught by the
     * changedInstance checks, which rebuild those effects.
     */
    public final FileMetadataStore accountRepository;
    /**
     * Shared by the setup effect, the upload worker dependencies, the UploadCoordinator, the
     * Ready-phase effect and UploadEnvironment, so all of them operate on the same job store.
     */
    public final UploadJobStore uploadQueue;
    /**
     * Passed unchanged into the RecordingEnvironment that is built in the Ready phase.
     */
    public final RecordingBuffer deviceSettings;
    /**
     * Used to build the ConfigLambda callback, which is rebuilt when this instance changes, and
     * also passed directly to the RecordingEnvironment.
     */
    public final RecordingStorage remoteConfigApi;
    /**
     * Invoked with a fixture asset path, and its result is cast to String. It is only called when
     * the fixture-backed task repository is built.
     */
    public final ActivityLambda assetReader;
    /**
     * Root directory given to the FileStore, which is built on first composition and reused after
     * that.
     */
    public final File cacheDir;
    /**
     * Initial accepted-task store. It is written into a composer slot on first composition, and
     * later compositions keep the slot's instance, so a different store handed to a later instance
     * is ignored.
     */
    public final FileAcceptedTaskStore cache;
    public final File pendingFile;
    /**
     * File behind the FileAppConfigStore inside the AppConfigCoordinator, which is built once.
     */
    public final File backupFile;

    /**
     * Takes the variant as the last argument. content() relies on this order when it rebuilds the
     * instance with the same fields and variant 1.
     */
    public MotionexContentLambda(MainActivity activity, FileMetadataStore accountRepository, UploadJobStore uploadQueue,
            RecordingBuffer deviceSettings, RecordingStorage remoteConfigApi, ActivityLambda assetReader, File cacheDir,
            FileAcceptedTaskStore cache, File pendingFile, File backupFile, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.accountRepository = accountRepository;
        this.uploadQueue = uploadQueue;
        this.deviceSettings = deviceSettings;
        this.remoteConfigApi = remoteConfigApi;
        this.assetReader = assetReader;
        this.cacheDir = cacheDir;
        this.cache = cache;
        this.pendingFile = pendingFile;
        this.backupFile = backupFile;
    }

    /**
     * Theme wrapper for variant 0. It skips its body when the composer allows skipping. Otherwise
     * it calls MotionExTheme with a composable lambda whose content is a fresh instance carrying
     * the same fields and variant 1, so the theme surrounds the whole app body.
     */
    private final Object content(Object obj, Object obj2) {
        ComposerHost composerHost = (ComposerHost) obj;
        int changed = (Integer) obj2;
        int stable = MainActivity.INITIAL_STATE;
        // Skips only when the low two bits of changed are exactly 2 and the composer also reports
        // that skipping is allowed. Example: changed 6 gives 6 & 3 = 2 and can skip; changed 0, 1
        // or 3 always runs the body.
        if ((changed & 3) == 2 && composerHost.getSkipping()) {
            composerHost.skipToGroupEnd();
        } else {
            // A new variant-1 instance is built on each run of this body. It shares every field
            // with this one, so the content sees the same stores, files and activity.
            ThemeKt.MotionExTheme(false, ComposableLambdas.composableLambda(747723773,
                    new MotionexContentLambda(activity, accountRepository, uploadQueue, deviceSettings,
                            this.remoteConfigApi, assetReader, cacheDir, cache, pendingFile, backupFile, 1),
                    composerHost), composerHost, 48);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Dispatches on variant: 0 goes to content(), and every other value, 1 included, runs the
        // app-content body below.
        switch (this.variant) {
            case 0:
                return this.content(obj, obj2);
            default:
                {
                    // Every mutable state built by hand below is created with this same policy.
                    EqualityPolicy policy = EqualityPolicy.DEFAULT;
                    MainActivity activity = this.activity;
                    FileMetadataStore accountRepository = this.accountRepository;
                    UploadJobStore uploadQueue = this.uploadQueue;
                    RecordingBuffer deviceSettings = this.deviceSettings;
                    RecordingStorage remoteConfigApi = this.remoteConfigApi;
                    ActivityLambda assetReader = this.assetReader;
                    File cacheDir = this.cacheDir;
                    // Held as Object because the slot logic further down may replace it with the
                    // store remembered in an earlier composition.
                    Object cacheValue = this.cache;
                    File pendingFile = this.pendingFile;
                    File backupFile = this.backupFile;
                    ComposerHost composerHost = (ComposerHost) obj;
                    int changed = (Integer) obj2;
                    int stable = MainActivity.INITIAL_STATE;
                    // Shared startup-phase value. It seeds startupState, it is the loading case of
                    // the phase switch, and it is written back whenever the auth ordinal is 1.
                    IdleState idle = IdleState.INSTANCE;
                    Unit unit = Unit.INSTANCE;
                    // Sentinel for a slot that has never been written. Each remembered value below
                    // reads its slot. If the slot holds this sentinel, or an input-change flag is
                    // set, the code builds the value and writes it back. Values therefore survive
                    // recompositions and are rebuilt only when a checked input changes.
                    EmptySlot empty = ComposerCompanion.EMPTY;
                    // Boxed zero, used both as the first retry count and as the value retryCount
                    // is reset to when signed out.
                    Integer zero = 0;
                    // Same skip rule as in content(): the body is bypassed only when the changed
                    // bits are exactly 2 and the composer allows skipping.
                    if ((changed & 3) == 2 && composerHost.getSkipping()) {
                        composerHost.skipToGroupEnd();
                    } else {
                        // Splash flag, held as saveable state so it survives recreation. Its
                        // initializer object is itself remembered, so the same initializer is
                        // passed on each composition.
                        Object[] splashInputs = new Object[0];
                        Object splashInit = composerHost.rememberedValue();
                        if (splashInit == empty) {
                            splashInit = new StateInitializer(12);
                            composerHost.updateRememberedValue(splashInit);
                        }
                        MutableStateRef splashState = (MutableStateRef) SaveableStateHelper.rememberSaveable(splashInputs,
                                null, (Action) splashInit, composerHost, 0, 6);
                        // The observer effect is rebuilt when the splash state object changes, and
                        // it is launched with the constant unit as its key.
                        boolean splashChanged = composerHost.changed(splashState);
                        Object splashEffect = composerHost.rememberedValue();
                        if (splashChanged || splashEffect == empty) {
                            splashEffect = new StateObserver(splashState, null, 1);
                            composerHost.updateRememberedValue(splashEffect);
                        }
                        Effects.launchedEffect(composerHost, (SuspendFunction2) splashEffect, unit);
                        // While the splash flag is true, only the splash is composed. None of the
                        // services or states below are created in that pass; they are first built
                        // once the flag turns false.
                        if ((Boolean) splashState.getValue()) {
                            // Each branch opens a replace group with its own key, so the composer
                            // keeps the slots of the two branches apart.
                            composerHost.startReplaceGroup(1739284385);
                            ComposableLambdas.splash(0, composerHost);
                            composerHost.endGroup(false);
                        } else {
                            composerHost.startReplaceGroup(1727016197);
                            composerHost.endGroup(false);
                            // The session's auth state and user id are collected into composer
                            // states seeded with each flow's current value. The first frame
                            // therefore already reflects the current session instead of waiting
                            // for an emission.
                            StateFlow authStateFlow = activity.getSession().getState();
                            MutableStateRef authState = FlowStates.collectAsState(authStateFlow,
                                    authStateFlow.getValue(), composerHost, 0, 0);
                            StateFlow userFlow = activity.getSession().getUserId();
                            ReadableState userIdState = FlowStates.collectAsState(userFlow, userFlow.getValue(),
                                    composerHost, 0, 0);
                            // The coroutine scope is read from the ScopeOwner in the slot and
                            // created when the slot is empty. It is later handed to the sign-out
                            // lambdas and the lifecycle observer.
                            Object scopeValue = composerHost.rememberedValue();
                            CoroutineScopeRef scope = ((ScopeOwner) (scopeValue == empty
                                    ? ComposerHelpers.createScope(Effects.effectContext(composerHost), composerHost)
                                    : scopeValue)).scope;
                            // The activity effect is rebuilt when the activity instance changes,
                            // and it is launched with the unit key.
                            boolean activityChanged = composerHost.changedInstance(activity);
                            Object activityEffect = composerHost.rememberedValue();
                            if (activityChanged || activityEffect == empty) {
                                activityEffect = new ActivityEffect(activity, null, 4);
                                composerHost.updateRememberedValue(activityEffect);
                            }
                            Effects.launchedEffect(composerHost, (SuspendFunction2) activityEffect, unit);
                            // Decided once and remembered. Changing the base URL property after
                            // first composition does not switch the app between live and fixture
                            // services.
                            Object remoteValue = composerHost.rememberedValue();
                            if (remoteValue == empty) {
                                // A blank or local base URL selects the fixture-backed implementations
                                boolean remote;
                                if (!StringsKt.isBlank(System.getProperty("motionex.apiBaseUrl", "https://api.app.example"))) {
                                    Object host;
                                    try {
                                        // The host is parsed from the same property and
                                        // lower-cased with the root locale. A parse exception is
                                        // captured as a ResultFailure instead of propagating, and
                                        // then read as a null host.
                                        String parsedHost = Uri.parse(System.getProperty("motionex.apiBaseUrl", "https://api.app.example")).getHost();
                                        if (parsedHost != null) {
                                            host = parsedHost.toLowerCase(Locale.ROOT);
                                        } else {
                                            host = null;
                                        }
                                    } catch (Throwable error) {
                                        host = new ResultFailure(error);
                                    }
                                    String hostName = (String) (host instanceof ResultFailure ? null : host);
                                    // Only the four listed local host names select fixtures; a
                                    // null host or a failed parse counts as remote. Example: a
                                    // base URL whose host is written LOCALHOST lowercases to
                                    // localhost and yields false. A string with no scheme parses
                                    // to a null host and yields true.
                                    if (hostName == null || !hostName.equals("localhost") && !hostName.equals("127.0.0.1")
                                            && !hostName.equals("::1") && !hostName.equals("host.docker.internal")) {
                                        remote = true;
                                    } else {
                                        remote = false;
                                    }
                                } else {
                                    remote = false;
                                }
                                // Stored boxed, so every later service choice reads the same flag
                                // through useRemote.
                                remoteValue = remote;
                                composerHost.updateRememberedValue(remoteValue);
                            }
                            boolean useRemote = (Boolean) remoteValue;
                            // Task repository. The live one wraps a LiveApiClient built from the
                            // activity's HTTP client, token store and auth service. The fixture
                            // one is built from two JSON assets. Each live service below that uses
                            // LiveApiClient builds its own client from the same three parts.
                            Object taskSourceValue = composerHost.rememberedValue();
                            if (taskSourceValue == empty) {
                                if (useRemote) {
                                    Object mediaType = LiveApiClient.Companion;
                                    OkHttpClient okHttp = activity.getOkHttp();
                                    DataStoreTokenStore tokenStore = activity.getTokenStore();
                                    PersonaAuthService authService = activity.getAuthService();
                                    LiveApiClient apiClient = new LiveApiClient(okHttp, tokenStore, authService);
                                    taskSourceValue = new LiveTasksRepository(apiClient);
                                } else {
                                    // Both fixture files are read synchronously through
                                    // assetReader during the first composition, before the
                                    // repository exists.
                                    String listJson = (String) assetReader.invoke("fixtures/tasks.list.json");
                                    String detailJson = (String) assetReader.invoke("fixtures/tasks.detail.kitchen.json");
                                    taskSourceValue = new MockTasksRepository(listJson, detailJson);
                                }
                                composerHost.updateRememberedValue(taskSourceValue);
                            }
                            TasksRepository pagedSource = (TasksRepository) taskSourceValue;
                            Object recordingValue = composerHost.rememberedValue();
                            if (recordingValue == empty) {
                                if (useRemote) {
                                    Object mediaType = LiveApiClient.Companion;
                                    OkHttpClient okHttp = activity.getOkHttp();
                                    DataStoreTokenStore tokenStore = activity.getTokenStore();
                                    PersonaAuthService authService = activity.getAuthService();
                                    LiveApiClient apiClient = new LiveApiClient(okHttp, tokenStore, authService);
                                    recordingValue = new LiveTasksRecordingsRepository(apiClient);
                                } else {
                                    // The screens take the live repository only; with fixtures it talks to the
                                    // local host (MockTasksRecordingsRepository is no LiveTasksRecordingsRepository).
                                    recordingValue = new LiveTasksRecordingsRepository(new LiveApiClient(activity.getOkHttp(),
                                            activity.getTokenStore(), activity.getAuthService()));
                                }
                                composerHost.updateRememberedValue(recordingValue);
                            }
                            // Kept as Object and cast to LiveTasksRecordingsRepository only when
                            // the Ready-phase TasksEnvironment is built. Both branches above
                            // create that type, so the cast holds in live and fixture modes.
                            Object recordingRepository = recordingValue;
                            // Support-ticket service, exposed as HelpCenterApi. The local branch
                            // uses a stub in place of the API-backed class.
                            Object ticketValue = composerHost.rememberedValue();
                            if (ticketValue == empty) {
                                if (useRemote) {
                                    Object mediaType = LiveApiClient.Companion;
                                    OkHttpClient okHttp = activity.getOkHttp();
                                    DataStoreTokenStore tokenStore = activity.getTokenStore();
                                    PersonaAuthService authService = activity.getAuthService();
                                    LiveApiClient apiClient = new LiveApiClient(okHttp, tokenStore, authService);
                                    ticketValue = new SupportTicketApi(apiClient);
                                } else {
                                    ticketValue = new StubSupportTicketApi();
                                }
                                composerHost.updateRememberedValue(ticketValue);
                            }
                            HelpCenterApi ticketService = (HelpCenterApi) ticketValue;
                            // Built once from cacheDir, whether the app is live or on fixtures.
                            Object fileStoreValue = composerHost.rememberedValue();
                            if (fileStoreValue == empty) {
                                fileStoreValue = new FileStore(cacheDir);
                                composerHost.updateRememberedValue(fileStoreValue);
                            }
                            FileStore fileStore = (FileStore) fileStoreValue;
                            // Resource source. The live fetcher reuses the activity's HTTP client,
                            // and the local case gets an empty source.
                            Object resourceValue = composerHost.rememberedValue();
                            if (resourceValue == empty) {
                                if (useRemote) {
                                    OkHttpClient okHttp = activity.getOkHttp();
                                    resourceValue = new ResourceFetcher(okHttp);
                                } else {
                                    resourceValue = new EmptyResourceSource();
                                }
                                composerHost.updateRememberedValue(resourceValue);
                            }
                            ResourceSource resourceSource = (ResourceSource) resourceValue;
                            // The UploadsApi is held in a variable named taskService. It feeds the
                            // upload worker dependencies and their change check.
                            Object taskServiceValue = composerHost.rememberedValue();
                            if (taskServiceValue == empty) {
                                if (useRemote) {
                                    Object mediaType = LiveApiClient.Companion;
                                    OkHttpClient okHttp = activity.getOkHttp();
                                    DataStoreTokenStore tokenStore = activity.getTokenStore();
                                    PersonaAuthService authService = activity.getAuthService();
                                    LiveApiClient apiClient = new LiveApiClient(okHttp, tokenStore, authService);
                                    taskServiceValue = new LiveUploadsApi(apiClient);
                                } else {
                                    taskServiceValue = new MockUploadsApi();
                                }
                                composerHost.updateRememberedValue(taskServiceValue);
                            }
                            UploadsApi taskService = (UploadsApi) taskServiceValue;
                            // The UserApi, held as uploadService, is used by the startup effect
                            // and the agreement screen and is also passed into AppEnvironment.
                            Object uploadServiceValue = composerHost.rememberedValue();
                            if (uploadServiceValue == empty) {
                                if (useRemote) {
                                    Object mediaType = LiveApiClient.Companion;
                                    OkHttpClient okHttp = activity.getOkHttp();
                                    DataStoreTokenStore tokenStore = activity.getTokenStore();
                                    PersonaAuthService authService = activity.getAuthService();
                                    LiveApiClient apiClient = new LiveApiClient(okHttp, tokenStore, authService);
                                    uploadServiceValue = new LiveUserApi(apiClient);
                                } else {
                                    uploadServiceValue = new MockUserApi();
                                }
                                composerHost.updateRememberedValue(uploadServiceValue);
                            }
                            UserApi uploadService = (UserApi) uploadServiceValue;
                            // Invite API shared by the invite submitter and the channel-code
                            // screen.
                            Object inviteApiValue = composerHost.rememberedValue();
                            if (inviteApiValue == empty) {
                                if (useRemote) {
                                    Object mediaType = LiveApiClient.Companion;
                                    OkHttpClient okHttp = activity.getOkHttp();
                                    DataStoreTokenStore tokenStore = activity.getTokenStore();
                                    PersonaAuthService authService = activity.getAuthService();
                                    LiveApiClient apiClient = new LiveApiClient(okHttp, tokenStore, authService);
                                    inviteApiValue = new LiveInviteApi(apiClient);
                                } else {
                                    inviteApiValue = new MockInviteApi();
                                }
                                composerHost.updateRememberedValue(inviteApiValue);
                            }
                            InviteApi inviteApi = (InviteApi) inviteApiValue;
                            // The submitter is rebuilt when the invite API compares as changed. It
                            // pairs that API with the activity's invite code store.
                            boolean inviteApiChanged = composerHost.changed(inviteApi);
                            Object inviteAttacherValue = composerHost.rememberedValue();
                            if (inviteApiChanged || inviteAttacherValue == empty) {
                                InviteCodeStore inviteStore = activity.getInviteStore();
                                inviteAttacherValue = new InviteCodeSubmitter(inviteApi, inviteStore);
                                composerHost.updateRememberedValue(inviteAttacherValue);
                            }
                            InviteCodeSubmitter inviteAttacher = (InviteCodeSubmitter) inviteAttacherValue;
                            // Multipart uploader. Live uploads go through the activity's HTTP
                            // client, and the stub covers the fixture case.
                            Object partClientValue = composerHost.rememberedValue();
                            if (partClientValue == empty) {
                                if (useRemote) {
                                    Object companion = LiveMultipartUploader.Companion;
                                    OkHttpClient okHttp = activity.getOkHttp();
                                    partClientValue = new LiveMultipartUploader(okHttp);
                                } else {
                                    partClientValue = new StubMultipartUploader();
                                }
                                composerHost.updateRememberedValue(partClientValue);
                            }
                            MultipartUploader uploadPartClient = (MultipartUploader) partClientValue;
                            // The wallet and tax-form services skip LiveApiClient. They take the
                            // base URL, a token lambda bound to the activity, and the HTTP client
                            // directly.
                            Object walletValue = composerHost.rememberedValue();
                            if (walletValue == empty) {
                                if (useRemote) {
                                    Object companion = LiveWalletApi.Companion;
                                    // trimEnd strips every trailing slash, so a base URL ending in
                                    // two slashes loses both and the result never ends in a slash.
                                    String baseUrl = StringsKt.trimEnd(System.getProperty("motionex.apiBaseUrl", "https://api.app.example"), new char[] {'/'});
                                    TokenLambda tokenLambda = new TokenLambda(activity, null, 2);
                                    OkHttpClient okHttp = activity.getOkHttp();
                                    walletValue = new LiveWalletApi(baseUrl, tokenLambda, okHttp);
                                } else {
                                    walletValue = new MockWalletApi();
                                }
                                composerHost.updateRememberedValue(walletValue);
                            }
                            WalletApi walletService = (WalletApi) walletValue;
                            Object taxFormValue = composerHost.rememberedValue();
                            if (taxFormValue == empty) {
                                if (useRemote) {
                                    Object companion = LiveTaxFormApi.Companion;
                                    String baseUrl = StringsKt.trimEnd(System.getProperty("motionex.apiBaseUrl", "https://api.app.example"), new char[] {'/'});
                                    TokenLambda tokenLambda = new TokenLambda(activity, null, 1);
                                    OkHttpClient okHttp = activity.getOkHttp();
                                    taxFormValue = new LiveTaxFormApi(baseUrl, tokenLambda, okHttp);
                                } else {
                                    // The mock's form and intent fields are cleared right after
                                    // construction, so it starts with neither a stored form nor an
                                    // intent.
                                    MockTaxFormApi service = new MockTaxFormApi();
                                    taxFormValue = service;
                                    service.form = null;
                                    service.intent = null;
                                }
                                composerHost.updateRememberedValue(taxFormValue);
                            }
                            TaxFormApi taxFormApi = (TaxFormApi) taxFormValue;
                            // Stores this instance's cache on first composition. After that the
                            // remembered store wins, so one FileAcceptedTaskStore backs every
                            // later consumer.
                            Object cacheRemembered = composerHost.rememberedValue();
                            if (cacheRemembered == empty) {
                                composerHost.updateRememberedValue(cacheValue);
                            } else {
                                cacheValue = cacheRemembered;
                            }
                            FileAcceptedTaskStore persistentCache = (FileAcceptedTaskStore) cacheValue;
                            // The non-short-circuit | makes both changed calls run every time.
                            // Each changed call also records its argument in the composer, so
                            // dropping one would shift the slots read after it.
                            boolean acceptorInputsChanged = composerHost.changed(pagedSource)
                                    | composerHost.changed(persistentCache);
                            Object taskAcceptorValue = composerHost.rememberedValue();
                            if (acceptorInputsChanged || taskAcceptorValue == empty) {
                                taskAcceptorValue = new TaskAcceptService(pagedSource, persistentCache);
                                composerHost.updateRememberedValue(taskAcceptorValue);
                            }
                            TaskAcceptService taskAcceptor = (TaskAcceptService) taskAcceptorValue;
                            // The config coordinator pairs the remote or stub config API with a
                            // file store on backupFile. Only the empty-slot check guards it, so it
                            // is built once and never rebuilt.
                            Object configFetcherValue = composerHost.rememberedValue();
                            if (configFetcherValue == empty) {
                                AppConfigRepository configApi;
                                if (useRemote) {
                                                                        Object mediaType = LiveApiClient.Companion;
                                    OkHttpClient okHttp = activity.getOkHttp();
                                    DataStoreTokenStore tokenStore = activity.getTokenStore();
                                    PersonaAuthService authService = activity.getAuthService();
                                    LiveApiClient apiClient = new LiveApiClient(okHttp, tokenStore, authService);
                                    configApi = new RemoteConfigApi(apiClient);
                                } else {
                                    configApi = new StubConfigApi(17);
                                }
                                FileAppConfigStore configStore = new FileAppConfigStore(backupFile);
                                AppConfigCoordinator configFetcher = new AppConfigCoordinator(configApi, configStore);
                                composerHost.updateRememberedValue(configFetcher);
                                configFetcherValue = configFetcher;
                            }
                            AppConfigCoordinator configFetcher = (AppConfigCoordinator) configFetcherValue;
                            // Package info for this app is looked up once. Any lookup failure is
                            // captured and leaves null in the slot.
                            Object packageInfoValue = composerHost.rememberedValue();
                            if (packageInfoValue == empty) {
                                Object packageInfo;
                                try {
                                    packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                                } catch (Throwable error) {
                                    packageInfo = new ResultFailure(error);
                                }
                                // A null is stored too, so a failed lookup is not retried on later
                                // compositions.
                                packageInfoValue = (PackageInfo) (packageInfo instanceof ResultFailure ? null : packageInfo);
                                composerHost.updateRememberedValue(packageInfoValue);
                            }
                            PackageInfo info = (PackageInfo) packageInfoValue;
                            boolean infoChanged = composerHost.changed(info);
                            Object versionInfoValue = composerHost.rememberedValue();
                            if (infoChanged || versionInfoValue == empty) {
                                Context applicationContext = activity.getApplicationContext();
                                String versionName;
                                // The fallback version name is used when package info is missing
                                // or has no versionName.
                                if (info == null || (versionName = info.versionName) == null) {
                                    versionName = "1.6.2";
                                }
                                String versionCode;
                                // String.valueOf of an int never yields null, so this fallback
                                // applies only when package info is null.
                                if (info == null || (versionCode = String.valueOf(info.versionCode)) == null) {
                                    versionCode = "658";
                                }
                                // The SettingsStore, held as appVersionInfo, combines the app
                                // context with these version strings. Many effects and lambdas
                                // below take it as a key or input, so a new instance rebuilds
                                // them.
                                SettingsStore versionInfo = new SettingsStore(applicationContext, versionName, versionCode);
                                composerHost.updateRememberedValue(versionInfo);
                                versionInfoValue = versionInfo;
                            }
                            SettingsStore appVersionInfo = (SettingsStore) versionInfoValue;
                            // The setup effect is rebuilt when the account, queue or cache
                            // instance changes, and it is launched with the unit key.
                            boolean setupInputsChanged = composerHost.changedInstance(accountRepository)
                                    | composerHost.changedInstance(uploadQueue)
                                    | composerHost.changedInstance(persistentCache);
                            Object setupEffect = composerHost.rememberedValue();
                            if (setupInputsChanged || setupEffect == empty) {
                                setupEffect = new SetupEffect(accountRepository, uploadQueue, persistentCache, null, 17);
                                composerHost.updateRememberedValue(setupEffect);
                            }
                            Effects.launchedEffect(composerHost, (SuspendFunction2) setupEffect, unit);
                            AppSession authSession = activity.getSession();
                            // The session setup effect takes the session and appVersionInfo as its
                            // keys, so a new session object or settings store relaunches it.
                            boolean sessionInputsChanged = composerHost.changedInstance(appVersionInfo)
                                    | composerHost.changedInstance(activity);
                            Object sessionEffect = composerHost.rememberedValue();
                            if (sessionInputsChanged || sessionEffect == empty) {
                                sessionEffect = new SessionSetupEffect(appVersionInfo, activity, null);
                                composerHost.updateRememberedValue(sessionEffect);
                            }
                            Effects.launchedEffectWithKeys(authSession, appVersionInfo, (SuspendFunction2) sessionEffect,
                                    composerHost);
                            // The update environment is rebuilt whenever appVersionInfo changes.
                            // It is non-null only for builds whose installer is not the Play store
                            // package.
                            boolean versionInfoChanged = composerHost.changed(appVersionInfo);
                            Object updateValue = composerHost.rememberedValue();
                            if (versionInfoChanged || updateValue == empty) {
                                Context applicationContext = activity.getApplicationContext();
                                // Builds not installed from Google Play check for updates themselves
                                boolean sideloaded;
                                if (StringsKt.isBlank("https://updates.app.example/latest.json")) {
                                    sideloaded = false;
                                } else {
                                    Object installingPackageName;
                                    try {
                                        PackageManager packageManager = applicationContext.getPackageManager();
                                        // API level 30 and later use getInstallSourceInfo; earlier
                                        // releases use getInstallerPackageName. A missing package
                                        // or any other error is captured and then treated as a
                                        // null installer.
                                        if (Build.VERSION.SDK_INT >= 30) {
                                            installingPackageName = packageManager
                                                    .getInstallSourceInfo(applicationContext.getPackageName())
                                                    .getInstallingPackageName();
                                        } else {
                                            installingPackageName = packageManager
                                                    .getInstallerPackageName(applicationContext.getPackageName());
                                        }
                                    } catch (Throwable error) {
                                        installingPackageName = new ResultFailure(error);
                                    }
                                    // Any installer name other than the Play package counts as
                                    // sideloaded, including a null installer and a failed lookup.
                                    sideloaded = !Intrinsics.areEqual((String) (installingPackageName instanceof ResultFailure ? null
                                            : installingPackageName), "com.android.vending");
                                }
                                SideloadUpdateEnvironment updateEnvironment;
                                // Only sideloaded builds get an update environment. Its checker
                                // uses the activity's HTTP client, and its state is kept in the
                                // update_checker preferences.
                                if (sideloaded) {
                                    Context updateContext = activity.getApplicationContext();
                                    OkHttpClient okHttp = activity.getOkHttp();
                                    UpdateEndpoint updateEndpoint = new UpdateEndpoint(okHttp);
                                    SharedPreferences sharedPreferences = updateContext.getApplicationContext()
                                            .getSharedPreferences("update_checker", 0);
                                    UpdateChecker updateChecker = new UpdateChecker(updateEndpoint, null, 4);
                                    UpdateDefaults defaults = UpdateDefaults.INSTANCE;
                                    PrefsAccessor prefsAccessor = new PrefsAccessor(sharedPreferences, 1);
                                    PrefsBinding prefsBinding = new PrefsBinding(sharedPreferences, 2);
                                    AppVersionBinding versionNameBinding = new AppVersionBinding(appVersionInfo, 0);
                                    AppVersionBinding versionCodeBinding = new AppVersionBinding(appVersionInfo, 1);
                                    UpdateDefaults defaults2 = UpdateDefaults.INSTANCE;
                                    // UpdateConfig is filled field by field. The checker goes in
                                    // fetch, two bindings on the update_checker preferences go in
                                    // readState and writeState, and two bindings on appVersionInfo
                                    // go in versionName and versionCode.
                                    UpdateConfig updateConfig = new UpdateConfig();
                                    updateConfig.fetch = updateChecker;
                                    updateConfig.readState = prefsAccessor;
                                    updateConfig.writeState = prefsBinding;
                                    updateConfig.versionName = versionNameBinding;
                                    updateConfig.versionCode = versionCodeBinding;
                                    OkHttpClient okHttp2 = activity.getOkHttp();
                                    ItemUpdate itemUpdate = new ItemUpdate(10, appVersionInfo);
                                    updateEnvironment = new SideloadUpdateEnvironment(updateConfig, okHttp2, itemUpdate);
                                } else {
                                    updateEnvironment = null;
                                }
                                // A null environment is stored as well, so the installer check is
                                // not repeated until appVersionInfo changes.
                                composerHost.updateRememberedValue(updateEnvironment);
                                updateValue = updateEnvironment;
                            }
                            SideloadUpdateEnvironment sideloadUpdateEnvironment = (SideloadUpdateEnvironment) updateValue;
                            // The worker dependencies and the coordinator are rebuilt when the
                            // uploads API, multipart uploader or cache compares as changed.
                            boolean uploadInputsChanged = composerHost.changed(taskService)
                                    | composerHost.changed(uploadPartClient) | composerHost.changed(persistentCache);
                            Object schedulerValue = composerHost.rememberedValue();
                            if (uploadInputsChanged || schedulerValue == empty) {
                                Object current = UploadWorkerDependencies.ref;
                                Context applicationContext = activity.getApplicationContext();
                                CacheCallback cacheCallback = new CacheCallback(persistentCache, null, 2);
                                // The worker dependencies receive the live flag, so upload workers
                                // know whether live or fixture services are in use, along with a
                                // callback bound to the cache.
                                UploadWorkerDependencies coordinator = new UploadWorkerDependencies(applicationContext, taskService,
                                        uploadPartClient, uploadQueue, persistentCache, useRemote, cacheCallback);
                                // Publishes the dependencies through a static reference, which is
                                // shared state outside the composition. It is set before the
                                // coordinator is created.
                                UploadWorkerDependencies.ref.set(coordinator);
                                Context schedulerContext = activity.getApplicationContext();
                                // requireNonNull throws if the application context is null.
                                schedulerValue = new UploadCoordinator(Objects.requireNonNull(schedulerContext), uploadQueue);
                                composerHost.updateRememberedValue(schedulerValue);
                            }
                            UploadCoordinator uploadScheduler = (UploadCoordinator) schedulerValue;
                            // The NotificationStore is created once, whether the app is live or on
                            // fixtures.
                            Object flowHolderValue = composerHost.rememberedValue();
                            if (flowHolderValue == empty) {
                                flowHolderValue = new NotificationStore();
                                composerHost.updateRememberedValue(flowHolderValue);
                            }
                            NotificationStore sharedFlowHolder = (NotificationStore) flowHolderValue;
                            Object dataFilesValue = composerHost.rememberedValue();
                            if (dataFilesValue == empty) {
                                Context applicationContext = activity.getApplicationContext();
                                // The token cache is built from the application context and
                                // likewise created once.
                                dataFilesValue = new FcmTokenCache(Objects.requireNonNull(applicationContext));
                                composerHost.updateRememberedValue(dataFilesValue);
                            }
                            FcmTokenCache appDataFiles = (FcmTokenCache) dataFilesValue;
                            // The device-token API is always live, even when the other services
                            // use fixtures.
                            Object dataProviderValue = composerHost.rememberedValue();
                            if (dataProviderValue == empty) {
                                Object mediaType = LiveApiClient.Companion;
                                OkHttpClient okHttp = activity.getOkHttp();
                                DataStoreTokenStore tokenStore = activity.getTokenStore();
                                PersonaAuthService authService = activity.getAuthService();
                                LiveApiClient apiClient = new LiveApiClient(okHttp, tokenStore, authService);
                                dataProviderValue = new LiveDeviceTokenApi(apiClient);
                                composerHost.updateRememberedValue(dataProviderValue);
                            }
                            LiveDeviceTokenApi apiDataProvider = (LiveDeviceTokenApi) dataProviderValue;
                            // The client-info reporter is always live. It reads and writes its
                            // report state in the client_info_reporter preferences and gets device
                            // details from a task built on the device id provider.
                            Object reporterValue = composerHost.rememberedValue();
                            if (reporterValue == empty) {
                                Object companion = ClientInfoApi.Companion;
                                Object mediaType = LiveApiClient.Companion;
                                OkHttpClient okHttp = activity.getOkHttp();
                                DataStoreTokenStore tokenStore = activity.getTokenStore();
                                PersonaAuthService authService = activity.getAuthService();
                                LiveApiClient apiClient = new LiveApiClient(okHttp, tokenStore, authService);
                                ClientInfoApi clientInfoApi = new ClientInfoApi(14, apiClient);
                                Context applicationContext = activity.getApplicationContext();
                                SharedPreferences sharedPreferences = applicationContext
                                        .getSharedPreferences("client_info_reporter", 0);
                                SharedPreferences deviceIdPrefs = applicationContext
                                        .getSharedPreferences("device_id_provider", 0);
                                ContextLambda contextLambda = new ContextLambda(applicationContext, 3);
                                // The device id provider reads and writes through bindings on its
                                // own device_id_provider preferences file.
                                PrefsAccessor deviceIdReader = new PrefsAccessor(deviceIdPrefs, 0);
                                PrefsBinding deviceIdWriter = new PrefsBinding(deviceIdPrefs, 1);
                                DeviceIdProvider deviceIdProvider = new DeviceIdProvider(contextLambda, deviceIdReader,
                                        deviceIdWriter);
                                ClientInfoDefaults defaults = ClientInfoDefaults.INSTANCE;
                                PrefsBinding reportReader = new PrefsBinding(sharedPreferences, 0);
                                ClientInfoBinding clientInfoBinding = new ClientInfoBinding(0, sharedPreferences);
                                DispatchTask infoLambda = new DispatchTask(deviceIdProvider, 1, applicationContext);
                                ClientInfoReporter reporter = new ClientInfoReporter(clientInfoApi, (Function0) reportReader,
                                        (Function1) clientInfoBinding, (Function0) infoLambda);
                                composerHost.updateRememberedValue(reporter);
                                reporterValue = reporter;
                            }
                            ClientInfoReporter clientInfoReporter = (ClientInfoReporter) reporterValue;
                            // The job block is rebuilt when the device-token API, notification
                            // store or token cache instance changes.
                            boolean jobInputsChanged = composerHost.changedInstance(apiDataProvider)
                                    | composerHost.changedInstance(sharedFlowHolder)
                                    | composerHost.changedInstance(appDataFiles);
                            Object jobValue = composerHost.rememberedValue();
                            if (jobInputsChanged || jobValue == empty) {
                                jobValue = new CoroutineJob(apiDataProvider, sharedFlowHolder, appDataFiles, null, 5);
                                composerHost.updateRememberedValue(jobValue);
                            }
                            SuspendFunction2 syncBlock = (SuspendFunction2) jobValue;
                            // The launcher pairs the parent composition's effect coroutine context
                            // with that block. It is rebuilt when any of the same three inputs
                            // compares as changed.
                            EffectContext effectContext = composerHost.parentContext.getEffectCoroutineContext();
                            boolean launcherInputsChanged = composerHost.changed(apiDataProvider)
                                    | composerHost.changed(sharedFlowHolder) | composerHost.changed(appDataFiles);
                            Object launcherValue = composerHost.rememberedValue();
                            if (launcherInputsChanged || launcherValue == empty) {
                                launcherValue = new EffectLauncher(effectContext, syncBlock);
                                composerHost.updateRememberedValue(launcherValue);
                            }
                            EffectLauncher effectLauncher = (EffectLauncher) launcherValue;
                            // Two saveable states drive the signed-out screens. The first is read
                            // as a Boolean that selects the invite-code screen over sign-in. The
                            // second is read as the code string entered there.
                            Object[] showInviteInputs = new Object[0];
                            Object showInviteInit = composerHost.rememberedValue();
                            if (showInviteInit == empty) {
                                showInviteInit = new StateInitializer(10);
                                composerHost.updateRememberedValue(showInviteInit);
                            }
                            MutableStateRef showInviteCode = (MutableStateRef) SaveableStateHelper.rememberSaveable(
                                    showInviteInputs, null, (Action) showInviteInit, composerHost, 0, 6);
                            Object[] inviteCodeInputs = new Object[0];
                            Object inviteCodeInit = composerHost.rememberedValue();
                            if (inviteCodeInit == empty) {
                                inviteCodeInit = new StateInitializer(11);
                                composerHost.updateRememberedValue(inviteCodeInit);
                            }
                            MutableStateRef inviteCode = (MutableStateRef) SaveableStateHelper.rememberSaveable(
                                    inviteCodeInputs, null, (Action) inviteCodeInit, composerHost, 0, 6);
                            // The onboarding flag starts from the settings.hasSeenOnboarding
                            // preference, false when absent, and is re-read when appVersionInfo
                            // changes.
                            boolean versionInfoChanged2 = composerHost.changed(appVersionInfo);
                            Object onboardingValue = composerHost.rememberedValue();
                            if (versionInfoChanged2 || onboardingValue == empty) {
                                onboardingValue = StateFactory.mutableStateOf(
                                        appVersionInfo.prefs.getBoolean("settings.hasSeenOnboarding", false), policy);
                                composerHost.updateRememberedValue(onboardingValue);
                            }
                            ReadableState onboardingSeen = (MutableStateRef) onboardingValue;
                            // The startup phase begins at idle and is handed to the startup
                            // effects; the phase switch below renders from it.
                            Object startupValue = composerHost.rememberedValue();
                            if (startupValue == empty) {
                                startupValue = StateFactory.mutableStateOf(idle, policy);
                                composerHost.updateRememberedValue(startupValue);
                            }
                            MutableStateRef startupState = (MutableStateRef) startupValue;
                            // The retry count starts at 0. It is one of the startup effect's keys,
                            // so any change to it relaunches startup.
                            Object retryValue = composerHost.rememberedValue();
                            if (retryValue == empty) {
                                retryValue = StateFactory.mutableStateOf(zero, policy);
                                composerHost.updateRememberedValue(retryValue);
                            }
                            MutableStateRef retryCount = (MutableStateRef) retryValue;
                            // The profile starts null. It is later read for the display name,
                            // email, public id and campaign.
                            Object profileValue = composerHost.rememberedValue();
                            if (profileValue == empty) {
                                SnapshotMutableStateImpl profileHolder = StateFactory.mutableStateOf(null, policy);
                                composerHost.updateRememberedValue(profileHolder);
                                profileValue = profileHolder;
                            }
                            MutableStateRef profileState = (MutableStateRef) profileValue;
                            Object statusValue = composerHost.rememberedValue();
                            // The version gate starts as Unknown. Only a Blocked value takes over
                            // the whole screen.
                            if (statusValue == empty) {
                                statusValue = StateFactory.mutableStateOf(VersionGate.Unknown.INSTANCE, policy);
                                composerHost.updateRememberedValue(statusValue);
                            }
                            MutableStateRef appStatus = (MutableStateRef) statusValue;
                            // The config message starts null and is shown on the sign-in screen.
                            Object messageValue = composerHost.rememberedValue();
                            if (messageValue == empty) {
                                messageValue = StateFactory.mutableStateOf(null, policy);
                                composerHost.updateRememberedValue(messageValue);
                            }
                            MutableStateRef configMessage = (MutableStateRef) messageValue;
                            // The config effect receives the coordinator, the auth state and the
                            // status and message states. It is keyed on the coordinator and the
                            // current auth value, so each auth change relaunches it.
                            AuthState currentAuthState = (AuthState) authState.getValue();
                            boolean authStateChanged = composerHost.changed(authState);
                            Object configEffect = composerHost.rememberedValue();
                            if (authStateChanged || configEffect == empty) {
                                configEffect = new AuthConfigEffect(configFetcher, authState, configMessage, appStatus, null);
                                composerHost.updateRememberedValue(configEffect);
                            }
                            Effects.launchedEffectWithKeys(configFetcher, currentAuthState, (SuspendFunction2) configEffect,
                                    composerHost);
                            // A Blocked gate replaces all app content with the update-required
                            // screen. Every other gate value falls through to the auth switch.
                            VersionGate status = (VersionGate) appStatus.getValue();
                            VersionGate.Blocked blockedStatus;
                            if (status instanceof VersionGate.Blocked) {
                                blockedStatus = (VersionGate.Blocked) status;
                            } else {
                                blockedStatus = null;
                            }
                            if (blockedStatus == null) {
                                composerHost.startReplaceGroup(1761945043);
                                composerHost.endGroup(false);
                                // Ordinal 0 shows loading, 1 shows the signed-out screens and 2
                                // enters the signed-in flow; any other ordinal throws.
                                int ordinal = ((AuthState) authState.getValue()).ordinal();
                                if (ordinal != 0) {
                                    if (ordinal != 1) {
                                        if (ordinal != 2) {
                                            throw ComposerHelpers.unexpectedGroup(composerHost, 1303808712, false);
                                        }
                                        composerHost.startReplaceGroup(1764964878);
                                        // Until onboarding has been seen, only the onboarding
                                        // screen is composed. Its done callback is bound to
                                        // appVersionInfo and the onboarding state.
                                        if (!(Boolean) onboardingSeen.getValue()) {
                                            composerHost.startReplaceGroup(1764243384);
                                            boolean onboardingInputsChanged = composerHost.changedInstance(appVersionInfo)
                                                    | composerHost.changed(onboardingSeen);
                                            Object onboardingDone = composerHost.rememberedValue();
                                            if (onboardingInputsChanged || onboardingDone == empty) {
                                                onboardingDone = new DispatchTask(appVersionInfo, 10, onboardingSeen);
                                                composerHost.updateRememberedValue(onboardingDone);
                                            }
                                            OnboardingScreenKt.OnboardingScreen(null, (Function0) onboardingDone);
                                            composerHost.endGroup(false);
                                            // Two endGroup calls close both the onboarding group
                                            // and the enclosing signed-in group.
                                            composerHost.endGroup(false);
                                        } else {
                                            composerHost.startReplaceGroup(1727016197);
                                            composerHost.endGroup(false);
                                            // The invite effect is keyed on the user id, so it
                                            // runs again for each new signed-in user.
                                            String userId = (String) userIdState.getValue();
                                            boolean attacherChanged = composerHost.changedInstance(inviteAttacher);
                                            Object inviteEffect = composerHost.rememberedValue();
                                            if (attacherChanged || inviteEffect == empty) {
                                                inviteEffect = new ActivityEffect(inviteAttacher, null, 3);
                                                composerHost.updateRememberedValue(inviteEffect);
                                            }
                                            Effects.launchedEffect(composerHost, (SuspendFunction2) inviteEffect, userId);
                                            String startupUserId = (String) userIdState.getValue();
                                            // The startup effect is keyed on the user id and the
                                            // retry count, and rebuilt when the user API, activity
                                            // or settings store changes. It receives the startup
                                            // and profile states it may update.
                                            Integer retries = ((Number) retryCount.getValue()).intValue();
                                            boolean startupInputsChanged = composerHost.changedInstance(uploadService)
                                                    | composerHost.changedInstance(activity)
                                                    | composerHost.changedInstance(appVersionInfo);
                                            Object startupEffect = composerHost.rememberedValue();
                                            if (startupInputsChanged || startupEffect == empty) {
                                                startupEffect = new StartupEffect(uploadService, activity, appVersionInfo,
                                                        startupState, profileState, null);
                                                composerHost.updateRememberedValue(startupEffect);
                                            }
                                            Effects.launchedEffectWithKeys(startupUserId, retries,
                                                    (SuspendFunction2) startupEffect, composerHost);
                                            // Renders from the current phase: idle, error, needs
                                            // invite, needs setup or ready. A phase of any other
                                            // type throws.
                                            StartupState currentStartup = (StartupState) startupState.getValue();
                                            if (currentStartup instanceof IdleState) {
                                                composerHost.startReplaceGroup(1304150603);
                                                AuthScreens.loadingScreen(0, composerHost);
                                                composerHost.endGroup(false);
                                            } else if (currentStartup instanceof StartupError) {
                                                composerHost.startReplaceGroup(1774061456);
                                                StartupError startupError = (StartupError) currentStartup;
                                                String errorMessage = startupError.message;
                                                boolean errorChanged = composerHost.changed(currentStartup);
                                                Object errorEffect = composerHost.rememberedValue();
                                                if (errorChanged || errorEffect == empty) {
                                                    errorEffect = new ErrorEffect(startupError, null, 4);
                                                    composerHost.updateRememberedValue(errorEffect);
                                                }
                                                Effects.launchedEffect(composerHost, (SuspendFunction2) errorEffect,
                                                        errorMessage);
                                                String title = ResourceStrings.stringResource(2131821285, composerHost);
                                                IconVector icon = UiDefaults.errorIcon();
                                                String text = ResourceStrings.stringResource(2131820637, composerHost);
                                                String retryLabel = ResourceStrings.stringResource(2131821284, composerHost);
                                                Object retryLambda = composerHost.rememberedValue();
                                                if (retryLambda == empty) {
                                                    // The retry action is created once and bound to
                                                    // retryCount; because that count is a startup key,
                                                    // changing it restarts startup.
                                                    retryLambda = new StateSetter(17, retryCount);
                                                    composerHost.updateRememberedValue(retryLambda);
                                                }
                                                Action retryAction = (Action) retryLambda;
                                                Dialogs.alertDialog(title, icon, text, new DialogAction(retryLabel, retryAction),
                                                        null, composerHost, 0, 16);
                                                composerHost.endGroup(false);
                                            } else if (currentStartup instanceof NeedsInvite) {
                                                composerHost.startReplaceGroup(1304186585);
                                                Object doneLambda = composerHost.rememberedValue();
                                                if (doneLambda == empty) {
                                                    doneLambda = new StateSetter(18, retryCount);
                                                    composerHost.updateRememberedValue(doneLambda);
                                                }
                                                Action doneAction = (Action) doneLambda;
                                                boolean signOutInputsChanged = composerHost.changedInstance(scope)
                                                        | composerHost.changedInstance(activity)
                                                        | composerHost.changedInstance(appVersionInfo);
                                                Object signOutLambda = composerHost.rememberedValue();
                                                if (signOutInputsChanged || signOutLambda == empty) {
                                                    signOutLambda = new ScopedActivityLambda(scope, activity, appVersionInfo, 1);
                                                    composerHost.updateRememberedValue(signOutLambda);
                                                }
                                                ChannelCodeEntryScreenKtKt.ChannelCodeEntryScreen(inviteApi, (Function0) doneAction, (Function0) signOutLambda);
                                                composerHost.endGroup(false);
                                            } else if (currentStartup instanceof NeedsSetup) {
                                                composerHost.startReplaceGroup(1304229276);
                                                Object setupDone = composerHost.rememberedValue();
                                                if (setupDone == empty) {
                                                    setupDone = new DeferredLambda(profileState, startupState, 3);
                                                    composerHost.updateRememberedValue(setupDone);
                                                }
                                                Function1 setupDoneAction = (Function1) setupDone;
                                                boolean signOutInputsChanged = composerHost.changedInstance(scope)
                                                        | composerHost.changedInstance(activity)
                                                        | composerHost.changedInstance(appVersionInfo);
                                                Object signOutLambda = composerHost.rememberedValue();
                                                if (signOutInputsChanged || signOutLambda == empty) {
                                                    signOutLambda = new ScopedActivityLambda(scope, activity, appVersionInfo, 2);
                                                    composerHost.updateRememberedValue(signOutLambda);
                                                }
                                                ChannelCodeEntryScreenKtKt.AgreementOnboardingScreen(uploadService, setupDoneAction, (Function0) signOutLambda);
                                                composerHost.endGroup(false);
                                            } else {
                                                // Ready is the last accepted phase; anything else
                                                // throws.
                                                if (!(currentStartup instanceof Ready)) {
                                                    throw ComposerHelpers.unexpectedGroup(composerHost, 1304163064, false);
                                                }
                                                composerHost.startReplaceGroup(1777922475);
                                                // The Ready-phase effect is keyed on the user id and
                                                // rebuilt when any of its six inputs changes.
                                                String readyUserId = (String) userIdState.getValue();
                                                boolean readyInputsChanged = composerHost.changedInstance(uploadScheduler)
                                                        | composerHost.changedInstance(uploadQueue)
                                                        | composerHost.changedInstance(accountRepository)
                                                        | composerHost.changedInstance(persistentCache)
                                                        | composerHost.changedInstance(activity)
                                                        | composerHost.changedInstance(appVersionInfo);
                                                Object readyEffect = composerHost.rememberedValue();
                                                ReadableState profileRef;
                                                // Both arms set profileRef to profileState; they
                                                // differ only in whether the effect is rebuilt.
                                                if (!readyInputsChanged && readyEffect != empty) {
                                                    profileRef = profileState;
                                                } else {
                                                    profileRef = profileState;
                                                    readyEffect = new StartupEffect(uploadScheduler, uploadQueue,
                                                            accountRepository, persistentCache, appVersionInfo, activity, null);
                                                    composerHost.updateRememberedValue(readyEffect);
                                                }
                                                Effects.launchedEffect(composerHost, (SuspendFunction2) readyEffect,
                                                        readyUserId);
                                                // The lifecycle owner comes from the composition
                                                // local. The disposable effect ties the observer to
                                                // it, the task source and the cache, and a change in
                                                // any of them disposes the old observer.
                                                LifecycleOwner lifecycleOwner = (LifecycleOwner) composerHost
                                                        .consume(CompositionLocals.LOCAL_OWNER);
                                                boolean observerInputsChanged = composerHost.changedInstance(pagedSource)
                                                        | composerHost.changedInstance(persistentCache)
                                                        | composerHost.changedInstance(scope)
                                                        | composerHost.changedInstance(lifecycleOwner);
                                                Object observerLambda = composerHost.rememberedValue();
                                                if (observerInputsChanged || observerLambda == empty) {
                                                    observerLambda = new ObserverLambda(pagedSource, persistentCache,
                                                            lifecycleOwner, scope, 1);
                                                    composerHost.updateRememberedValue(observerLambda);
                                                }
                                                Effects.disposableEffect(lifecycleOwner, pagedSource, persistentCache,
                                                        (Function1) observerLambda, composerHost);
                                                // The result lambda is created once and handed to
                                                // the push-permission launcher.
                                                Object resultLambda = composerHost.rememberedValue();
                                                if (resultLambda == empty) {
                                                    resultLambda = new ResultLambda(17);
                                                    composerHost.updateRememberedValue(resultLambda);
                                                }
                                                Function0 launcher = DeepLinkRoute.rememberPushPermissionLauncher((Function1) resultLambda);
                                                boolean launcherChanged = composerHost.changedInstance(appVersionInfo)
                                                        | composerHost.changedInstance(activity)
                                                        | composerHost.changed(launcher);
                                                Object launcherEffect = composerHost.rememberedValue();
                                                if (launcherChanged || launcherEffect == empty) {
                                                    // This job gets the settings store, activity and
                                                    // permission launcher, and it is keyed on
                                                    // appVersionInfo.
                                                    launcherEffect = new CoroutineJob(appVersionInfo, activity, launcher, null, 4);
                                                    composerHost.updateRememberedValue(launcherEffect);
                                                }
                                                Effects.launchedEffect(composerHost, (SuspendFunction2) launcherEffect,
                                                        appVersionInfo);
                                                // Navigation state is remembered with no extra
                                                // navigators.
                                                NavState navState = ScreenHelpers.rememberNavState(new NavigatorSpec[0],
                                                        composerHost);
                                                // The environment objects from here to
                                                // AppEnvironment are not remembered. They are built
                                                // again on each recomposition of the Ready phase.
                                                TasksEnvironment taskRepository = new TasksEnvironment(pagedSource,
                                                        (LiveTasksRecordingsRepository) recordingRepository, persistentCache, taskAcceptor);
                                                boolean configApiChanged = composerHost.changedInstance(remoteConfigApi);
                                                Object configLambda = composerHost.rememberedValue();
                                                if (configApiChanged || configLambda == empty) {
                                                    configLambda = new ConfigLambda(0, remoteConfigApi);
                                                    composerHost.updateRememberedValue(configLambda);
                                                }
                                                Function5 configCallback = (Function5) configLambda;
                                                RecordingEnvironment accountSettings = new RecordingEnvironment(deviceSettings,
                                                        remoteConfigApi, accountRepository, configCallback, configFetcher);
                                                UploadEnvironment uploadStatus = new UploadEnvironment(uploadScheduler, uploadQueue);
                                                // The explorer URL is null only when its constant is
                                                // blank.
                                                String explorerUrl = StringsKt.isBlank("https://basescan.org") ? null
                                                        : "https://basescan.org";
                                                SettlementEnvironment walletRepository = new SettlementEnvironment(walletService,
                                                        explorerUrl, taxFormApi);
                                                // The activity's pending deep-link flow is shared
                                                // into the notifications environment.
                                                MutableStateFlow fileHolder = activity.pendingDeepLink;
                                                NotificationsEnvironment diagnosticsRepository = new NotificationsEnvironment(
                                                        sharedFlowHolder, apiDataProvider, appDataFiles, fileHolder);
                                                String currentUserId = (String) userIdState.getValue();
                                                Context context = (Context) composerHost
                                                        .consume(AndroidCompositionLocals_androidKt.LocalContext);
                                                // Display name falls back step by step. First the
                                                // trimmed profile name. If that is empty, the
                                                // trimmed part of the email before '@'. If that is
                                                // still empty, a format string with the public id,
                                                // or with the default user name when there is no id.
                                                // Example: a name of spaces only trims to empty, so
                                                // an email of the form local@domain gives local.
                                                MeUser profile = (MeUser) profileRef.getValue();
                                                String fallbackName = UiDefaults.defaultUserName(composerHost);
                                                String profileName;
                                                String displayName;
                                                if (profile != null && (profileName = profile.getName()) != null) {
                                                    displayName = StringsKt.trim((CharSequence) profileName).toString();
                                                } else {
                                                    displayName = null;
                                                }
                                                // phone holds the profile's public id in this block
                                                // and defaults to an empty string.
                                                String phone = "";
                                                if (displayName == null) {
                                                    displayName = "";
                                                }
                                                if (displayName.length() <= 0) {
                                                    String email;
                                                    if (profile != null && (email = profile.getEmail()) != null) {
                                                        // substringBefore falls back to the whole email when
                                                        // it has no '@'.
                                                        displayName = StringsKt.trim((CharSequence) StringsKt.substringBefore(email, '@', email))
                                                                .toString();
                                                    } else {
                                                        displayName = null;
                                                    }
                                                    if (displayName == null) {
                                                        displayName = "";
                                                    }
                                                    if (displayName.length() <= 0) {
                                                        String profilePhone;
                                                        if (profile != null) {
                                                            profilePhone = profile.getPublicId();
                                                        } else {
                                                            profilePhone = null;
                                                        }
                                                        if (profilePhone != null) {
                                                            phone = profilePhone;
                                                        }
                                                        // A non-empty public id selects the first format
                                                        // string; otherwise the second receives the default
                                                        // user name.
                                                        if (phone.length() > 0) {
                                                            displayName = context.getString(2131821283, phone);
                                                        } else {
                                                            displayName = context.getString(2131821282, fallbackName);
                                                        }
                                                    }
                                                }
                                                // Email and public id are read separately from the
                                                // profile state, and either may be null.
                                                MeUser emailProfile = (MeUser) profileRef.getValue();
                                                String profileEmail = emailProfile != null ? emailProfile.getEmail() : null;
                                                MeUser phoneProfile = (MeUser) profileRef.getValue();
                                                String profilePhoneNumber = phoneProfile != null ? phoneProfile.getPublicId() : null;
                                                MeUser planProfile = (MeUser) profileRef.getValue();
                                                RewardCampaign planDto;
                                                TaskCampaign plan;
                                                // A campaign becomes a TaskCampaign built from its
                                                // bonus percentage and parsed end time. A null or
                                                // malformed end time makes Instant.parse throw,
                                                // which is caught and leaves plan null.
                                                if (planProfile != null && (planDto = planProfile.getCampaign()) != null) {
                                                    Object parsedPlan;
                                                    try {
                                                        int level = planDto.getBonusPct();
                                                        Instant instant = Instant.parse(planDto.getEndsAt());
                                                        parsedPlan = new TaskCampaign(level, instant);
                                                    } catch (Throwable error) {
                                                        parsedPlan = new ResultFailure(error);
                                                    }
                                                    plan = (TaskCampaign) (parsedPlan instanceof ResultFailure ? null : parsedPlan);
                                                } else {
                                                    plan = null;
                                                }
                                                // AppEnvironment gathers every environment, service,
                                                // profile-derived value and the optional update
                                                // environment for the navigation host.
                                                AppEnvironment dependencies = new AppEnvironment(taskRepository,
                                                        accountSettings, uploadStatus, walletRepository, diagnosticsRepository,
                                                        ticketService, fileStore, appVersionInfo, uploadService, clientInfoReporter,
                                                        displayName, profileEmail, profilePhoneNumber, plan, resourceSource, sideloadUpdateEnvironment);
                                                // Each signed-in screen builds its sign-out lambda
                                                // from the same three inputs, each with its own
                                                // variant number.
                                                boolean signOutInputsChanged = composerHost.changedInstance(scope)
                                                        | composerHost.changedInstance(activity)
                                                        | composerHost.changedInstance(appVersionInfo);
                                                Object signOutLambda = composerHost.rememberedValue();
                                                if (signOutInputsChanged || signOutLambda == empty) {
                                                    signOutLambda = new ScopedActivityLambda(scope, activity, appVersionInfo, 0);
                                                    composerHost.updateRememberedValue(signOutLambda);
                                                }
                                                MotionExNavHostKt.MotionExNavHost(navState, dependencies, (Function0) signOutLambda);
                                                composerHost.endGroup(false);
                                            }
                                            composerHost.endGroup(false);
                                        }
                                    } else {
                                        // Signed-out case. It resets the startup phase, retry
                                        // count and profile during composition, so the next
                                        // sign-in starts from idle with no retries and no profile.
                                        composerHost.startReplaceGroup(1762696484);
                                        startupState.setValue(idle);
                                        retryCount.setValue(zero);
                                        profileState.setValue(null);
                                        // The saveable flag chooses the invite-code screen over
                                        // the sign-in screen.
                                        if ((Boolean) showInviteCode.getValue()) {
                                            composerHost.startReplaceGroup(1762944422);
                                            PersonaAuthService authService = activity.getAuthService();
                                            // The screen gets the invite store's pending code, a
                                            // submit action bound to the activity, and a code
                                            // callback bound to both saveable states.
                                            String storedCode = activity.getInviteStore().getPendingCode();
                                            boolean activityChanged2 = composerHost.changedInstance(activity);
                                            Object submitLambda = composerHost.rememberedValue();
                                            if (activityChanged2 || submitLambda == empty) {
                                                submitLambda = new ActivityLambda(activity, 0);
                                                composerHost.updateRememberedValue(submitLambda);
                                            }
                                            Function1 submitAction = (Function1) submitLambda;
                                            // The code callback is rebuilt when either saveable
                                            // state object changes.
                                            boolean inviteStatesChanged = composerHost.changed(inviteCode)
                                                    | composerHost.changed(showInviteCode);
                                            Object codeLambda = composerHost.rememberedValue();
                                            if (inviteStatesChanged || codeLambda == empty) {
                                                codeLambda = new DeferredLambda(inviteCode, showInviteCode, 2);
                                                composerHost.updateRememberedValue(codeLambda);
                                            }
                                            AuthScreens.inviteCodeScreen(authService, storedCode, submitAction,
                                                    (Function1) codeLambda, composerHost, 0);
                                            composerHost.endGroup(false);
                                        } else {
                                            composerHost.startReplaceGroup(1763492471);
                                            AppSession session = activity.getSession();
                                            PersonaAuthService authService = activity.getAuthService();
                                            CredentialManagerGoogleClient googleClient = activity.googleClient;
                                            // googleClient is a late-initialized field. Reading it
                                            // before the activity sets it throws here.
                                            if (googleClient == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("googleClient");
                                                throw null;
                                            }
                                            String enteredCode = (String) inviteCode.getValue();
                                            String storedCode = activity.getInviteStore().getPendingCode();
                                            String message = (String) configMessage.getValue();
                                            // The show-invite action is bound to the saveable flag
                                            // and rebuilt if that state object changes.
                                            boolean showInviteChanged = composerHost.changed(showInviteCode);
                                            Object showInviteLambda = composerHost.rememberedValue();
                                            if (showInviteChanged || showInviteLambda == empty) {
                                                showInviteLambda = new StateSetter(16, showInviteCode);
                                                composerHost.updateRememberedValue(showInviteLambda);
                                            }
                                            Action showInviteAction = (Action) showInviteLambda;
                                            boolean activityChanged2 = composerHost.changedInstance(activity);
                                            Object signInLambda = composerHost.rememberedValue();
                                            if (activityChanged2 || signInLambda == empty) {
                                                signInLambda = new ActivityLambda(activity, 1);
                                                composerHost.updateRememberedValue(signInLambda);
                                            }
                                            // The sign-in screen receives the session, auth
                                            // service, Google client, the show-invite action and
                                            // the current config message.
                                            SignInScreenKt.SignInScreen(session, authService, googleClient, (Function0) showInviteAction, message);
                                            composerHost.endReplaceGroup();
                                        }
                                        composerHost.endReplaceGroup();
                                    }
                                } else {
                                    // Ordinal 0 composes only the loading screen.
                                    composerHost.startReplaceGroup(1303783819);
                                    AuthScreens.loadingScreen(0, composerHost);
                                    composerHost.endReplaceGroup();
                                }
                            } else {
                                composerHost.startReplaceGroup(1761945044);
                                // Remembers the activity's HTTP client for sideloaded builds and
                                // null otherwise, using the same installer check as the update
                                // environment.
                                Object blockedConfigValue = composerHost.rememberedValue();
                                if (blockedConfigValue == empty) {
                                    OkHttpClient okHttp = activity.getOkHttp();
                                    Context applicationContext = activity.getApplicationContext();
                                    // Builds not installed from Google Play check for updates themselves
                                    boolean sideloaded;
                                    if (StringsKt.isBlank("https://updates.app.example/latest.json")) {
                                        sideloaded = false;
                                    } else {
                                        Object installingPackageName;
                                        try {
                                            PackageManager packageManager = applicationContext.getPackageManager();
                                            if (Build.VERSION.SDK_INT >= 30) {
                                                installingPackageName = packageManager
                                                        .getInstallSourceInfo(applicationContext.getPackageName())
                                                        .getInstallingPackageName();
                                            } else {
                                                installingPackageName = packageManager
                                                        .getInstallerPackageName(applicationContext.getPackageName());
                                            }
                                        } catch (Throwable error) {
                                            installingPackageName = new ResultFailure(error);
                                        }
                                        sideloaded = !Intrinsics.areEqual((String) (installingPackageName instanceof ResultFailure
                                                ? null : installingPackageName), "com.android.vending");
                                    }
                                    if (!sideloaded) {
                                        okHttp = null;
                                    }
                                    composerHost.updateRememberedValue(okHttp);
                                    blockedConfigValue = okHttp;
                                }
                                OkHttpClient apiConfig = (OkHttpClient) blockedConfigValue;
                                // The update-required gate receives the blocked status's update
                                // URL.
                                UpdateRequiredGateKt.UpdateRequiredGate(blockedStatus.getUpdateUrl(), composerHost, 0);
                                composerHost.endReplaceGroup();
                            }
                        }
                    }
                    // Returned on both the skipped and the composed path.
                    return unit;
                }
        }
    }
}
