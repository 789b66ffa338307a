package dialog

import androidx.compose.ui.unit.dp
import app.theme5.ContentSize
import app.theme5.ScaleSize

/** Spacing of the content dialogs (synetix): fixed insets, and theme tokens that scale. */
object AppDimens {
    val horizontalPadding = 16.dp
    val topPadding = 16.dp
    val verticalSpacing = 16.dp
    val contentHorizontalPadding = 24.dp
    val bottomSpacing = 24.dp
    val contentGap = ScaleSize.Medium
    val sectionGap = ScaleSize.Medium
    val buttonGap = ContentSize.Small
    val dialogPadding = ContentSize.Medium
    val buttonSpacing = ContentSize.Small
    val imageSpacing = ContentSize.Medium
}
