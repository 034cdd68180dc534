// Stand-ins for navigation-compose's internal transition pieces under the app's names: the transition between
// back-stack entries that the NavHost runs, and the compose navigator whose state marks finished transitions.
package unnamed

import androidx.navigation.NavBackStackEntry

/** The entry a transition rests on now ([currentState]). */
class EntryTransitionState(@Volatile var currentState: Any?)

/** A running transition: where it is ([transitionState]) and the entry it goes to ([targetEntry]). */
class EntryTransition(@JvmField val transitionState: EntryTransitionState, @JvmField val targetEntry: MutableValue<Any?>)

/** The entries whose enter/exit transition has not finished yet. */
class NavigatorTransitions {
    val transitionsInProgress: MutableSet<NavBackStackEntry> = LinkedHashSet()
    fun markTransitionComplete(entry: NavBackStackEntry) {
        transitionsInProgress.remove(entry)
    }
}

open class BaseNavigator {
    val state = NavigatorTransitions()
}

/** The navigator of composable destinations. */
class EntryNavigator : BaseNavigator()
