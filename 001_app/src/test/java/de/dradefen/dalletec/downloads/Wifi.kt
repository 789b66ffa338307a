/*
 * Makes Robolectric's ConnectivityManager report an active, connected Wi-Fi network that has
 * internet and is validated and not metered. It sets this in both the legacy NetworkInfo and the
 * NetworkCapabilities of the active network, then tells every network callback registered so far
 * about the new capabilities.
 */
package de.dradefen.dalletec.downloads

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** The device on Wi-Fi: downloads run on unmetered networks only. */
fun joinWifi() {
    val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
    // Legacy view for callers of activeNetworkInfo: type Wi-Fi, connected and available.
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    val wifi = ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
            NetworkCapabilities.NET_CAPABILITY_NOT_METERED).forEach(shadowOf(it)::addCapability)
    }
    // Ties the capabilities to the active network, so lookups by connectivity.activeNetwork return
    // them.
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    // Callbacks registered before this call only learn of the change through this direct
    // notification; later lookups see the values set above.
    shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, wifi) }
}
