/*
 * Lays out text labels in a vertically centred row, spaced by the extra-extra-small card gap,
 * drawing each label as a CompactLabel or a DefaultLabel.
 */
package ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme4.CardDefaults2
import app.designsystem.label.CompactLabel
import app.designsystem.label.DefaultLabel
import designsystem.currentGap

@Composable
fun InfoLabels(
    labels: List<String>,
    modifier: Modifier = Modifier,
    compact: Boolean = true,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(currentGap(CardDefaults2.extraExtraSmallSize)),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        labels.forEach { label ->
            if (compact) {
                CompactLabel(label)
            } else {
                DefaultLabel(label)
            }
        }
    }
}
