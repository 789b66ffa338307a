/*
 * Holds composable lambdas that show the design system's labels. surfaceLambda puts columnLambda
 * on a Surface filled with the theme's surface color. columnLambda stacks one of each label kind
 * in a column padded 16 dp, with 16 dp between labels. iconLambda is a separate region icon sized
 * to match the region label text.
 */
package app.designsystem.label

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import palettes.RegionLabelPalette
import designsystem.AppTheme
import designsystem.ButtonIcons

object LabelComposables {
    /**
     * The RowScope receiver means this lambda can only be called inside a Row-scoped content slot,
     * such as a row of icon and text.
     */
    val iconLambda: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = ButtonIcons.region),
            contentDescription = "Region",
            // Icon is as large as the label text
            modifier = Modifier.size(
                with(LocalDensity.current) {
                    // Converting sp to dp with the current density takes the user's font scale
                    // into account, so the icon grows and shrinks with the label text.
                    RegionLabelPalette.labelTextSize.sp.toDp()
                })
        )
    }

    // Sample of every label variant
    val columnLambda: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(space = 16.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(16.dp)
        ) {
            PrimaryLabel("Primary")
            SecondaryLabel("Secondary")
            LiveLabel("LIVE")
            DurationLabel("45 Min.")
            RegionLabel()
        }
    }

    /**
     * columnLambda is read when this lambda runs, not when the object is initialized, so the
     * declaration order of the two properties does not matter.
     */
    val surfaceLambda: @Composable () -> Unit = {
        Surface(
            color = AppTheme.colors.surface,
            content = columnLambda
        )
    }
}
