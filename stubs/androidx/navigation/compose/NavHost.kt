// Stand-in for AndroidX navigation-compose: rememberNavController (saved as its back stack), NavHost (shows the
// top back-stack entry with its saved rememberSaveable values, system back pops it), NavGraphBuilder.composable
// and currentBackStackEntryAsState.
package androidx.navigation.compose

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.callComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

@Composable
fun rememberNavController(vararg navigators: Any): NavHostController {
    val context = LocalContext.current
    return rememberSaveable(saver = navControllerSaver { NavHostController(context) }) { NavHostController(context) }
}

/** Saves a controller as its back stack, so a recreated activity comes back on the same screens; [create] makes the new one. */
fun <T : NavController> navControllerSaver(create: () -> T): Saver<T, Any> =
    Saver({ it.saveBackStack() }, { saved -> @Suppress("UNCHECKED_CAST") create().apply { restoreBackStack(saved as List<Triple<String?, Bundle?, String>>) } })

/** The top entry of the back stack, updated as it changes. */
@Composable
fun NavController.currentBackStackEntryAsState(): State<NavBackStackEntry?> {
    // Collected so a change recomposes; the value is read from the controller (the first collected state may be stale).
    currentBackStack.collectAsState()
    return remember(this) {
        object : State<NavBackStackEntry?> {
            override val value: NavBackStackEntry? get() = currentBackStack.value.lastOrNull()
        }
    }
}

/** Adds a screen for [route]; [content] is a source `AnimatedContentScope.(NavBackStackEntry) -> Unit` or its compiled form. */
fun NavGraphBuilder.composable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<Any> = emptyList(),
    enterTransition: Any? = null,
    exitTransition: Any? = null,
    popEnterTransition: Any? = null,
    popExitTransition: Any? = null,
    sizeTransform: Any? = null,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = addComposable(route, arguments, content)

internal fun NavGraphBuilder.addComposable(route: String, arguments: List<NamedNavArgument>?, content: Any) =
    addDestination(NavDestination(route, arguments.orEmpty().associate { it.name to it.argument }, content))

@Composable
fun NavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    route: String? = null,
    enterTransition: Any? = null,
    exitTransition: Any? = null,
    popEnterTransition: Any? = null,
    popExitTransition: Any? = null,
    sizeTransform: Any? = null,
    builder: NavGraphBuilder.() -> Unit,
) {
    val graph = remember(route, startDestination) { NavGraphBuilder(null, startDestination, route).apply(builder).build() }
    NavHost(navController, graph, modifier)
}

private object EntryScope : AnimatedContentScope

@Composable
fun NavHost(navController: NavHostController, graph: NavGraph, modifier: Modifier = Modifier) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(navController, lifecycleOwner) {
        navController.setLifecycleOwner(lifecycleOwner)
        onDispose { }
    }
    navController.graph = graph
    val stack = navController.currentBackStack.collectAsState().value
    BackHandler(stack.size > 1) { navController.popBackStack() }
    val entry = stack.lastOrNull() ?: return
    // The leaving destination's effects and coroutine scopes live on through the exit transition (700 ms), though nothing is drawn.
    val shown = remember { arrayOfNulls<String>(1) }
    if (shown[0] != null && shown[0] != entry.id) (currentComposer as? ComposerImpl)?.lingerMs = 700L
    shown[0] = entry.id
    // Each entry's rememberSaveable values: kept while it is on the back stack but not shown, and saved with the activity's.
    val hidden = rememberSaveable(saver = Saver({ HashMap(it) }, { it })) { HashMap<String, Map<String, List<Any?>>>() }
    val parent = LocalSaveableStateRegistry.current
    key(entry.id) {
        @Suppress("UNCHECKED_CAST")
        val registry = remember { SaveableStateRegistry(hidden.remove(entry.id) ?: parent?.consumeRestored(entry.id) as Map<String, List<Any?>>?) }
        CompositionLocalProvider(LocalLifecycleOwner provides entry, LocalViewModelStoreOwner provides entry, LocalSaveableStateRegistry provides registry) {
            callComposable(entry.destination.content, EntryScope, entry)
        }
        // After the content, so it is disposed before the content's values leave the registry.
        DisposableEffect(registry) {
            val unregister = parent?.registerProvider(entry.id) { registry.performSave() }
            onDispose {
                unregister?.invoke()
                if (navController.currentBackStack.value.any { it.id == entry.id }) hidden[entry.id] = registry.performSave()
            }
        }
    }
}
