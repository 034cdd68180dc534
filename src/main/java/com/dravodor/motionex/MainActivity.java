/*
 * Runs the app's single activity, which turns launch intents into a pending deep link and invite
 * code, performs a one-time install-referrer lookup for an invite code, creates the file-backed
 * stores under the app's files directory and hands them all to one Compose content lambda.
 * onCreate must start with injectViewModel, because that method is where super.onCreate runs, and
 * it must restore the retained state holder before anything else. handleIntent runs on both first
 * launch and onNewIntent, and shares the lazily built invite store with the referrer lookup. The
 * injected services are reached through getters that throw while their field is still unset.
 */
package com.dravodor.motionex;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.net.URI;
import java.util.List;
import java.util.Objects;

import androidx.lifecycle.viewmodel.CreationExtras;
import com.dravodor.motionex.upload.UploadJobStore;
import unnamed.PreviewScope;
import unnamed.FlowBuilder;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.EntryPoints;
import unnamed.LifecycleFlag;
import unnamed.ResultFailure;
import unnamed.RecordingStorage;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import unnamed.DeepLinkSchemes;
import unnamed.SavedStateViews;
import androidx.lifecycle.ViewModelStore;
import unnamed.ComposeContentView;
import kotlinx.coroutines.flow.MutableStateFlow;
import unnamed.ClassRef;
import unnamed.CollectionUtils;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import unnamed.ViewModelHostActivity;
import com.dravodor.motionex.auth.AppSession;
import com.dravodor.motionex.auth.CredentialManagerGoogleClient;
import unnamed.ContentDefaults;
import unnamed.InstallReferrerCommons;
import kotlin.Lazy;
import unnamed.ReferrerSetupListener;
import unnamed.ErrorHelper;
import unnamed.FileMetadataStore;
import unnamed.InjectingModelFactory;
import unnamed.ModelProvider;
import unnamed.ResultUtils;
import com.dravodor.motionex.auth.PersonaAuthService;
import unnamed.ComponentHolder;
import com.dravodor.motionex.auth.DataStoreTokenStore;
import unnamed.RetainedModelFactory;
import kotlin.LazyKt;
import unnamed.ReferrerConnection;
import unnamed.StateHolder;
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore;
import unnamed.RetainedComponentModel;
import unnamed.ReferrerClient;
import kotlinx.coroutines.flow.StateFlowKt;
import unnamed.TextUtils2;
import unnamed.ActivityLambda;
import unnamed.ClassRefs;
import unnamed.AppCompatStateSaver;
import unnamed.InviteStoreFactory;
import com.dravodor.motionex.invite.InviteCodeStore;
import unnamed.MainActivityInitializer;
import unnamed.MotionexContentLambda;
import unnamed.QuarantineIndex;
import unnamed.ModelKeySupplier;
import okhttp3.OkHttpClient;
import unnamed.ComposableContent;
import unnamed.BaseActivity;
import unnamed.FlowInterceptor;
import unnamed.RecordingBuffer;
import unnamed.ComponentManager;

public final class MainActivity extends BaseActivity implements ComponentHolder {
    public static final int INITIAL_STATE = 0;

    public StateHolder viewModel;
    /**
     * Volatile is required by the double-checked locking in getComponent, so a second thread never
     * sees a half-built manager; lock is the monitor for that check.
     */
    public volatile ComponentManager component;
    public final Object lock = new Object();
    public boolean initialized = false;
    /**
     * authService, session, tokenStore and okHttp start null and are expected to be filled in from
     * outside; their getters throw instead of returning null.
     */
    public PersonaAuthService authService;
    /**
     * Built on the first getInviteStore call and shared afterwards, so handleIntent and the
     * referrer check in onCreate read and write the same store.
     */
    public final Lazy inviteStoreDelegate;
    public AppSession session;
    public DataStoreTokenStore tokenStore;
    public OkHttpClient okHttp;
    /**
     * Holds at most one raw deep-link string, with null meaning nothing is pending; handleIntent
     * only ever fills it from null.
     */
    public final MutableStateFlow pendingDeepLink = StateFlowKt.MutableStateFlow(null);
    public CredentialManagerGoogleClient googleClient;

