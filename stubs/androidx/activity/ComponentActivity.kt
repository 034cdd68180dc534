// Stand-in for AndroidX activity's ComponentActivity: lifecycle, view models, saved state,
// context-available listeners, back dispatcher and activity-result registry on a plain Activity.
package androidx.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import java.util.concurrent.atomic.AtomicInteger

open class ComponentActivity : android.app.Activity(), LifecycleOwner, unnamed.StoreOwner,
    HasDefaultViewModelProviderFactory, SavedStateRegistryOwner, OnBackPressedDispatcherOwner,
    ActivityResultRegistryOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)
    private val contextListeners = LinkedHashSet<OnContextAvailableListener>()
    private var contextAvailable = false
    private var store: ViewModelStore? = null
    private val nextLocalKey = AtomicInteger()

    @JvmField val savedStateRegistryController: SavedStateRegistryController = SavedStateRegistryController.create(this)

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    override val savedStateRegistry: SavedStateRegistry get() = savedStateRegistryController.savedStateRegistry

    override val viewModelStore: ViewModelStore
        get() {
            checkNotNull(application) { "Your activity is not yet attached to the Application instance. You can't request ViewModel before onCreate call." }
            return store ?: ((lastNonConfigurationInstance as? ViewModelStore) ?: createViewModelStore()).also { store = it }
        }

    override fun defaultCreationExtras(): CreationExtras = MutableCreationExtras(defaultViewModelCreationExtras)

    override fun defaultExtras(): CreationExtras = MutableCreationExtras(defaultViewModelCreationExtras)

    /** The store made for a new (not recreated) activity. */
    protected open fun createViewModelStore(): ViewModelStore = ViewModelStore()

    /**
     * Returns the plain new-instance factory; the AndroidX activity returns a
     * SavedStateViewModelFactory, so view models taking an Application or SavedStateHandle cannot
     * be built through this one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = ViewModelProvider.NewInstanceFactory.instance

    /**
     * Only the application and intent extras go in, under keys of this class's own; AndroidX uses
     * the lifecycle library's keys and also adds the saved-state and view-model-store owners.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = MutableCreationExtras().also { extras ->
            application?.let { extras[APPLICATION_KEY] = it }
            intent?.extras?.let { extras[DEFAULT_ARGS_KEY] = it }
        }

    override val onBackPressedDispatcher: OnBackPressedDispatcher by lazy {
        OnBackPressedDispatcher { super.onBackPressed() }
    }

    override val activityResultRegistry: ActivityResultRegistry = object : ActivityResultRegistry() {
        override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
            val activity = this@ComponentActivity
            val sync = contract.getSynchronousResult(activity, input)
            // A synchronous result is dispatched at once, inside launch; AndroidX posts it to the
            // main looper.
            if (sync != null) {
                dispatchResult(requestCode, sync.value)
                return
            }
            val intent = contract.createIntent(activity, input)
            // Intent-sender requests are not special-cased here and go to startActivityForResult;
            // AndroidX starts them with startIntentSenderForResult.
            if (intent.action == RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS) {
                activity.requestPermissions(intent.getStringArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS) ?: emptyArray(), requestCode)
            } else {
                activity.startActivityForResult(intent, requestCode, options?.toBundle())
            }
        }
    }

    val peekAvailableContext: Context? get() = if (contextAvailable) this else null

    fun addOnContextAvailableListener(listener: OnContextAvailableListener) {
        if (contextAvailable) listener.onContextAvailable(this)
        contextListeners.add(listener)
    }

    fun removeOnContextAvailableListener(listener: OnContextAvailableListener) {
        contextListeners.remove(listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        savedStateRegistryController.performRestore(savedInstanceState)
        contextAvailable = true
        contextListeners.toList().forEach { it.onContextAvailable(this) }
        super.onCreate(savedInstanceState)
        viewModelStore // takes over a retained store now: the retained instance is dropped once the activity resumes
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED)
        super.onSaveInstanceState(outState)
        savedStateRegistryController.performSave(outState)
    }

    override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        contextAvailable = false
        if (!isChangingConfigurations) store?.clear()
        super.onDestroy()
    }

    override fun onRetainNonConfigurationInstance(): Any? = store ?: lastNonConfigurationInstance

    @Deprecated("Deprecated in Activity")
    override fun onBackPressed() = onBackPressedDispatcher.onBackPressed()

    @Deprecated("Deprecated in Activity")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!activityResultRegistry.dispatchResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Activity")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val data = Intent().putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
            .putExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults)
        if (!activityResultRegistry.dispatchResult(requestCode, RESULT_OK, data)) super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * No lifecycle owner is passed, so registering after start works here; AndroidX throws once
     * the activity is at least STARTED.
     */
    fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> =
        activityResultRegistry.register("activity_rq#" + nextLocalKey.getAndIncrement(), contract, callback)

    companion object {
        @JvmField val APPLICATION_KEY: CreationExtras.Key<android.app.Application> = object : CreationExtras.Key<android.app.Application> {}
        @JvmField val DEFAULT_ARGS_KEY: CreationExtras.Key<Bundle> = object : CreationExtras.Key<Bundle> {}
    }
}
