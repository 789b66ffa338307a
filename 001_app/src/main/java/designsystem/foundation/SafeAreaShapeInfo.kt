package designsystem.foundation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Shape

/**
 * calculateSafeArea maps an angle to content padding, as SafeAreaPaddings.paddingFor does.
 */
data class SafeAreaShapeInfo(val shape: Shape, val calculateSafeArea: (Float) -> PaddingValues)
