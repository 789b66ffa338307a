package de.dradefen.dalletec.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** Supplies the given creation extras, falling back to the activity's defaults. */
class ActivityExtrasFallback(
    private val extras: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Falls back when extras is null or returns null; given extras are not merged with
        // defaults.
        return extras?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
