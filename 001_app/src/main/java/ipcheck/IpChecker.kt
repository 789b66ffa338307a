/*
 * Checks whether a URL answers 403 and, if so, logs a verbose line and this device's public
 * addresses under the CLICK tag. checkAkamaiBlock calls logAllowIpInfo, which calls fetchIps. Each
 * public method starts its own IO coroutine scope, which is not tied to any caller's lifecycle.
 */
package ipcheck

import android.content.Context
import android.net.Uri
import android.widget.Toast
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.compositeLogger

object IpChecker {
    /**
     * Each number is placed after "api" in the host name, giving one request per address family,
     * IPv4 first.
     */
    private val ipifyHostNumbers = listOf(4, 6)

    // Public IPv4 and IPv6 addresses of this device, comma-separated, or null if none could be read.
    private fun fetchIps(): String? =
        ipifyHostNumbers.map {
            "https://api$it.ipify.org"
        }.mapNotNull { ipifyHost ->
            try {
                val url = URL(ipifyHost)
                val host = InputStreamReader(url.openStream(), Charsets.UTF_8).use { it.readText() }
                // An empty body becomes null, so mapNotNull drops it; an exception drops only that
                // host, so the other family can still succeed.
                host.ifEmpty { null }
            } catch (ex: Exception) {
                null
            }
        }.let { if (it.isEmpty()) null else it.joinToString(separator = ",") }

    fun logAllowIpInfo(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            val ips = fetchIps()
            compositeLogger.verbose("jenkins allow ip: https://build-server.example/job/tools/job/akamai-allow-ip/build?delay=0sec", tag = "CLICK")
            compositeLogger.verbose("IP Addresses: $ips", tag = "CLICK")

            // Toasts must be shown from the main thread, so only this step leaves the IO
            // dispatcher.
            withContext(Dispatchers.Main) {
                Toast.makeText(context, "use adblog tag:CLICK to gain access", Toast.LENGTH_LONG).show()
            }
        }
    }

    fun checkAkamaiBlock(context: Context, url: Uri) {
        CoroutineScope(Dispatchers.IO).launch {
            val httpConnection = URL(url.toString()).openConnection() as HttpURLConnection
            try {
                httpConnection.connect()
                // A 403 means this device's IP is blocked; log how to get it allowed.
                if (httpConnection.responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    logAllowIpInfo(context)
                }
            } catch (ex: Exception) {
                // No network or an unreachable host leaves nothing to check.
            } finally {
                // Runs whether connect succeeded, threw, or found no 403.
                httpConnection.disconnect()
            }
        }
    }
}
