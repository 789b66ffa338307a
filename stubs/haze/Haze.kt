// Stand-in for the Haze library (dev.chrisbanes.haze), which no registry here serves: the members
// the design system calls, as plain modifiers. hazeEffect paints the tint of its style (or the
// fallback tint) behind the content; there is no blur, which is the renderer's effect.
package dev.chrisbanes.haze

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified

/** The shared state between the content that is blurred (source) and the effects drawn over it. */
class HazeState

@Composable
fun rememberHazeState(): HazeState = remember { HazeState() }

/** A tint laid over the effect's area: a solid colour or a brush. */
class HazeTint private constructor(val color: Color, val brush: Brush?) {
    constructor(color: Color) : this(color, null)
    constructor(brush: Brush) : this(Color.Unspecified, brush)
}

class HazeStyle(
    val backgroundColor: Color = Color.Unspecified,
    val tints: List<HazeTint> = emptyList(),
)

/** How the effect's strength changes over its area. */
sealed interface HazeProgressive {
    class Brush(val brush: androidx.compose.ui.graphics.Brush) : HazeProgressive
}

class HazeEffectScope {
    var style: HazeStyle = HazeStyle()
    var fallbackTint: HazeTint? = null
    var progressive: HazeProgressive? = null
}

/** Marks the content that effects with the same state draw over. */
fun Modifier.hazeSource(state: HazeState): Modifier = this

fun Modifier.hazeEffect(state: HazeState, block: HazeEffectScope.() -> Unit = {}): Modifier {
    val scope = HazeEffectScope().apply(block)
    val tints = scope.style.tints.ifEmpty { listOfNotNull(scope.fallbackTint) }
    return drawBehind {
        if (scope.style.backgroundColor.isSpecified) drawRect(scope.style.backgroundColor)
        tints.forEach { tint ->
            if (tint.brush != null) drawRect(tint.brush) else if (tint.color.isSpecified) drawRect(tint.color)
        }
    }
}
