/*
 * Draws the top wave for the given screen class by picking one of four vector drawables and
 * scaling it to fill the width.
 */
package app.onboarding2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import res.DrawableRes

/** The wave across the top of the onboarding page, one drawable per screen class. */
@Composable
fun OnboardingWaveImage(modifier: Modifier = Modifier, screenClass: ScreenClass = ScreenClass.MOBILE_PORTRAIT) {
    // The when has no else branch, so the compiler requires every ScreenClass to be covered; a new
    // screen class won't compile until it gets a wave.
    val wave = when (screenClass) {
        ScreenClass.MOBILE_PORTRAIT -> DrawableRes.waveMobilePortrait
        ScreenClass.TABLET_PORTRAIT -> DrawableRes.waveTabletPortrait
        ScreenClass.TABLET_LANDSCAPE -> DrawableRes.waveTabletLandscape
        ScreenClass.TV -> DrawableRes.waveTv
    }
    Image(ImageVector.vectorResource(wave), null, modifier, contentScale = ContentScale.FillWidth)
}
