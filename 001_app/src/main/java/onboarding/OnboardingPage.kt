package onboarding

import androidx.compose.runtime.Composable
import app.onboarding.OnboardingPageLandscape
import app.onboarding.OnboardingPagePortrait

/** The onboarding page: the portrait layout (tablet-sized when imageAvailable), or the landscape one. */
@Composable
fun onboardingPage(
    onNextClick: () -> Unit = {},
    onSkipClick: () -> Unit = {},
    imageAvailable: Boolean = false,
    landscape: Boolean = false,
) {
    if (!landscape) {
        OnboardingPagePortrait(onNextClick, onSkipClick, imageAvailable)
    } else {
        OnboardingPageLandscape(onNextClick, onSkipClick)
    }
}
