/*
 * Wraps a ComponentActivity as a no-argument function that returns its default view model factory.
 */
package de.dradefen.dalletec.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** Supplies the activity's default view model factory. */
class ActivityDefaultFactoryB(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    /**
     * Reads the activity property anew on each call and keeps nothing.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