    public MainActivity() {
        ((LifecycleFlag) savedStateController.registry).registerProvider("androidx:appcompat", new AppCompatStateSaver(this));
        addContextListener(new MainActivityInitializer(this, 0));
        addContextListener(new MainActivityInitializer(this, 1));
        this.inviteStoreDelegate = LazyKt.lazy(new InviteStoreFactory(this, 0));
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getModelFactory() {
        // The default factory from the superclass is wrapped, so view models are still created by
        // it, with the key supplier added on top.
        ViewModelProvider.Factory delegate = super.getModelFactory();
        DefaultViewModelFactories.ActivityEntryPoint typedOwnerFactory = EntryPoints.get(this, DefaultViewModelFactories.ActivityEntryPoint.class);
        DaggerMotionExApplication_HiltComponents_SingletonC$ActivityCImpl dependencies = (DaggerMotionExApplication_HiltComponents_SingletonC$ActivityCImpl) typedOwnerFactory;
        DaggerMotionExApplication_HiltComponents_SingletonC$SingletonCImpl appGraph = dependencies.singletonCImpl;
        ModelKeySupplier keySupplier = new ModelKeySupplier(21);
        // A null default factory fails here with a NullPointerException rather than later inside
        // the wrapper.
        Objects.requireNonNull(delegate);
        return new InjectingModelFactory(delegate, keySupplier);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before injectViewModel, which is where super.onCreate actually runs.
        setTheme(R.style.Theme_MotionEx);

        // Must come first: it calls super.onCreate and restores the retained holder before the
        // intent or the stores are touched.
        injectViewModel(savedInstanceState);

        // Runs before the referrer check, so an invite code taken from a deep link here makes
        // initialReferrerHasCode true below.
        handleIntent(getIntent());
        final InviteCodeStore pendingCodeStore = getInviteStore();
        // One-time install referrer lookup for a pending invite code
        referrerCheck:
        if (!pendingCodeStore.prefs.getBoolean("invite.installReferrerChecked", false)) {
            // Records whether a code was already pending before the lookup, so the listener can
            // take that into account.
            boolean initialReferrerHasCode = pendingCodeStore.getPendingCode() != null;
            Context applicationContext = getApplicationContext();
            // A null application context aborts the rest of onCreate, including the content setup
            // below.
            if (applicationContext == null) {
                ErrorHelper.fail("Please provide a valid Context.");
                return;
            }

            ReferrerClient referrerClient = new ReferrerClient();
            referrerClient.state = 0;
            referrerClient.context = applicationContext.getApplicationContext();
            // The listener receives every setup result code below; on a successful bind no code is
            // reported in this method.
            ReferrerSetupListener listenerWrapper = new ReferrerSetupListener(1, pendingCodeStore, referrerClient, initialReferrerHasCode);

            Context context = (Context) referrerClient.context;
            if (referrerClient.state == 2 && referrerClient.service != null && referrerClient.connection != null) {
                InstallReferrerCommons.verbose("Service connection is valid. No need to re-initialize.");
                listenerWrapper.onSetupFinished(0);
            }
            else if (referrerClient.state == 1) {
                InstallReferrerCommons.warn("Client is already in the process of connecting to the service.");
                listenerWrapper.onSetupFinished(3);
            }
            else if (referrerClient.state == 3) {
                InstallReferrerCommons.warn("Client was already closed and can't be reused. Please create another instance.");
                listenerWrapper.onSetupFinished(3);
            }
            else {
                InstallReferrerCommons.verbose("Starting install referrer service setup.");
                // An explicit component plus a package-manager query lets the code tell "service
                // missing" apart from "bind refused".
                Intent installReferrerServiceIntent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                installReferrerServiceIntent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                List<ResolveInfo> intentServices = context.getPackageManager().queryIntentServices(installReferrerServiceIntent, 0);
                ServiceInfo serviceInfo;
                // No resolvable service, or no serviceInfo on the first match, is reported as
                // unavailable with code 2.
                if (intentServices == null || intentServices.isEmpty() || (serviceInfo = intentServices.get(0).serviceInfo) == null) {
                    referrerClient.state = 0;
                    InstallReferrerCommons.verbose("Install Referrer service unavailable on device.");
                    listenerWrapper.onSetupFinished(2);
                }
                else {
                    String externalPackageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    // A match from any other package, or one without a class name, skips the bind
                    // and falls through to the incompatible warning.
                    if ("com.android.vending".equals(externalPackageName) && className != null) {
                        PackageManager packageManager = context.getPackageManager();
                        boolean compatible = false;
                        try {
                            // Flag 128 is PackageManager.GET_META_DATA; a NameNotFoundException
                            // leaves compatible false, which also falls through to the
                            // incompatible warning.
                            if (packageManager.getPackageInfo("com.android.vending", 128).versionCode >= 80837300) {
                                compatible = true;
                            }
                        } catch (PackageManager.NameNotFoundException e) {}

                        if (compatible) {
                            Intent explicitServiceIntent = new Intent(installReferrerServiceIntent);
                            ReferrerConnection referrerService = new ReferrerConnection(referrerClient, listenerWrapper);
                            // The connection is stored on the client before binding, and
                            // referrerService already holds the listener.
                            referrerClient.connection = referrerService;
                            boolean bounded;
                            try {
                                // Flag 1 is Context.BIND_AUTO_CREATE.
                                bounded = context.bindService(explicitServiceIntent, referrerService, 1);
                            }
                            catch (SecurityException e) {
                                InstallReferrerCommons.warn("No permission to connect to service.");
                                referrerClient.state = 0;
                                listenerWrapper.onSetupFinished(4);
                                // Each break leaves the labeled if, so the incompatible warning
                                // below is skipped and onCreate goes on to the store setup.
                                break referrerCheck;
                            }
                            if (bounded) {
                                InstallReferrerCommons.verbose("Service was bonded successfully.");
                                break referrerCheck;
                            }
                            InstallReferrerCommons.warn("Connection to service is blocked.");
                            referrerClient.state = 0;
                            listenerWrapper.onSetupFinished(1);
                            break referrerCheck;
                        }
                    }

                    // Reached on a package mismatch, a missing class name, or a store version that
                    // is too old or not found.
                    InstallReferrerCommons.warn("Play Store missing or incompatible. Version 8.3.73 or later required.");
                    referrerClient.state = 0;
                    listenerWrapper.onSetupFinished(2);
                }
            }
        }

        ActivityLambda modeRouter = new ActivityLambda(this, 2);

        File rootDir = getFilesDir();
        File motionExDir = new File(rootDir, "MotionEx");
        // Only MotionEx itself is created here; the JSON files below are just paths at this point.
        motionExDir.mkdirs();

        File acceptedTaskJsonFile = new File(motionExDir, "acceptedTask.json");
        File recordingCacheJsonFile = new File(motionExDir, "recordingsCache.json");
        File appConfigJsonFile = new File(motionExDir, "appConfig.json");
        File helpDraftJsonFile = new File(motionExDir, "HelpCenter/ticket-draft.json");

        // Recordings sit beside MotionEx under the files root, not inside it.
        File recordingsDir = new File(rootDir, "Recordings");
        RecordingStorage recordingStorage = new RecordingStorage(recordingsDir);

        File cachedMetaDir = new File(motionExDir, "RecordingMetadata");
        FlowInterceptor metadataInterceptor = new FlowInterceptor(this, null, 4);
        FileMetadataStore fileMetadataStore = new FileMetadataStore(cachedMetaDir, metadataInterceptor);

        File uploadDir = new File(motionExDir, "UploadJobs");
        UploadJobStore uploadJobStore = new UploadJobStore(uploadDir);

        FileAcceptedTaskStore acceptedTaskStore = new FileAcceptedTaskStore(acceptedTaskJsonFile);

        Context appContext = getApplicationContext();

        // Quarantine sits inside recordingStorage's directory and is created before the index for
        // it is built.
        File quarantineDir = new File(recordingStorage.getDirectory(), "Quarantine");
        if (!quarantineDir.exists()) {
            quarantineDir.mkdirs();
        }
        QuarantineIndex quarantineIndex = new QuarantineIndex(quarantineDir);

        FlowInterceptor bufferInterceptor = new FlowInterceptor(this, null, 3);
        PreviewScope previewScope = new PreviewScope(this, acceptedTaskStore, null, 2);
        // The buffer is given the files root rather than motionExDir, together with the quarantine
        // index and the accepted-task store through previewScope.
        RecordingBuffer recordingBuffer = new RecordingBuffer(appContext, rootDir, quarantineIndex, bufferInterceptor, previewScope);

        // Every store and file path built above reaches the UI through this one lambda; nothing
        // else in this method keeps a reference to them.
        MotionexContentLambda contentLambda = new MotionexContentLambda(this, fileMetadataStore, uploadJobStore, recordingBuffer,
                recordingStorage, modeRouter, helpDraftJsonFile, acceptedTaskStore, recordingCacheJsonFile, appConfigJsonFile, 0);
        ComposableContent content = new ComposableContent(-2020702327, contentLambda, true);

        // Reuse an existing compose view, or attach a new one and register the view-tree owners
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeContentView existingView = childAt instanceof ComposeContentView ? (ComposeContentView) childAt : null;
        if (existingView != null) {
            // Both branches clear the parent composition context and set the same content, so
            // recreation reuses the view instead of stacking another one.
            existingView.setParentCompositionContext(null);
            existingView.setContent(content);
        } else {
            ComposeContentView composeView = new ComposeContentView(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            View decorView = getWindow().getDecorView();
            // Each owner tag is set only when the decor view lacks one, so an owner registered
            // elsewhere is kept.
            if (ViewTreeLifecycleOwner.get(decorView) == null) {
                decorView.setTag(R.id.view_tree_lifecycle_owner, this);
            }
            if (ResultUtils.find(decorView) == null) {
                decorView.setTag(2131362069, this);
            }
            if (SavedStateViews.find(decorView) == null) {
                decorView.setTag(2131362068, this);
            }
            setContentView(composeView, ContentDefaults.layoutParams);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing extras drops this activity's creation extras from the retained holder;
        // injectViewModel fills them again on the next creation because it only writes them when
        // they are null.
        StateHolder holder = this.viewModel;
        if (holder != null) {
            holder.extras = null;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes a later getIntent return this intent rather than the launch intent.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Takes a candidate from the "deepLink" extra and from intent data, but only when its scheme
     * is in DeepLinkSchemes.schemes, and lets intent data win when both qualify. For example, an
     * allowed-scheme data URI plus a valid extra gives rawUri from the data and logs
     * source=intent.data.
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        Uri intentData = intent.getData();
        Uri deepLinkData = (intentData != null && CollectionUtils.contains(DeepLinkSchemes.schemes, intentData.getScheme()))
                ? intentData
                : null;

        String extraUri = intent.getStringExtra("deepLink");
        String rawUri = null;
        if (extraUri != null) {
            Object parsed;
            try {
                // A string that java.net.URI rejects is wrapped in ResultFailure and then treated
                // as null, so a malformed extra is ignored without throwing.
                parsed = new URI(extraUri);
            } catch (Throwable th) {
                parsed = new ResultFailure(th);
            }

            URI uri = parsed instanceof ResultFailure ? null : (URI) parsed;
            String scheme = uri != null ? uri.getScheme() : null;
            if (scheme != null && DeepLinkSchemes.schemes.contains(scheme)) {
                rawUri = extraUri;
            }
        }

        if (deepLinkData != null) {
            String uriString = deepLinkData.toString();
            // Overwrites any value taken from the extra, so intent data has priority.
            if (uriString != null) {
                rawUri = uriString;
            }
        }

        // With neither source valid, the intent is only logged and no state changes.
        if (rawUri == null) {
            Log.d("DeepLink", "captureDeepLinkFromIntent: no deep-link (action=" + intent.getAction() + ", data=" + intent.getData() + ", extras.deepLink=" + intent.getStringExtra("deepLink") + ")");
            return;
        }

        Log.d("DeepLink", "captureDeepLinkFromIntent: offering uri=" + rawUri + " (source=" + (deepLinkData != null ? "intent.data" : "extras") + ")");

        String deepLinkCode = null;
        Object parsedUri;
        try {
            parsedUri = Uri.parse(rawUri);
        } catch (Throwable th) {
            parsedUri = new ResultFailure(th);
        }

        Uri parsedUriBody = parsedUri instanceof ResultFailure ? null : (Uri) parsedUri;
        // A code is read only from a hierarchical URI with an allowed scheme; "?code=" with a
        // blank value gives null, so the store is left alone.
        if (parsedUriBody != null && parsedUriBody.isHierarchical() && CollectionUtils.contains(DeepLinkSchemes.schemes, parsedUriBody.getScheme())) {
            String code = parsedUriBody.getQueryParameter("code");
            deepLinkCode = (code != null && !TextUtils2.isBlank(code)) ? code : null;
        }

        // An already pending invite code is never replaced, so the first code seen wins until the
        // store clears it.
        if (deepLinkCode != null && getInviteStore().getPendingCode() == null) {
            getInviteStore().setPendingCode(deepLinkCode);
        }

        // compareAndSet from null means a link still pending (the nav host has not taken it yet) is
        // kept and the new one is dropped.
        if (!TextUtils2.isBlank(rawUri)) {
            // Blank strings never become pending.
            this.pendingDeepLink.compareAndSet(null, rawUri);
        }
    }

    /**
     * The unlocked null check keeps the common path free of locking; the second check inside the
     * lock stops two threads from each building a manager.
     */
    public final ComponentManager getComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new ComponentManager(this, 0);
                }
            }
        }
        return this.component;
    }

