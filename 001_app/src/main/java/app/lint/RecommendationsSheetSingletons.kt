/*
 * Holds one shared lazy-list item lambda that inserts a 16 dp vertical spacer, so every caller
 * reuses the same lambda instance.
 */
package app.lint

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object RecommendationsSheetSingletons {
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }
}
