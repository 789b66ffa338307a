/*
 * Draws a display-list loading indicator as a full-width column: a 48dp spinner, then the
 * indicator's text only when it has non-whitespace content.
 */
package app.garvifen.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.briritra.elderio.lib.model.displayList.DisplayNodeLoadingIndicator
import theme.EldeRioColors

@Composable
fun LoadingIndicator(indicator: DisplayNodeLoadingIndicator, modifier: Modifier = Modifier) {
    // The caller's modifier is extended rather than replaced, so its own settings are kept
    // alongside full width and 30dp vertical padding.
    Column(
        modifier = modifier.fillMaxWidth().padding(top = 30.dp, bottom = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The transparent track leaves only the moving arc visible, in the lightest theme colour
        // at 70% opacity.
        CircularProgressIndicator(
            modifier = Modifier.size(48.dp),
            color = EldeRioColors.getColorLightest().copy(alpha = 0.7f),
            trackColor = Color.Transparent,
        )
        // isBlank is true for empty or whitespace-only text such as "  ", so then neither the
        // caption nor its 22dp top gap appears.
        if (!indicator.content.isBlank()) {
            Text(
                text = indicator.content,
                color = EldeRioColors.getColorLightest(),
                fontSize = 14.sp,
                modifier = Modifier.padding(top = 22.dp),
            )
        }
    }
}
