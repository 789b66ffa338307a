/*
 * Holds reusable composable lambdas that add vertical spacers as lazy list items, created once
 * rather than on every composition.
 */
package ui.video.zendenia

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletons {

    /**
     * The spacers before and after the list share the same 16 dp height, and the large spacer uses
     * 24 dp.
     */
    val spacerBeforeListLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    val spacerLargeLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
    }

    val spacerAfterListLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }
}
