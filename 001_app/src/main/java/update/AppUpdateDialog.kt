/*
 * Composable that draws an app update prompt styled by ClientType, with a mandatory or optional
 * mode chosen by whether onCancelClick is given. The client type picks a display name that is
 * inserted into the message text. AppUpdateDialogTokens supplies the colors, the background image
 * and the spacing. When onCancelClick is null, the dialog shows the mandatory image, title and
 * message and offers only the confirm button. When onCancelClick is non-null, it switches to the
 * optional texts and adds a cancel button below confirm.
 */
package update

import app.actions.ArdButtonDefaults as ButtonColorDefaults
import app.actions.Buttons.primaryButton
import app.actions.Buttons.secondaryButton
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import designsystem.AppTheme
import resources.DialogImages
import resources.DialogStrings
import app.store2.ClientType
import app.designsystem.typography
import update.AppUpdateDialogTokens.backgroundColor
import update.AppUpdateDialogTokens.backgroundImageResId
import update.AppUpdateDialogTokens.contentPaddingHorizontal
import update.AppUpdateDialogTokens.marginHorizontal
import update.AppUpdateDialogTokens.secondaryButtonBackgroundColor
import update.AppUpdateDialogTokens.secondaryButtonTextColor
import update.AppUpdateDialogTokens.textColor
import update.AppUpdateDialogTokens.verticalPadding

@Composable
internal fun AppUpdateDialog(
    clientType: ClientType,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier,
    onCancelClick: (() -> Unit)? = null
) {
    // Because this when has no else branch, it must name every ClientType case, so a new case
    // fails to compile until it is mapped here. For example, MT_FIRE_TV yields "Example Video",
    // which the message text below receives as its format argument.
    val clientName = when (clientType) {
        ClientType.MT_MOBILE,
        ClientType.MT_ANDROID_TV,
        ClientType.MT_FIRE_TV -> "Example Video"

        ClientType.AT_MOBILE,
        ClientType.AT_AUTOMOTIVE -> "Example Audio"
    }

    // The update is optional when the dialog can be dismissed
    val isOptional = onCancelClick != null

    // The outer box is capped at 440dp wide, and the background image fills it.
    Box(
        modifier = modifier.widthIn(max = 440.dp),
        contentAlignment = Alignment.Center
    ) {
        // Crop scales the image until it covers the whole box, trimming any overflow, so no bare
        // edges show at any box shape.
        Image(
            painter = painterResource(
                id = backgroundImageResId(
                    clientType = clientType
                )
            ),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )

        // The horizontal margin comes from the tokens: 26dp on a compact window, and otherwise
        // 240dp in landscape or 80dp in portrait. There is no vertical inset.
        Box(
            modifier = Modifier.padding(
                horizontal = marginHorizontal(),
                vertical = 0.dp
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // Modifier order matters here. The clip comes first so the rounded corners also cut
            // the background fill, and the padding comes last so the spacing sits inside the
            // colored card rather than around it.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(
                        color = backgroundColor(
                            clientType = clientType
                        )
                    )
                    .padding(
                        vertical = verticalPadding,
                        horizontal = contentPaddingHorizontal()
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // This illustration is decorative, so its null contentDescription keeps screen
                // readers from announcing it; isOptional picks which picture is shown.
                Image(
                    painter = painterResource(
                        id = if (isOptional) {
                            DialogImages.withCancel
                        } else {
                            DialogImages.withoutCancel
                        }
                    ),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.height(24.dp))

                // The title and the message both take their text color from textColor, so they
                // change together with client type and system theme.
                Text(
                    text = if (isOptional) {
                        stringResource(id = DialogStrings.titleWithCancel)
                    } else {
                        stringResource(id = DialogStrings.titleWithoutCancel)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    color = textColor(clientType = clientType),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.title
                )

                Spacer(modifier = Modifier.height(24.dp))

                // The message string receives clientName as its format argument. For example,
                // AT_AUTOMOTIVE in the optional mode formats messageWithCancel with "Example
                // Audio".
                Text(
                    text = if (isOptional) {
                        stringResource(
                            id = DialogStrings.messageWithCancel,
                            clientName
                        )
                    } else {
                        stringResource(
                            id = DialogStrings.messageWithoutCancel,
                            clientName
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    color = textColor(clientType = clientType),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body
                )

                Spacer(modifier = Modifier.height(24.dp))

                // The confirm button is shown in both modes and is the only action in the
                // mandatory mode.
                primaryButton(
                    onClick = onConfirmClick,
                    text = stringResource(id = DialogStrings.confirmLabel),
                    modifier = Modifier.fillMaxWidth()
                )

                // The 12dp gap is added only when a cancel button follows, so the mandatory layout
                // ends directly below confirm.
                if (isOptional) {
                    Spacer(modifier = Modifier.height(12.dp))

                    // The repeated null check lets Kotlin smart-cast onCancelClick for onClick,
                    // because the compiler cannot link the separate isOptional value to its
                    // nullness.
                    if (onCancelClick != null) {
                        // The default secondary filled colors are copied with only the container
                        // and label colors replaced by client-specific tokens.
                        secondaryButton(
                            onClick = onCancelClick,
                            text = stringResource(id = DialogStrings.cancelLabel),
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonColorDefaults.secondaryFilledButtonColors().copy(
                                containerColor = secondaryButtonBackgroundColor(clientType = clientType),
                                labelColor = secondaryButtonTextColor(
                                    clientType = clientType
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
