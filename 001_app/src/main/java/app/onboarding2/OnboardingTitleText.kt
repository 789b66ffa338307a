/*
 * Shows the onboarding title in the headline style and the title colour. It is laid out under a
 * density whose font scale is pinned to 1, so the system text size setting doesn't enlarge it.
 */
package app.onboarding2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import app.resources.ids.ResourceIds
import designsystem.AppTheme
import res.AppColors

/** The onboarding title; its size ignores the user's font scale. */
@Composable
fun OnboardingTitleText(modifier: Modifier = Modifier, textStyle: TextStyle = AppTheme.getTypography().headline) {
    // The screen density is kept, so dp sizes are unchanged, and only fontScale is reset: at a 1.3
    // system scale, a 24 sp headline still draws as 24 dp.
    CompositionLocalProvider(LocalDensity provides Density(LocalDensity.current.density, 1f)) {
        Text(stringResource(ResourceIds.onboardingTitle), modifier, colorResource(AppColors.onboardingTitle), style = textStyle)
    }
}
