/*
 * Draws the onboarding logo icon tinted with the colorLc resource; the null content description
 * marks it as decorative for accessibility, and the caller's modifier is applied unchanged.
 */
package app.onboarding2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.ui.state.ResourceIds
import res.AppColors

@Composable
internal fun OnboardingArdLogoImage(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(ResourceIds.iconResId),
        contentDescription = null,
        colorFilter = ColorFilter.tint(colorResource(AppColors.colorLc)),
        modifier = modifier,
    )
}
