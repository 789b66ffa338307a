/*
 * Wraps the compact show-stage content in a rotated rectangle that takes the teaser shape, the
 * card page background colour and the card border padding. The card itself adds no logic: every
 * parameter goes straight through to CompactShowStageContent.
 */
package teasers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.adaptive.AdaptiveText
import app.blur.TeaserShape
import app.theme4.CardDefaults
import designsystem.currentColor
import designsystem.foundation.RotatedRectangle
import designsystem.foundation.paddingFor
import utils.ColorUtils2

/**
 * Renders the content area for compact show-stage teasers.
 */
@Composable
private fun CompactShowStageCard(
    teaserShape: TeaserShape,
    configuration: () -> Unit,
    buttonShape: () -> Unit,
    notLoggedInBehavioursConfig: () -> Unit,
    adaptiveText: AdaptiveText,
    title: String,
    colorUtils: ColorUtils2,
    timeInformationString: String,
    infoLabels: List<InfoLabel>,
    authors: List<Author>,
    useDetailCta: Boolean,
) {
    // The rectangle gives the content its shape, background and border padding, so the inner
    // content does not set them itself.
    RotatedRectangle(
        shape = teaserShape,
        color = currentColor(CardDefaults.pageBackground),
        padding = paddingFor(CardDefaults.borderPadding),
    ) {
        // Only the modifier is added here, so the content fills the full width inside the
        // rectangle's padding.
        CompactShowStageContent(
            configuration = configuration,
            buttonShape = buttonShape,
            notLoggedInBehavioursConfig = notLoggedInBehavioursConfig,
            adaptiveText = adaptiveText,
            title = title,
            colorUtils = colorUtils,
            timeInformationString = timeInformationString,
            infoLabels = infoLabels,
            authors = authors,
            useDetailCta = useDetailCta,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
