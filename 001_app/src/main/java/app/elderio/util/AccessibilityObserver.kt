/*
 * Tracks whether TalkBack is running and tells registered callbacks when that changes. The first
 * addObserver call keeps the application context, fetches the AccessibilityManager, computes the
 * state and registers one system listener: the services listener on Android 13 and later, the
 * state listener before that. Each system notification runs refreshState, which reads the
 * enabled-services setting and passes the result to updateActiveState; that step calls the
 * callbacks only when the value flips. Once the callback list is empty, cleanupIfUnused
 * unregisters the listeners and resets every field, so the next addObserver starts from scratch.
 */
package app.elderio.util

import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import androidx.core.content.ContextCompat
import de.briritra.elderio.lib.Logger2

object AccessibilityObserver {
    /**
     * Components counted as TalkBack. A string that fails to parse is dropped by listOfNotNull,
     * and matching compares whole ComponentName values.
     */
    private val talkBackServices = listOfNotNull(
        ComponentName.unflattenFromString("com.google.android.marvin.talkback/.TalkBackService"),
    ).toMutableList()

    fun interface AccessibilityCallback {
        fun onActiveChanged(active: Boolean)
    }

    private var appContext: Context? = null
    private var accessibilityManager: AccessibilityManager? = null
    private var stateChangeListener: AccessibilityManager.AccessibilityStateChangeListener? = null

    @Suppress("DEPRECATION")
    private var servicesStateChangeListener:
        AccessibilityManager.AccessibilityServicesStateChangeListener? = null
    /**
     * Last state sent to the callbacks; it is reset to false on cleanup.
     */
    private var active = false
    private var callbacks: List<AccessibilityCallback?> = emptyList()

    private fun refreshState() {
        Logger2.verbose("A11Y", "checkState")
        var isActive = false
        // Without a manager the state is not updated at all. With a disabled manager, isActive
        // stays false, so callbacks hear false only if they last heard true.
        accessibilityManager?.also { manager ->
            if (manager.isEnabled) {
                appContext?.also { context ->
                    val settingStr = Settings.Secure.getString(
                        context.contentResolver,
                        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                    )
                    // The setting is a colon-separated list of flattened component names. A value
                    // with two entries, the second being the TalkBack component, yields active. A
                    // null setting leaves isActive false.
                    settingStr?.splitToSequence(':')?.also { settingValues ->
                        val activeService = settingValues.firstOrNull { settingValue ->
                            talkBackServices.any { it == ComponentName.unflattenFromString(settingValue) }
                        }
                        if (activeService != null) {
                            Logger2.verbose("A11Y", "found active Service: $activeService")
                            isActive = true
                        }
                    }
                }
            }
            updateActiveState(isActive)
        }
        cleanupIfUnused()
    }

    private fun cleanupIfUnused() {
        callbacks = callbacks.filterNotNull()
        // This check also runs after every refresh, so the state is dropped only once no callbacks
        // remain.
        if (callbacks.isEmpty()) {
            Logger2.verbose("A11Y", "no observers left - cleanup")
            stateChangeListener?.also {
                accessibilityManager?.removeAccessibilityStateChangeListener(it)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                servicesStateChangeListener?.also {
                    accessibilityManager?.removeAccessibilityServicesStateChangeListener(it)
                }
            }
            accessibilityManager = null
            active = false
            servicesStateChangeListener = null
            stateChangeListener = null
            appContext = null
        }
    }

    private fun onServicesStateChanged(manager: AccessibilityManager) {
        refreshState()
    }

    private fun onStateChanged(enabled: Boolean) {
        refreshState()
    }

    private fun updateActiveState(isActive: Boolean) {
        if (isActive != active) {
            Logger2.verbose("A11Y", "update state, active: $isActive")
            active = isActive
            callbacks = callbacks.filterNotNull()
            for (callback in callbacks) {
                callback?.onActiveChanged(isActive)
            }
        }
    }

    fun addObserver(withContext: Context, callback: AccessibilityCallback) {
        val safeCallback by weakReferenceDelegate(callback)
        callbacks = callbacks.filterNotNull() + safeCallback
        // When the observer is already set up, the new callback gets the current state at once. On
        // first use it hears something only if refreshState finds a change from false to true.
        accessibilityManager?.also { callback.onActiveChanged(active) }
            ?: run {
                appContext = withContext.applicationContext
                val manager = ContextCompat.getSystemService(
                    appContext!!,
                    AccessibilityManager::class.java,
                )
                accessibilityManager = manager
                refreshState()
            }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The null checks register each listener only once. Cleanup clears them, so they are
            // registered again after the last observer leaves.
            if (servicesStateChangeListener == null) {
                val listener = AccessibilityManager.AccessibilityServicesStateChangeListener {
                    onServicesStateChanged(it)
                }
                accessibilityManager?.addAccessibilityServicesStateChangeListener(listener)
                servicesStateChangeListener = listener
            }
        } else if (stateChangeListener == null) {
            @Suppress("DEPRECATION")
            val listener = AccessibilityManager.AccessibilityStateChangeListener {
                onStateChanged(it)
            }
            accessibilityManager?.addAccessibilityStateChangeListener(listener)
            stateChangeListener = listener
        }
    }

    fun removeObserver(callback: AccessibilityCallback) {
        // Removes the first equal entry, then tears everything down if no callbacks remain.
        callbacks -= callback
        cleanupIfUnused()
    }
}
