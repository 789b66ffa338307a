package de.dradefen.dalletec.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** Supplies the given creation extras, falling back to the activity's defaults. */
class ActivityExtrasFallbackB(
    private val extras: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Uses the defaults when extras is null or yields null, and never merges the two.
        return extras?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
