package app.onboarding2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import res.DrawableRes

/** The onboarding picture of the app on its devices. */
@Composable
fun OnboardingImage(modifier: Modifier = Modifier) {
    Image(painterResource(DrawableRes.onboardingImage), null, modifier, contentScale = ContentScale.Fit)
}
