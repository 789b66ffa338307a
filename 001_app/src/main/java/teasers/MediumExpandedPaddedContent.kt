/*
 * Places the medium expanded actions with horizontal and bottom padding. The three callbacks and
 * the notification flag are forwarded unchanged.
 */
package teasers

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Renders padded actions content for medium expanded teasers.
 */
@Composable
private fun MediumExpandedPaddedContent(
    paddingHorizontal: Dp,
    paddingBottom: Dp,
    configuration: () -> Unit,
    buttonShape: () -> Unit,
    notLoggedInBehavioursConfig: () -> Unit,
    notificationsAllowed: Boolean,
) {
    // Horizontal padding is applied first and bottom padding second, so both insets add up and the
    // top edge stays unpadded.
    MediumExpandedActions(
        configuration = configuration,
        buttonShape = buttonShape,
        notLoggedInBehavioursConfig = notLoggedInBehavioursConfig,
        notificationsAllowed = notificationsAllowed,
        modifier = Modifier
            .padding(horizontal = paddingHorizontal)
            .padding(bottom = paddingBottom),
    )
}
