/*
 * Removes every semantics property from the modified node and its children.
 */
package app.dpad

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics

fun Modifier.clearSemantics(): Modifier = clearAndSetSemantics {}
