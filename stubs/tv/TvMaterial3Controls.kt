/*
 * Stand-in for androidx.tv:tv-material (not served here): the buttons, border, text and icon that the
 * guide's TV branch calls. Each one hands on to Compose Material 3; the focused colours and border
 * apply while the control has focus.
 */
package androidx.tv.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Button hands on to Compose Material 3, picking its colours and border by focus and by whether it
 * is enabled. The defaults here are fixed white tints, not colours read from the theme as in
 * tv-material.
 */
class ButtonColors(
    val containerColor: Color,
    val contentColor: Color,
    val focusedContainerColor: Color,
    val focusedContentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
)

class Border(val border: BorderStroke?, val shape: Shape = RectangleShape) {
    companion object {
        val None = Border(null)
    }
}

class ButtonBorder(val border: Border, val focusedBorder: Border, val disabledBorder: Border)

/** How much a focused button grows; None keeps its size. */
class ButtonScale(val focusedScale: Float) {
    companion object {
        val None = ButtonScale(1f)
    }
}

object ButtonDefaults {
    fun colors(
        containerColor: Color = Color.White.copy(alpha = 0.1f),
        contentColor: Color = Color.White,
        focusedContainerColor: Color = Color.White,
        focusedContentColor: Color = Color.Black,
        disabledContainerColor: Color = Color.White.copy(alpha = 0.2f),
        disabledContentColor: Color = Color.White.copy(alpha = 0.4f),
    ) = ButtonColors(
        containerColor, contentColor, focusedContainerColor, focusedContentColor,
        disabledContainerColor, disabledContentColor,
    )

    fun border(
        border: Border = Border.None,
        focusedBorder: Border = border,
        disabledBorder: Border = border,
    ) = ButtonBorder(border, focusedBorder, disabledBorder)

    /**
     * Zero padding here, unlike tv-material's default, which pads the button's content.
     */
    val ContentPadding = PaddingValues()
}

/**
 * The scale argument is ignored here, so a focused button keeps its size, whereas tv-material's
 * Button grows by the focused scale.
 */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    scale: ButtonScale = ButtonScale.None,
    colors: ButtonColors = ButtonDefaults.colors(),
    border: ButtonBorder = ButtonDefaults.border(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    androidx.compose.material3.Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = androidx.compose.material3.ButtonDefaults.buttonColors(
            containerColor = if (focused) colors.focusedContainerColor else colors.containerColor,
            contentColor = if (focused) colors.focusedContentColor else colors.contentColor,
            disabledContainerColor = colors.disabledContainerColor,
            disabledContentColor = colors.disabledContentColor,
        ),
        border = when {
            !enabled -> border.disabledBorder
            focused -> border.focusedBorder
            else -> border.border
        }.border,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
        content = content,
    )
}

/**
 * Only the unfocused and disabled colours are used, so a focused icon button looks the same as an
 * unfocused one, unlike tv-material, which switches to the focused colours.
 */
@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.colors(),
    content: @Composable () -> Unit,
) = androidx.compose.material3.FilledIconButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    colors = androidx.compose.material3.IconButtonDefaults.filledIconButtonColors(
        containerColor = colors.containerColor,
        contentColor = colors.contentColor,
        disabledContainerColor = colors.disabledContainerColor,
        disabledContentColor = colors.disabledContentColor,
    ),
    content = content,
)

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier) =
    androidx.compose.material3.Icon(imageVector = imageVector, contentDescription = contentDescription, modifier = modifier)

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = TextStyle.Default,
) = androidx.compose.material3.Text(
    text = text, modifier = modifier, color = color, fontSize = fontSize,
    overflow = overflow, maxLines = maxLines, style = style,
)

@Composable
fun Text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = TextStyle.Default,
) = androidx.compose.material3.Text(
    text = text, modifier = modifier, color = color, fontSize = fontSize,
    overflow = overflow, maxLines = maxLines, style = style,
)
