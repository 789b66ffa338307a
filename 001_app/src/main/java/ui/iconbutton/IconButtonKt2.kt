/*
 * Two public composables draw a clickable icon from a drawable resource, and both pass it to a
 * private Surface-based wrapper that turns the enabled flag into container, icon and border colors
 * from the given color set. FilledIconButton also puts a solid shadow under the button, while
 * IconButton uses the theme's icon button colors unless the caller passes others. Sizes and the
 * shape are read from IconButtonDimens through currentSize and shape.
 */
package ui.iconbutton

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import app.ui.iconbutton.IconButtonColors2
import designsystem.AppTheme as DesignSystemTheme
import designsystem.currentSize
import designsystem.foundation.IconButtonDimens
import designsystem.foundation.ButtonDimens.shape
import designsystem.foundation.solidShadow

@Composable
fun FilledIconButton(
    onClick: () -> Unit,
    @DrawableRes icon: Int,
    colors: IconButtonColors2,
    contentDescription: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The shadow color is chosen from the enabled state, like the other colors.
    val shadowColor = colors.shadowColor(
        enabled = enabled,
    )

    // The shadow is added to the caller's modifier before it reaches the Surface, so it sits
    // outside it, and it uses the same container shape as BasicIconButton's default so the
    // outlines match.
    BasicIconButton(
        onClick = onClick,
        colors = colors,
        modifier = modifier.solidShadow(
            color = shadowColor,
            elevation = currentSize(IconButtonDimens.shadowOffset()),
            shape = shape(IconButtonDimens.containerShape()),
        ),
        enabled = enabled,
    ) {
        // The icon is centered by the container-sized Box inside BasicIconButton.
        Icon(
            painter = painterResource(icon),
            contentDescription = contentDescription,
            modifier = Modifier.size(currentSize(IconButtonDimens.iconSize())),
        )
    }
}

@Composable
fun IconButton(
    onClick: () -> Unit,
    @DrawableRes icon: Int,
    contentDescription: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors2 = DesignSystemTheme.iconButtonColors(),
) {
    BasicIconButton(
        onClick = onClick,
        colors = colors,
        modifier = modifier,
        enabled = enabled,
    ) {
        // This Box has the same container size and centering as the one in BasicIconButton, so the
        // icon ends up in the same place as in FilledIconButton.
        Box(
            modifier = Modifier.size(currentSize(IconButtonDimens.containerSize())),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = contentDescription,
                modifier = Modifier.size(currentSize(IconButtonDimens.iconSize())),
            )
        }
    }
}

@Composable
private fun BasicIconButton(
    onClick: () -> Unit,
    colors: IconButtonColors2,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = shape(IconButtonDimens.containerShape()),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit,
) {
    val containerColor = colors.containerColor(enabled)
    // The icon color is passed to the Surface as contentColor, which Icon uses as its default
    // tint.
    val iconColor = colors.iconColor(enabled)
    val borderColor = colors.borderColor(
        enabled = enabled,
    )

    Surface(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier.semantics { role = Role.Button },
        shape = shape,
        color = containerColor,
        contentColor = iconColor,
        border = BorderStroke(
            width = currentSize(IconButtonDimens.borderWidth()),
            color = borderColor,
        ),
        interactionSource = interactionSource,
    ) {
        Box(
            modifier = Modifier.size(currentSize(IconButtonDimens.containerSize())),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}
