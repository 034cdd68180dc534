// Stand-in for Coil's ComponentRegistry (coil3): the loader's interceptors, mappers, keyers,
// fetcher factories and decoder factories. Only a network fetcher factory is used here.
package coil3

import coil3.network.okhttp.OkHttpNetworkFetcherFactory

open class ComponentRegistry(
    val interceptors: List<Any?> = emptyList(),
    val mappers: List<Any?> = emptyList(),
    val keyers: List<Any?> = emptyList(),
    val fetcherFactories: List<Any?> = emptyList(),
    val decoderFactories: List<Any?> = emptyList(),
) {
    /**
     * The network fetcher factory, whether registered bare, as a Pair(factory, type), as a lazy entry
     * giving such pairs, or inside the
     * app's own pair object (found by its fields).
     */
    fun networkFetcherFactory(): OkHttpNetworkFetcherFactory? {
        for (entry in fetcherFactories) {
            when (entry) {
                is OkHttpNetworkFetcherFactory -> return entry
                is Pair<*, *> -> (entry.first as? OkHttpNetworkFetcherFactory)?.let { return it }
                // A lazily registered entry gives its list of (factory, type) pairs when invoked.
                is Function0<*> -> (entry.invoke() as? List<*>)?.forEach { pair ->
                    ((pair as? Pair<*, *>)?.first as? OkHttpNetworkFetcherFactory)?.let { return it }
                }
                null -> {}
                else -> for (field in entry.javaClass.declaredFields) {
                    field.isAccessible = true
                    (field.get(entry) as? OkHttpNetworkFetcherFactory)?.let { return it }
                }
            }
        }
        return null
    }
}
