package de.dradefen.dalletec

import androidx.work.impl.WorkManagerImpl

/** WorkManager is initialized once per process; a test that initializes it forgets it after, so that the next test's app starts its own. */
fun resetWorkManager() {
    resetComposeDispatcher() // Compose work that the test left behind runs now, before Robolectric clears the main looper
    WorkManagerImpl.setDelegate(null)
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
}

/** Starts the stand-in backend and points the app at it (the setting, and EndpointConfig if it has read it already). */
fun startBackend(catalogue: String = backend.ContentBackend.defaultCatalogue()): backend.ContentBackend = backend.ContentBackend(catalogue).start().also {
    resetComposeDispatcher()
    System.setProperty("endpoint.local", it.baseUrl)
    app.config2.EndpointConfig.localBaseUrl = it.baseUrl
}

/** Stops the backend and forgets its address, so that no later test reaches a stopped server or the real one. */
fun backend.ContentBackend.stopAndForget() {
    stop()
    System.clearProperty("endpoint.local")
    app.config2.EndpointConfig.localBaseUrl = null
}
