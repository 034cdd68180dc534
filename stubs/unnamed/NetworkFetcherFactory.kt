// Stand-in for Coil's OkHttpNetworkFetcherFactory (coil3.network.okhttp), under the name the app uses.
package unnamed

import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import okhttp3.Call

class NetworkFetcherFactory(callFactory: () -> Call.Factory) : OkHttpNetworkFetcherFactory(callFactory)
