/*
 * Supplies placeholder painters only in Compose inspection mode, as in previews, and null
 * otherwise.
 */
package ui.designsystem.previews

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import designsystem.ButtonIcons
import designsystem.foundation.AspectRatio

@Composable
fun previewProfileImagePlaceholder(): Painter? = if (LocalInspectionMode.current) {
    painterResource(ButtonIcons.profileImagePlaceholder)
} else {
    null
}

@Composable
fun previewTeaserImagePlaceholder(aspectRatio: AspectRatio): Painter? = if (LocalInspectionMode.current) {
    // The when has no else, so it covers every AspectRatio case, and a new case in that enum fails
    // compilation here until a placeholder is chosen.
    when (aspectRatio) {
        AspectRatio.SQUARE -> ButtonIcons.squareImagePlaceholder
        AspectRatio.PORTRAIT -> ButtonIcons.portraitImagePlaceholder
        AspectRatio.WIDESCREEN -> ButtonIcons.widescreenImagePlaceholder
        AspectRatio.ULTRA_WIDE -> ButtonIcons.ultraWideImagePlaceholder
    }.let {
        painterResource(it)
    }
} else {
    null
}
