/*
 * Two onboarding exit buttons share one shape: the caller's modifier, padding and click handler
 * pass straight to a Material 3 button whose label is a centred resource string. The outlined
 * style sets the secondary "Later" apart from the filled login button.
 */
package app.onboarding2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.ids.ResourceIds

/** "Later": leaves the onboarding without logging in. */
@Composable
fun OnboardingLaterButton(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(34.dp, 14.5.dp),
    onClick: () -> Unit = {},
) {
    // The positional arguments fill onClick and modifier; the default padding is 34 dp
    // horizontally and 14.5 dp vertically.
    OutlinedButton(onClick, modifier, contentPadding = contentPadding) {
        Text(stringResource(ResourceIds.onboardingLater), textAlign = TextAlign.Center)
    }
}

/** "Log in": leaves the onboarding towards the login. */
@Composable
fun OnboardingLoginButton(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(34.dp, 14.5.dp),
    onClick: () -> Unit = {},
) {
    Button(onClick, modifier, contentPadding = contentPadding) {
        Text(stringResource(ResourceIds.onboardingLogin), textAlign = TextAlign.Center)
    }
}
