/*
 * Shows an onboarding checklist of five fixed, localized lines in a top-aligned column.
 * renderCheckList picks spacing and text size from its two flags, then passes each string to
 * renderCheckListItem, which draws a tinted check icon beside the text. Icon and text use the same
 * color resource, so they always match.
 */
package app.onboarding2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ids.ResourceIds
import res.AppColors
import res.DrawableRes
import designsystem.AppTheme

@Composable
fun renderCheckList(
    modifier: Modifier = Modifier,
    isLarge: Boolean = false,
    isSmall: Boolean = false,
) {
    // The gap below each item is 8dp when isSmall and 16dp otherwise. isSmall alone does not
    // change the text size.
    val itemMarginBottom = if (isSmall) 8.dp else 16.dp
    val baseStyle = AppTheme.getTypography().body
    // The combined case must be checked first. isLarge with isSmall gives 20sp, isLarge alone
    // gives 18sp, and any other case keeps the theme body size.
    val textStyle = when {
        isLarge && isSmall -> baseStyle.copy(fontSize = 20.sp)
        isLarge -> baseStyle.copy(fontSize = 18.sp)
        else -> baseStyle
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        renderCheckListItem(
            modifier = Modifier.padding(bottom = itemMarginBottom),
            style = textStyle,
            text = stringResource(ResourceIds.checkListFirstItem)
        )
        renderCheckListItem(
            modifier = Modifier.padding(bottom = itemMarginBottom),
            style = textStyle,
            text = stringResource(ResourceIds.checkListSecondItem)
        )
        renderCheckListItem(
            modifier = Modifier.padding(bottom = itemMarginBottom),
            style = textStyle,
            text = stringResource(ResourceIds.checkListThirdItem)
        )
        renderCheckListItem(
            modifier = Modifier.padding(bottom = itemMarginBottom),
            style = textStyle,
            text = stringResource(ResourceIds.checkListFourthItem)
        )
        // The last item has no bottom padding, so the column ends flush with its final line.
        renderCheckListItem(
            style = textStyle,
            text = stringResource(ResourceIds.checkListFifthItem)
        )
    }
}

/**
 * Lays out one checklist row. Callers control size and spacing through style and modifier, and
 * only text is required.
 */
@Composable
fun renderCheckListItem(
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.getTypography().body,
    text: String
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null content description, screen readers skip the icon and announce only the
        // text.
        Image(
            painter = painterResource(DrawableRes.checkListIcon),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            colorFilter = ColorFilter.tint(colorResource(AppColors.checkListItemColor))
        )

        // Leaves a 16dp gap after the 14dp icon. The row centers the icon against the full text
        // height, including wrapped lines.
        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = text,
            color = colorResource(AppColors.checkListItemColor),
            style = style
        )
    }
}
