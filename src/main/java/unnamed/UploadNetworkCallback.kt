package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.dravodor.motionex.upload.UploadForegroundService
import kotlinx.coroutines.launch

/**
 * The foreground service's default-network callback: keeps the service's network state and has it
 * check its uploads' requirements again on the service's (main) scope.
 */
class UploadNetworkCallback(private val kind: Int, private val service: UploadForegroundService) :
    ConnectivityManager.NetworkCallback() {

    override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) = update(
        NetworkState(
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED),
        ),
    )

    override fun onLost(network: Network) = update(NetworkState(false, false))

    private fun update(state: NetworkState) {
        service.networkState = state
        service.scope.launch { service.handleNetworkChanges() }
    }
}
