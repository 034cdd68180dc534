// Stand-in for Coil's OkHttpNetworkFetcherFactory (coil3.network.okhttp): network images come through this call factory.
package coil3.network.okhttp

import okhttp3.Call

open class OkHttpNetworkFetcherFactory(val callFactory: () -> Call.Factory)
