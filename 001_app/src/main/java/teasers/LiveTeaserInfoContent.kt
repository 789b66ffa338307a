/*
 * Renders a live event teaser's body in a column: the model's title, then a small gap and a
 * progress bar in the live color showing how much of the duration has elapsed. The gap and bar
 * appear only when both a duration and a current progress are present. If either is missing the
 * method returns early and only the title shows.
 */
package teasers

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.progressbar.ProgressBar
import app.progressbar.ProgressBarDefaults
import app.theme4.TileDefaults
import designsystem.currentGap
import ui.model.EventTeaserModel

internal class LiveTeaserInfoContent(private val model: EventTeaserModel) {
    @Composable
    fun ColumnScope.content() {
        titleEntry(model.title, Modifier.fillMaxWidth(), 1)

        val duration = model.duration?.toMillis() ?: return

        // Share of the duration that has already elapsed
        fun ratio(progress: Long): Float {
            // Example: 1,800,000 ms elapsed of a 3,600,000 ms duration gives 0.5.
            return progress.toFloat() / duration.toFloat()
        }

        val progress = model.currentProgress?.toMillis() ?: return

        Spacer(Modifier.height(currentGap(TileDefaults.extraSmallSize)))

        val color = ProgressBarDefaults.liveProgressBarColor
        ProgressBar(progress = { ratio(progress) }, modifier = Modifier.fillMaxWidth(), color = color)
    }
}
