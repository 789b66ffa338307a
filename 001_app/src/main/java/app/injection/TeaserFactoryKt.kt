package app.injection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.lint.TeaserFactory
import dagger.hilt.EntryPoints
import de.dradefen.dalletec.tracking.events.PianoEventTracker

/**
 * Composable function to provide TeaserFactory in composable contexts.
 * Handles both runtime and preview modes automatically:
 * - In runtime: Uses Hilt EntryPoint to get the factory
 * - In preview: Creates a new factory instance for previews
 *
 * This allows composables to use TeaserFactory without needing to pass it as a parameter,
 * and works in both production and Compose preview modes.
 */
@Composable
fun rememberTeaserFactory(): TeaserFactory {
    // The application context keeps the remember key stable across configuration changes and is
    // what the singleton entry point lookup needs.
    val context = LocalContext.current.applicationContext
    val isInspectionMode = LocalInspectionMode.current
    
    // The preview instance is not remembered, so every recomposition builds a fresh factory, with
    // a null argument to PianoEventTracker.
    return if (isInspectionMode) {
        // In preview mode, create a new instance for previews
        TeaserFactory(context, PianoEventTracker(null))
    } else {
        // In runtime mode, get the factory from Hilt EntryPoint
        remember(context) {
            // Keyed on the context, the lookup runs again only if the application context changes.
            EntryPoints.get(context, TeaserFactoryEntryPoint::class.java).getTeaserFactory()
        }
    }
}
