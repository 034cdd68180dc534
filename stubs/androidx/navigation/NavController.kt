// Stand-in for AndroidX navigation's NavController / NavHostController / NavBackStackEntry: a real back stack
// of route entries, each with its arguments, lifecycle and view-model store.
package androidx.navigation

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class NavBackStackEntry internal constructor(val destination: NavDestination, val arguments: Bundle?, val id: String = UUID.randomUUID().toString()) :
    LifecycleOwner, unnamed.StoreOwner {
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry
    override val viewModelStore = ViewModelStore()
    override fun defaultCreationExtras(): androidx.lifecycle.viewmodel.CreationExtras = androidx.lifecycle.viewmodel.MutableCreationExtras(androidx.lifecycle.viewmodel.CreationExtras.Empty)
    override fun defaultExtras(): androidx.lifecycle.viewmodel.CreationExtras = androidx.lifecycle.viewmodel.MutableCreationExtras(androidx.lifecycle.viewmodel.CreationExtras.Empty)
    internal var maxState = Lifecycle.State.RESUMED
    internal var hostState = Lifecycle.State.INITIALIZED

    internal fun updateState() {
        registry.setCurrentState(if (hostState < maxState) hostState else maxState)
    }

    internal fun destroy() {
        maxState = Lifecycle.State.DESTROYED
        if (registry.currentState != Lifecycle.State.INITIALIZED) updateState()
        viewModelStore.clear()
    }

    override fun toString() = "NavBackStackEntry(${destination.route}, $arguments)"
}

open class NavController(val context: Context) {
    private val backQueue = ArrayList<NavBackStackEntry>()
    private val stack = MutableStateFlow<List<NavBackStackEntry>>(emptyList())
    private var hostLifecycle: Lifecycle? = null
    private val hostObserver = LifecycleEventObserver { _, _ -> syncStates() }
    private var navGraph: NavGraph? = null
    private var restoredStack: List<Triple<String?, Bundle?, String>>? = null

    /** The graph; setting it starts the back stack at its start destination. */
    open var graph: NavGraph
        get() = checkNotNull(navGraph) { "You must call setGraph() before calling getGraph()" }
        set(value) {
            // Once a graph is set, a second one is ignored in this stub; the library switches to
            // the new graph and rebuilds the back stack.
            if (navGraph != null) return
            navGraph = value
            val restored = restoredStack ?: return navigate(value.startDestinationRoute)
            restoredStack = null
            for ((route, args, id) in restored) backQueue.add(NavBackStackEntry(value.findNode(route) ?: continue, args, id))
            changed()
        }

    /** The back stack as its entries' routes, arguments and ids (rememberNavController saves it). */
    internal fun saveBackStack(): List<Triple<String?, Bundle?, String>> = backQueue.map { Triple(it.destination.route, it.arguments, it.id) }

    /** Takes a saved back stack, rebuilt when the graph is set. */
    internal fun restoreBackStack(saved: List<Triple<String?, Bundle?, String>>) { restoredStack = saved }

    val currentBackStack: StateFlow<List<NavBackStackEntry>> get() = stack.asStateFlow()
    /**
     * This stub gives the same list as currentBackStack; the library gives only entries that are
     * at least STARTED, so entries under the top are left out there.
     */
    val visibleEntries: StateFlow<List<NavBackStackEntry>> get() = stack.asStateFlow()
    val currentBackStackEntry: NavBackStackEntry? get() = backQueue.lastOrNull()
    val previousBackStackEntry: NavBackStackEntry? get() = backQueue.getOrNull(backQueue.size - 2)
    val currentDestination: NavDestination? get() = currentBackStackEntry?.destination
    val currentBackStackEntryFlow: Flow<NavBackStackEntry> get() = stack.map { it.lastOrNull() }.filterNotNull()

    fun setLifecycleOwner(owner: LifecycleOwner) {
        hostLifecycle?.removeObserver(hostObserver)
        hostLifecycle = owner.lifecycle.also { it.addObserver(hostObserver) }
    }

    /**
     * startDestinationArgs is dropped, so the start entry gets only its defaults; the library
     * passes them to that entry.
     */
    fun setGraph(graph: NavGraph, startDestinationArgs: Bundle? = null) { this.graph = graph }

