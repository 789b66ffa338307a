package app.connectivity

import kotlinx.coroutines.flow.Flow

/** Whether the device is online, and a signal to reload when it comes back online. */
interface ConnectivityStateProvider {
    fun observeRefresh(): Flow<Unit>

    fun isConnected(): Flow<Boolean>
}
