/*
 * Wraps a ComponentActivity as a no-argument function that returns its ViewModelStore.
 */
package de.dradefen.dalletec.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** Supplies the activity's view model store. */
class ActivityDefaultStore(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    /**
     * Reads the store anew on each call and keeps nothing.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