    @JvmOverloads
    fun navigate(route: String, navOptions: NavOptions? = null, navigatorExtras: Any? = null) {
        val (destination, args) = graph.findRoute(route)
            ?: throw IllegalArgumentException("Navigation destination that matches route $route cannot be found in the navigation graph $navGraph")
        if (navOptions != null) {
            when {
                navOptions.popUpToRoute != null -> popTo(navOptions.popUpToRoute, navOptions.isPopUpToInclusive)
                navOptions.popUpToId != -1 -> popTo(navOptions.popUpToId, navOptions.isPopUpToInclusive)
            }
        }
        val top = backQueue.lastOrNull()
        if (navOptions?.shouldLaunchSingleTop == true && top != null && top.destination === destination) {
            // This stub replaces the top with a fresh entry, with a new id and a cleared
            // view-model store; the library keeps the top entry, its id and its view models, and
            // only updates its arguments.
            backQueue[backQueue.size - 1] = NavBackStackEntry(destination, args).also { top.destroy() }
        } else {
            backQueue.add(NavBackStackEntry(destination, args))
        }
        changed()
    }

    fun navigate(route: String, builder: NavOptionsBuilder.() -> Unit) = navigate(route, navOptions(builder))

    fun popBackStack(): Boolean {
        if (backQueue.isEmpty()) return false
        backQueue.removeAt(backQueue.size - 1).destroy()
        changed()
        return true
    }

    /**
     * saveState is ignored in this stub: popped entries are destroyed and nothing is kept for a
     * later restoreState, unlike the library.
     */
    @JvmOverloads
    fun popBackStack(route: String, inclusive: Boolean, saveState: Boolean = false): Boolean =
        popTo(route, inclusive).also { if (it) changed() }

    @JvmOverloads
    fun popBackStack(destinationId: Int, inclusive: Boolean, saveState: Boolean = false): Boolean =
        popTo(destinationId, inclusive).also { if (it) changed() }

    fun navigateUp(): Boolean = backQueue.size > 1 && popBackStack()

    fun getBackStackEntry(route: String): NavBackStackEntry = backQueue.lastOrNull { entryMatches(it, route) }
        ?: throw IllegalArgumentException("No destination with route $route is on the NavController's back stack. The current destination is $currentDestination")

    fun getBackStackEntry(destinationId: Int): NavBackStackEntry = backQueue.lastOrNull { it.destination.id == destinationId }
        ?: throw IllegalArgumentException("No destination with ID $destinationId is on the NavController's back stack. The current destination is $currentDestination")

    private fun entryMatches(entry: NavBackStackEntry, route: String): Boolean {
        if (entry.destination.route == route) return true
        val args = entry.destination.matchRoute(route) ?: return false
        return args.keySet().all { key -> @Suppress("DEPRECATION") (args.get(key) == entry.arguments?.get(key)) }
    }

    private fun popTo(route: String, inclusive: Boolean): Boolean {
        val index = backQueue.indexOfLast { entryMatches(it, route) }
        return index >= 0 && popFrom(if (inclusive) index else index + 1)
    }

    private fun popTo(destinationId: Int, inclusive: Boolean): Boolean {
        var index = backQueue.indexOfLast { it.destination.id == destinationId }
        if (index < 0 && destinationId == navGraph?.id) index = 0.also { if (!inclusive) return popFrom(1) }
        return index >= 0 && popFrom(if (inclusive) index else index + 1)
    }

    private fun popFrom(index: Int): Boolean {
        if (index >= backQueue.size) return false
        while (backQueue.size > index) backQueue.removeAt(backQueue.size - 1).destroy()
        return true
    }

    private fun changed() {
        stack.value = backQueue.toList()
        syncStates()
    }

    private fun syncStates() {
        val host = hostLifecycle?.currentState ?: Lifecycle.State.RESUMED
        backQueue.forEachIndexed { i, entry ->
            entry.hostState = host
            entry.maxState = if (i == backQueue.size - 1) Lifecycle.State.RESUMED else Lifecycle.State.CREATED
            entry.updateState()
        }
    }
}

open class NavHostController(context: Context) : NavController(context)
