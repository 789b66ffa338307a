/*
 * Turns system network callbacks into a shared Boolean flow that says whether any tracked network
 * is online, plus a refresh signal sent when a network becomes available. Inside callbackFlow, the
 * dispatcher's lambdas update a map keyed by network hash code. Each update launches a send of the
 * map's "any true" result. The output is debounced, deduplicated and shared eagerly in the class's
 * own scope, replaying the latest value. Below API 23 the first value comes from the legacy active
 * network info.
 */
package app.network5

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.connectivity.ConnectivityStateProvider

class ConnectivityMonitor(
    private val context: Context
) : ConnectivityStateProvider {
    /**
     * SupervisorJob keeps one failing child from cancelling the scope, and nothing in this class
     * cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val connectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private val callback = CallbackDispatcher()
    private val requestBuilder = NetworkRequest.Builder()
    /**
     * Rendezvous channel: the send in onAvailable suspends until a collector of observeRefresh
     * takes it.
     */
    private val refreshChannel = Channel<Unit>()

    /**
     * Debounce then distinctUntilChanged, so false followed by true within 500 ms emits only true.
     */
    private val connectedState: Flow<Boolean> = callbackFlow {
        // A network's value is true when it is validated (API 23+) or connected (older); an empty
        // map yields false.
        val isNetworkOnline = ConcurrentHashMap<Int, Boolean>()

        // Emits true when at least one tracked network is online
        fun refreshConnectivityState(
            channel: ProducerScope<Boolean>,
            isNetworkOnline: Map<Int, Boolean>
        ) {
            // The map is read inside the launched coroutine, so the sent value reflects the map
            // when that coroutine runs.
            channel.launch {
                val connected = isNetworkOnline.any { it.value }
                channel.send(connected)
            }
        }

        callback.onAvailable = { network ->
            launch {
                refreshChannel.send(Unit)
            }
            isNetworkOnline[network.hashCode()] = network.isNetworkOnline()
            refreshConnectivityState(
                channel = this@callbackFlow,
                isNetworkOnline = isNetworkOnline
            )
        }

        callback.onLost = { network ->
            isNetworkOnline.remove(network.hashCode())
            refreshConnectivityState(
                channel = this@callbackFlow,
                isNetworkOnline = isNetworkOnline
            )
        }

        // A network can stay in the map but flip to false here, so the result can turn false
        // without onLost.
        callback.onCapabilitiesChanged = { network, _ ->
            isNetworkOnline[network.hashCode()] = network.isNetworkOnline()
            refreshConnectivityState(
                channel = this@callbackFlow,
                isNetworkOnline = isNetworkOnline
            )
        }

        // From API 23 on, only validated networks match the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }

        connectivityManager.registerNetworkCallback(
            requestBuilder.build(),
            callback
        )

        // Seeds the map with the active network so the flow emits without waiting for a callback;
        // with no active network it sends false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.activeNetwork?.let { network ->
                isNetworkOnline[network.hashCode()] = network.isNetworkOnline()
            }
            refreshConnectivityState(
                channel = this,
                isNetworkOnline = isNetworkOnline
            )
        } else {
            launch {
                val connected = connectivityManager.activeNetworkInfo?.isConnected
                send(connected == true)
            }
        }

        // Because sharing is Eagerly, registration happens at construction, and unregistering runs
        // only when the producer is cancelled.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }
        .debounce(500L)
        .distinctUntilChanged()
        .shareIn(scope, SharingStarted.Eagerly, 1)


    override fun observeRefresh(): Flow<Unit> {
        // Each refresh goes to a single collector; conflate keeps only the latest one for a slow
        // collector.
        return refreshChannel.receiveAsFlow().conflate()
    }

    override fun isConnected(): Flow<Boolean> {
        return connectedState
    }

    private fun Network.isNetworkOnline(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasInternetCapability(this)
        } else {
            isNetworkConnectedLegacy(this)
        }
    }

    private fun isNetworkConnectedLegacy(network: Network): Boolean {
        val networkInfo = connectivityManager.getNetworkInfo(network)
        return networkInfo?.isConnected ?: false
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun hasInternetCapability(network: Network): Boolean {
        // Missing capabilities, for example for a network already gone, count as offline.
        return connectivityManager
            .getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
    }
}
