/*
 * Adapts ConnectivityManager.NetworkCallback to three optional lambdas that can be assigned after
 * construction, running the base implementation first and then forwarding the event; a lambda left
 * null makes that event a no-op.
 */
package app.network5

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * The lambdas are var, so one instance can be wired up before it is registered.
 */
class CallbackDispatcher(
    var onAvailable: ((Network) -> Unit)? = null,
    var onLost: ((Network) -> Unit)? = null,
    var onCapabilitiesChanged: ((Network, NetworkCapabilities) -> Unit)? = null,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        onAvailable?.invoke(network)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        onLost?.invoke(network)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        onCapabilitiesChanged?.invoke(network, networkCapabilities)
    }
}
