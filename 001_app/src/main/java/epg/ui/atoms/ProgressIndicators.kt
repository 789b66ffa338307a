/*
 * Provides two progress widgets for the programme guide: a thin full-width bar showing a fraction,
 * and a white circular spinner centred in a box that fills its parent.
 */
package epg.ui.atoms

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import ui.theme2.ThemeColors

@Composable
fun EpgProgressIndicator(progress: Float) {
    // The fraction is read through a lambda; for example, 0.25 fills a quarter of the bar with the
    // theme colour.
    LinearProgressIndicator(
        progress = { progress },
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp)
                .height(4.dp),
        color = ThemeColors.onBackground,
        trackColor = Color.White.copy(alpha = 0.4f),
        strokeCap = StrokeCap.Round,
        gapSize = (-16).dp,
        // No stop indicator is drawn.
        drawStopIndicator = {},
    )
}

@Composable
fun LoadingIndicator() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
        )
    }
}
