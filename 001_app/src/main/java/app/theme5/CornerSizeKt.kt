@file:JvmName("CornerSizeKt")

package app.theme5

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.dp

/** Java callers of this package make their dp corner sizes here: Compose's own factory takes a Dp. */
fun CornerSize_0680j_4(size: Float): CornerSize = CornerSize(size.dp)
