// Stand-in for AndroidX navigation's NavOptions and its builder DSL (popUpTo, launchSingleTop, restoreState).
package androidx.navigation

class NavOptions internal constructor(
    val shouldLaunchSingleTop: Boolean,
    val shouldRestoreState: Boolean,
    val popUpToRoute: String?,
    val popUpToId: Int,
    val isPopUpToInclusive: Boolean,
    val shouldPopUpToSaveState: Boolean,
) {
    fun shouldLaunchSingleTop() = shouldLaunchSingleTop
    fun shouldRestoreState() = shouldRestoreState
}

class PopUpToBuilder {
    var inclusive: Boolean = false
    var saveState: Boolean = false
}

/**
 * The library's builder also takes enter and exit animations through anim { }, which this stub
 * does not offer.
 */
class NavOptionsBuilder {
    var launchSingleTop: Boolean = false
    var restoreState: Boolean = false
    var popUpToRoute: String? = null
        private set
    var popUpToId: Int = -1
        private set
    private var inclusive = false
    private var saveState = false

    fun popUpTo(route: String, popUpToBuilder: PopUpToBuilder.() -> Unit = {}) {
        popUpToRoute = route
        popUpToId = -1
        PopUpToBuilder().apply(popUpToBuilder).let { inclusive = it.inclusive; saveState = it.saveState }
    }

    fun popUpTo(id: Int, popUpToBuilder: PopUpToBuilder.() -> Unit = {}) {
        popUpToId = id
        popUpToRoute = null
        PopUpToBuilder().apply(popUpToBuilder).let { inclusive = it.inclusive; saveState = it.saveState }
    }

    fun build() = NavOptions(launchSingleTop, restoreState, popUpToRoute, popUpToId, inclusive, saveState)
}

fun navOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions = NavOptionsBuilder().apply(optionsBuilder).build()
