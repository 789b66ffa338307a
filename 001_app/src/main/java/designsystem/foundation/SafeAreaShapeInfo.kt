package designsystem.foundation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Shape

/**
 * calculateSafeArea maps the shape's size to content padding, as SafeAreaPaddings.paddingFor does.
 */
data class SafeAreaShapeInfo(val shape: Shape, val calculateSafeArea: (Size) -> PaddingValues)
