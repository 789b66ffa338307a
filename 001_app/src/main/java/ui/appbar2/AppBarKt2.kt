/*
 * Draws a top app bar whose background fades vertically from the container color to transparent,
 * with a centered title, an actions row pinned to the end and a navigation icon pinned to the
 * start. All three children sit in one Box sized by the window insets and the token bar height, so
 * later children draw over earlier ones where they overlap. The action row and the navigation icon
 * each get a shadow and a filled background with mirrored rounded shapes, so their corners are
 * swapped side for side. Colors, sizes and paddings come from TopAppBarTokens through the
 * design-system lookups.
 */
package ui.appbar2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.designsystem.getTypography
import designsystem.AppTheme
import designsystem.ColorTokens
import designsystem.currentPadding
import designsystem.currentSize
import designsystem.foundation.solidShadow

/**
 * The caller's modifier is applied to the inner Box, not to the Surface, so it cannot change the
 * Surface's full width or its gradient.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun topAppBar(
    modifier: Modifier = Modifier,
    insets: WindowInsets = TopAppBarDefaults.windowInsets,
    containerColor: Color = ColorTokens.currentColor(TopAppBarTokens.gradientStart()),
    title: @Composable () -> Unit = {},
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    // Gradient Background
    val background =
        Brush.verticalGradient(
            0f to containerColor,
            1f to Color.Transparent,
        )

    // Shapes with mirrored corner sizes for the action row and the navigation icon
    val cornerStartEnd =
        RoundedCornerShape(
            topStart = AppTheme.shapes.cornerStart,
            topEnd = AppTheme.shapes.cornerEnd,
            bottomEnd = AppTheme.shapes.cornerEnd,
            bottomStart = AppTheme.shapes.cornerStart,
        )
    // This is the mirror of cornerStartEnd: each corner takes the other side's size, so the
    // start-aligned navigation icon gets the cornerEnd size on its start corners.
    val cornerEndStart =
        RoundedCornerShape(
            topStart = AppTheme.shapes.cornerEnd,
            topEnd = AppTheme.shapes.cornerStart,
            bottomEnd = AppTheme.shapes.cornerStart,
            bottomStart = AppTheme.shapes.cornerEnd,
        )

    // The container is transparent so that the gradient set through the background modifier shows;
    // contentColor still supplies the content color to icons inside.
    Surface(
        modifier = Modifier.fillMaxWidth().background(background),
        color = Color.Transparent,
        contentColor = ColorTokens.currentColor(TopAppBarTokens.contentColor()),
    ) {
        // The insets padding comes before height, so the bar height is measured below the inset
        // area rather than including it.
        Box(
            modifier =
                modifier
                    .windowInsetsPadding(insets)
                    .height(TopAppBarTokens.appBarHeight())
                    .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The title fills the whole bar and is centered, and it is drawn first, so a long
            // title can sit under the action row and the navigation icon.
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(vertical = currentPadding(TopAppBarTokens.paddingTop())),
                contentAlignment = Alignment.Center,
            ) {
                // The copied style sets its color to onSurface, so title text uses that color
                // rather than the Surface's contentColor.
                ProvideTextStyle(
                    value =
                        getTypography(AppTheme).titleStyle.copy(
                            color = AppTheme.colors.onSurface,
                        ),
                ) {
                    title()
                }
            }

            // Padding comes after the background, so the filled, shadowed shape also covers the
            // start and end padding around the actions.
            Row(
                modifier =
                    Modifier
                        .align(Alignment.CenterEnd)
                        .solidShadow(
                            color = ColorTokens.currentColor(TopAppBarTokens.shadowColor()),
                            elevation = currentSize(TopAppBarTokens.shadowElevation()),
                            shape = cornerStartEnd,
                        ).background(color = ColorTokens.currentColor(TopAppBarTokens.buttonBackground()), shape = cornerStartEnd)
                        .padding(
                            start = currentPadding(TopAppBarTokens.paddingStart()),
                            end = currentPadding(TopAppBarTokens.paddingEnd()),
                        ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                actions()
            }

            // Horizontal padding uses the paddingStart token on both sides, while the action row
            // uses paddingEnd on its end side.
            Box(
                modifier =
                    Modifier
                        .align(Alignment.CenterStart)
                        .solidShadow(
                            color = ColorTokens.currentColor(TopAppBarTokens.shadowColor()),
                            elevation = currentSize(TopAppBarTokens.shadowElevation()),
                            shape = cornerEndStart,
                        ).background(color = ColorTokens.currentColor(TopAppBarTokens.buttonBackground()), shape = cornerEndStart)
                        .padding(horizontal = currentPadding(TopAppBarTokens.paddingStart())),
                contentAlignment = Alignment.Center,
            ) {
                navigationIcon()
            }
        }
    }
}
