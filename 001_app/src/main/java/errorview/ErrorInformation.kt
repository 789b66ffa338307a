/*
 * A centred column shows an error message and a retry button. The message depends only on whether
 * the error is a network connection failure. The button hands onRetry through unchanged.
 */
package errorview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.actions.Buttons.primaryButton
import app.designsystem.typography
import app.state.FetchError
import de.dradefen.dalletec.R
import designsystem.AppTheme

/** A failed load: what went wrong and a button that tries again. */
@Composable
fun showErrorInformation(error: FetchError, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Only FetchError.NetworkConnection gets the connectivity hint. Every other error kind
        // gets the general technical error text.
        Text(
            if (error is FetchError.NetworkConnection) "Bitte \u00fcberpr\u00fcfen Sie Ihre Internetverbindung."
            else "Es ist ein unerwarteter technischer Fehler aufgetreten.",
            color = AppTheme.colors.onBackground,
            style = AppTheme.typography.body,
        )
        // The button's label comes from the liveRetry string resource.
        primaryButton(onClick = onRetry, text = stringResource(R.string.liveRetry))
    }
}
