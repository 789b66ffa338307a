/*
 * Lays out the login offer in two forms that share one list of three promo pages and the login
 * button. The phone form shows one page at a time in a horizontal pager. The tablet form shows all
 * the pages side by side at equal width. Both forms end with a 16 dp spacer and a primary button,
 * and a click on that button sends ProfileEvent.OnLogin to the caller's onEvent. The only state
 * kept is the pager position.
 */
package app.ui.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.actions.Buttons.primaryButton
import app.designsystem.typography
import app.profiles2.ProfileEvent
import de.dradefen.dalletec.R
import designsystem.AppTheme

/** The promo pages that the login offer of the profile screen shows. */
private val pages = listOf(
    PromoData(R.string.login_promo_1_headline, R.string.login_promo_1_text, R.drawable.login_promo_image),
    PromoData(R.string.login_promo_2_headline, R.string.login_promo_2_text, R.drawable.login_promo_image),
    PromoData(R.string.login_promo_3_headline, R.string.login_promo_3_text, R.drawable.login_promo_image),
)

/** Phone layout of the login offer: the promo pages in a pager above the login button. */
@Composable
fun LoginScreenPhone(onEvent: (ProfileEvent) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The page count comes from pages.size through the lambda, so a new entry in pages adds a
        // pager page.
        val pagerState = rememberPagerState { pages.size }
        // Each page is looked up by index in the same list and fills the pager's width.
        HorizontalPager(state = pagerState) { index -> PromoPage(pages[index], Modifier.fillMaxWidth()) }
        LoginButton(onEvent)
    }
}

/** Tablet layout of the login offer: all promo pages side by side above the login button. */
@Composable
fun LoginScreenTablet(onEvent: (ProfileEvent) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // weight(1f) splits the row evenly. With three pages, each gets a third of the width
            // left after the two 16 dp gaps.
            pages.forEach { PromoPage(it, Modifier.weight(1f)) }
        }
        LoginButton(onEvent)
    }
}

@Composable
private fun LoginButton(onEvent: (ProfileEvent) -> Unit) {
    // Keeps 16 dp between the pages and the button in both layouts.
    Spacer(Modifier.height(16.dp))
    primaryButton(onClick = { onEvent(ProfileEvent.OnLogin) }, text = stringResource(R.string.login_button))
}

@Composable
private fun PromoPage(page: PromoData, modifier: Modifier) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The image is decorative with no content description, so screen readers announce only the
        // headline and the text below it.
        Image(painter = painterResource(page.imgRes), contentDescription = null, modifier = Modifier.size(140.dp))
        Text(
            text = stringResource(page.headlineRes),
            style = AppTheme.typography.title,
            textAlign = TextAlign.Center,
            color = AppTheme.colors.textPrimary
        )
        Text(
            text = stringResource(page.textRes),
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center,
            color = AppTheme.colors.textPrimary
        )
    }
}
