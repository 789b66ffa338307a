package de.dradefen.apps.functionality.shared.activity.provider

import android.content.Context
import androidx.startup.Initializer
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import foreground.ActiveActivityProvider
import di.hilt.EntryPointAccess

/**
 * An [Initializer] to ensure that the [ActiveActivityProvider] is always ready.
 */
class ActiveActivityProviderInitializer : Initializer<Unit> {
    /**
     * Reading the provider is only done for its side effect; the returned instance is discarded.
     */
    override fun create(context: Context) {
        val entryPoint = EntryPointAccess.getFromApplication(context, EntryPoint::class.java) as EntryPoint
        // Ensures the provider is injected and ready
        entryPoint.getActivityTracker()
    }

    /**
     * No other initializer needs to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    // Gives the Initializer access to the ActiveActivityProvider
    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface EntryPoint {
        fun getActivityTracker(): ActiveActivityProvider
    }
}