    /**
     * Each of these getters returns the field or throws through throwUninitialized; the trailing
     * throw null only satisfies Java's rule that the method must return or throw.
     */
    public final PersonaAuthService getAuthService() {
        PersonaAuthService service = this.authService;
        if (service != null) {
            return service;
        }
        FlowBuilder.throwUninitialized("authService");
        throw null;
    }

    public final InviteCodeStore getInviteStore() {
        return (InviteCodeStore) this.inviteStoreDelegate.getValue();
    }

    public final OkHttpClient getOkHttp() {
        OkHttpClient client = this.okHttp;
        if (client != null) {
            return client;
        }
        FlowBuilder.throwUninitialized("okHttp");
        throw null;
    }

    public final AppSession getSession() {
        AppSession currentSession = this.session;
        if (currentSession != null) {
            return currentSession;
        }
        FlowBuilder.throwUninitialized("session");
        throw null;
    }

    public final DataStoreTokenStore getTokenStore() {
        DataStoreTokenStore store = this.tokenStore;
        if (store != null) {
            return store;
        }
        FlowBuilder.throwUninitialized("tokenStore");
        throw null;
    }

    // Restores the retained component's saved-state holder and gives it creation extras
    public final void injectViewModel(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application is not a ComponentHolder, nothing is restored and viewModel stays
        // null, which is why onDestroy checks for null.
        if (getApplication() instanceof ComponentHolder) {
            ComponentManager retainedManager = (ComponentManager) getComponent().target;
            ViewModelHostActivity owner = retainedManager.owner;
            MainActivity activity = (MainActivity) retainedManager.target;
            // The factory is bound to the activity held by the component manager, which is what
            // the provider uses to create the model when the store has none.
            RetainedModelFactory factory = new RetainedModelFactory(0, activity);
            ViewModelStore store = owner.getModelStore();
            CreationExtras extras = owner.getModelExtras();

            ModelProvider provider = new ModelProvider(store, factory, extras);

            ClassRef modelClass = ClassRefs.of(RetainedComponentModel.class);
            String qualifiedName = modelClass.qualifiedName();
            if (qualifiedName != null) {
                // The key follows ViewModelProvider's default-key format, so the same
                // RetainedComponentModel comes back from the store across configuration changes.
                String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName);
                StateHolder holder = ((RetainedComponentModel) provider.get(modelClass, key)).holder;
                this.viewModel = holder;
                // Extras are written only when empty, which happens on first creation and after
                // onDestroy has cleared them.
                if (holder.extras == null) {
                    holder.extras = getModelExtras();
                }
            }
            else {
                // qualifiedName is null only for local or anonymous classes, which cannot serve as
                // view-model keys.
                ErrorHelper.fail("Local and anonymous classes can not be ViewModels");
            }
        }
    }

}
