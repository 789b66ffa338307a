/*
 * Composition local carrying the impression state; reading it without a provider throws an error.
 */
package app.ui.impression

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalImpressionState: ProvidableCompositionLocal<NetworkMonitor> =
    compositionLocalOf { error("No impression state provided") }
