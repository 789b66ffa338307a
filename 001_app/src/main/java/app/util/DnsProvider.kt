/*
 * Supplies an OkHttp Dns that delegates to the system resolver, then reorders its results.
 */
package app.util

import okhttp3.Dns
import java.net.Inet4Address
import java.net.InetAddress

object DnsProvider {
    fun createDns(): Dns = SortedDns()

    private class SortedDns : Dns {
        // IPv4 addresses first, order otherwise kept
        override fun lookup(hostname: String): List<InetAddress> {
            val addresses = Dns.SYSTEM.lookup(hostname)

            // This is a stable sort on a boolean key, so false (IPv4) sorts before true.
            return addresses.sortedWith(compareBy<InetAddress> { it !is Inet4Address })
        }
    }
}
