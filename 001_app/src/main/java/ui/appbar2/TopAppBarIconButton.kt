package ui.appbar2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import designsystem.resolveColor
import ui.iconbutton.IconButtonStyle
import ui.iconbutton.IconButton as iconButton

/**
 * Icon button for the top app bar: the default icon button colors with the app bar color applied.
 */
@Composable
fun TopAppBarIconButton(
    onClick: () -> Unit,
    iconId: Int,
    contentDescription: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) = iconButton(
    onClick = onClick,
    icon = iconId,
    contentDescription = contentDescription,
    modifier = modifier,
    enabled = enabled,
    colors = IconButtonStyle.colors.copy(
        containerColor = resolveColor(AppBarPalette.iconColor()),
    ),
)
