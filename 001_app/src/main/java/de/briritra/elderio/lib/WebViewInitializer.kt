/*
 * Runs as an androidx.startup Initializer with no dependencies. create launches a coroutine on the
 * main dispatcher that waits one second, then times WebSettings.getDefaultUserAgent and logs the
 * duration and user agent. Any Throwable from that call is caught and logged as a warning instead
 * of failing startup.
 */
package de.briritra.elderio.lib

import android.content.Context
import android.webkit.WebSettings
import androidx.startup.Initializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

public class WebViewInitializer() : Initializer<Unit> {

    // Queries the default user agent once shortly after startup to warm up WebView.
    fun warmUp(context: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            Logger2.debug("[WebViewInitializer]", "started warmup task")
            // Suspends without blocking the main thread, so create has already returned by the
            // time this delay ends.
            delay(1000)
            try {
                val start = System.currentTimeMillis()
                val ua = WebSettings.getDefaultUserAgent(context.applicationContext)
                val elapsed = System.currentTimeMillis() - start
                Logger2.debug("[WebViewInitializer]", "warmup done in $elapsed ms - UA: $ua")
            } catch (e: Throwable) {
                Logger2.warn("[WebViewInitializer]", "warmup failed", e)
            }
        }
    }

    override fun create(context: Context) {
        warmUp(context)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()

    companion object
}
