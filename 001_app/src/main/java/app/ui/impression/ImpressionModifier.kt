/*
 * Appends an ImpressionModifier element carrying the key and callback to this modifier chain.
 */
package app.ui.impression

import androidx.compose.ui.Modifier
import de.dradefen.apps.ui.compound.tracking.ImpressionModifier

fun Modifier.trackImpression(
    key: Any,
    onImpression: (Any) -> Unit,
): Modifier = this then ImpressionModifier(key, onImpression)
