/*
 * Shows an icon whose drawable is found by name at runtime: dashes in the icon class become
 * underscores and the result is looked up as a drawable in the app's own package, with a fixed
 * drawable used when nothing matches.
 */
package elements

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import de.briritra.elderio.lib.DrawableResourceIds
import theme.LocalDimens

@Composable
fun EldeRioIcon(
    iconClass: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    size: Dp = LocalDimens.current.iconSizeLarge,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
) {
    val context = LocalContext.current.applicationContext
    // Keyed on iconClass so the name lookup reruns only when it changes; for example "arrow-left"
    // is looked up as drawable "arrow_left".
    val drawable = remember(iconClass) {
        val drawableName = iconClass.replace('-', '_')

        context.resources.getIdentifier(drawableName, "drawable", context.packageName)
    }

    // getIdentifier returns 0 for an unknown name, which selects the fallback; requiredSize keeps
    // the icon at size even when parent constraints differ.
    Icon(
        painterResource(id = drawable.takeIf { it != 0 } ?: DrawableResourceIds.elderio_drawable_chromecast),
        contentDescription,
        modifier = modifier
            .requiredSize(size),
        tint = tint,
    )
}
