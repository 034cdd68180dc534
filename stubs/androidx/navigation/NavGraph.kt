// Stand-in for AndroidX navigation's graph (NavDestination, NavGraph, NavGraphBuilder, route patterns).
package androidx.navigation

import android.net.Uri
import android.os.Bundle

/** One route pattern such as `task_detail/{taskId}` or `my_tasks?tab={tab}`, with its arguments and screen. */
open class NavDestination(val route: String?, val arguments: Map<String, NavArgument> = emptyMap(), val content: Any? = null) {
    /**
     * With a null route this stub hashes the text "null"; the library leaves such an id at 0.
     */
    val id: Int get() = ("android-app://androidx.navigation/" + route).hashCode()
    var parent: NavGraph? = null
        internal set

    val hierarchy: Sequence<NavDestination> get() = generateSequence(this) { it.parent }

    private val pathPattern = route?.substringBefore('?')
    private val queryNames: List<Pair<String, String>> = route?.substringAfter('?', "")
        ?.split('&')?.filter { '=' in it }
        ?.map { it.substringBefore('=') to it.substringAfter('=').trim('{', '}') }
        .orEmpty()

    /** The arguments of [target] if it is this route filled in, else null. */
    fun matchRoute(target: String): Bundle? {
        val pattern = pathPattern ?: return null
        val names = ArrayList<String>()
        val regex = Regex(Regex("\\{([^}]+)\\}|[^{]+").findAll(pattern).joinToString("") {
            val name = it.groups[1]?.value
            if (name != null) { names += name; "([^/]+)" } else Regex.escape(it.value)
        })
        val match = regex.matchEntire(target.substringBefore('?')) ?: return null
        val args = Bundle()
        try {
            names.forEachIndexed { i, name -> putArgument(args, name, Uri.decode(match.groupValues[i + 1])) }
            val query = target.substringAfter('?', "")
            for ((param, name) in queryNames) {
                val raw = query.split('&').firstOrNull { it.substringBefore('=') == param }?.substringAfter('=', "") ?: continue
                putArgument(args, name, Uri.decode(raw))
            }
        } catch (e: IllegalArgumentException) {
            return null
        }
        return addDefaults(args)
    }

    internal fun addDefaults(args: Bundle?): Bundle {
        val out = Bundle()
        for ((name, argument) in arguments) if (argument.isDefaultValuePresent) argument.type.put(out, name, argument.defaultValue)
        args?.let { out.putAll(it) }
        for ((name, argument) in arguments) {
            require(out.containsKey(name) || argument.isNullable) { "Missing argument $name for route $route" }
        }
        return out
    }

    private fun putArgument(bundle: Bundle, name: String, value: String) {
        val type = arguments[name]?.type ?: NavType.StringType
        @Suppress("UNCHECKED_CAST")
        (type as NavType<Any?>).put(bundle, name, type.parseValue(value))
    }

    override fun toString() = "Destination($route)"
}

class NavGraph(val startDestinationRoute: String, route: String? = null) : NavDestination(route) {
    private val nodes = ArrayList<NavDestination>()

    /**
     * This stub gives 0 while no node has the start route; the library derives the id from the
     * route alone.
     */
    val startDestinationId: Int get() = findNode(startDestinationRoute)?.id ?: 0

    fun addDestination(node: NavDestination) {
        nodes.removeAll { it.route == node.route }
        node.parent = this
        nodes.add(node)
    }

    /**
     * This stub searches only this graph's own nodes; the library also looks into nested graphs
     * and the parent.
     */
    fun findNode(route: String?): NavDestination? = nodes.firstOrNull { it.route == route }

    fun findNode(id: Int): NavDestination? = nodes.firstOrNull { it.id == id } ?: if (id == this.id) this else null

    /** The destination [route] leads to, preferring an exact pattern over a filled-in one, with its arguments. */
    fun findRoute(route: String, args: Bundle? = null): Pair<NavDestination, Bundle>? {
        findNode(route)?.let { return it to it.addDefaults(args) }
        for (node in nodes) node.matchRoute(route)?.let { return node to it.apply { args?.let(::putAll) } }
        return null
    }
}

open class NavGraphBuilder(val provider: Any?, val startDestination: String, val route: String?) {
    private val destinations = ArrayList<NavDestination>()

    fun addDestination(destination: NavDestination) {
        destinations += destination
    }

    fun build(): NavGraph = NavGraph(startDestination, route).also { graph -> destinations.forEach(graph::addDestination) }
}
