package foundation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import designsystem.foundation.ButtonDimens
import designsystem.foundation.ButtonPadding
import designsystem.foundation.ButtonSizing
import designsystem.foundation.DimensionSpec

/** The current theme's paddings of a padding spec. */
@Composable
fun paddingValue(sizing: ButtonSizing): PaddingValues = ButtonPadding.paddingValues(sizing)

/** The current theme's shape of a corner spec. */
@Composable
fun shapeFor(spec: DimensionSpec): Shape = ButtonDimens.shape(spec)

/** The image format of a stage teaser: its aspect ratio. */
typealias TeaserImage = designsystem.foundation.AspectRatio
