/*
 * Draws a horizontal row of programme labels, optionally preceded by a dimmed duration text.
 * EpgLabels picks one background and text colour from highlightLabels and hands them to each
 * private Label. Label draws a box with rounded or square corners around small text. It also sets
 * the label's content description from the accessibility data source, so screen readers use that
 * description for the label.
 */
package epg.ui.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.titles.AccessibilityDataSource
import app.ui.compose.LocalKeys
import ui.theme2.ThemeColors
import ui.theme2.labelSmall

@Composable
fun EpgLabels(
    labels: List<String>,
    durationInMinutes: Int? = null,
    highlightLabels: Boolean = false,
) {
    // Highlighted labels sit flush at the top, while plain ones get 4dp of top padding.
    Row(
        modifier = Modifier.padding(start = 0.dp, top = if (highlightLabels) 0.dp else 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The duration text appears only when a value is given, e.g. 90 becomes "90 Min.".
        durationInMinutes?.let {
            DurationText("$it Min.")
        }

        // The colours are resolved once here and shared by every label in the row, so all labels
        // match.
        val background = if (highlightLabels) ThemeColors.onBackground else ThemeColors.divider
        val labelTextColor = if (highlightLabels) Color.White else Color.Black

        labels.forEach { text ->
            val accessibilityDataSource = LocalKeys.localAccessibilityDataSource().current
            Label(
                text,
                accessibilityDataSource.contentDescriptionFor(text),
                highlightLabels,
                background,
                labelTextColor,
            )
        }
    }
}

@Composable
private fun Label(
    text: String,
    contentDescription: String,
    highlightLabels: Boolean,
    background: Color,
    labelTextColor: Color,
) {
    Box(
        modifier =
            Modifier.background(
                color = background,
                shape = if (highlightLabels) RoundedCornerShape(2.dp) else RectangleShape,
            ),
    ) {
        Text(
            text = text,
            modifier =
                Modifier.padding(horizontal = 4.dp, vertical = 1.dp).semantics {
                    // This overrides the visible text as what accessibility services announce.
                    this.contentDescription = contentDescription
                },
            color = labelTextColor,
            style = labelSmall,
        )
    }
}

@Composable
private fun DurationText(text: String) {
    Text(
        text = text,
        modifier =
            Modifier
                .padding(start = 0.dp, end = 4.dp, top = 0.dp, bottom = 0.dp)
                .alpha(0.6f),
        color = Color.White,
        fontSize = 14.sp,
    )
}
