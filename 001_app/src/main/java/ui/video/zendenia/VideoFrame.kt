/*
 * Lays out a video player slot as a lazy list item. A full-width outer box centers a padded,
 * rounded, bordered 16:9 inner box that holds the supplied content. Outside portrait, the outer
 * box also takes two thirds of the parent list's height.
 */
package ui.video.zendenia

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import designsystem.AppTheme

internal class VideoFrame(private val padding: Dp, private val content: @Composable () -> Unit) {
    @Composable
    fun LazyItemScope.drawItem() {
        val orientation = LocalConfiguration.current.orientation
        // In portrait, takeIf keeps the plain Modifier and adds nothing. Every other orientation
        // gets fillParentMaxHeight(0.66f).
        val modifier = Modifier
            .fillMaxWidth()
            .then(
                Modifier
                    .takeIf { orientation == Configuration.ORIENTATION_PORTRAIT }
                    ?: Modifier.fillParentMaxHeight(0.66f),
            )

        val border = BorderStroke(4.dp, AppTheme.colors.videoBorder)

        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            // Padding sits outside the border, aspectRatio sizes the bordered area, and clip trims
            // the content to the same corners. For example, a 360dp width minus 16dp padding on
            // each side gives a 328 by 184.5dp frame.
            Box(
                modifier = Modifier
                    .padding(horizontal = padding)
                    .border(border, RoundedCornerShape(16.dp))
                    .aspectRatio(16f / 9f)
                    .clip(RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                content()
            }
        }
    }
}
