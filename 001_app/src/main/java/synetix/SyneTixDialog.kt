/*
 * Shows a promotional dialog with a title and message to the left of a fixed-size image, followed
 * by a confirm button and a cancel button. The width size class is read once inside the dialog
 * content and drives two choices: how the text is aligned against the image, and whether the
 * buttons are stacked or placed in a row. ContentBlockedSyneTixDialog and ProfileSyneTixDialog
 * only resolve four strings from PromoStrings and forward everything else to SyneTixDialog, so
 * layout changes belong in SyneTixDialog alone.
 */
package synetix

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.actions.Buttons as AppButtons
import app.designsystem.MediathekTheme
import app.designsystem.getTypography
import designsystem.AgeGroup
import designsystem.AppTheme
import designsystem.currentGap
import designsystem.currentPadding
import designsystem.foundation.currentWidthSizeClass
import designsystem.foundation.isExpanded
import dialog.AppDimens
import dialog.MediathekContentDialog
import warning.PromoImages
import warning.PromoStrings

/**
 * Holds no state of its own; both buttons only invoke the given callbacks, and modifier is handed
 * to MediathekContentDialog rather than to the inner column.
 */
@Composable
fun SyneTixDialog(
    title: String,
    message: String,
    confirmButtonText: String,
    onConfirmClick: () -> Unit,
    cancelButtonText: String,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    MediathekTheme(ageGroup = AgeGroup.Default) {
        MediathekContentDialog(modifier = modifier) {
            // Read inside the dialog content so that the text alignment and the button layout
            // below both use the same size class within one composition.
            val windowSizeClass = currentWidthSizeClass()

            Column(
                Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // IntrinsicSize.Max makes the row as tall as the taller of the text block and the
                // 224 dp image, which gives the text column's fillMaxHeight a bounded height to
                // fill; without it the Center arrangement below would have no extra space to
                // distribute.
                Row(
                    modifier = Modifier
                        .padding(horizontal = AppDimens.horizontalPadding)
                        .padding(top = AppDimens.topPadding)
                        .height(IntrinsicSize.Max),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // weight(1f) gives the text whatever width remains after the 136 dp image and
                    // the 8 dp spacing; on expanded widths the text is centred vertically against
                    // the image, otherwise it starts at the top.
                    Column(
                        Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        verticalArrangement = if (!windowSizeClass.isExpanded) Arrangement.Top else Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = title,
                            modifier = Modifier.fillMaxWidth(),
                            color = AppTheme.colors.textColor,
                            style = AppTheme.getTypography().titleStyle
                        )

                        Spacer(
                            modifier = Modifier.height(8.dp)
                        )

                        Text(
                            text = message,
                            modifier = Modifier.fillMaxWidth(),
                            color = AppTheme.colors.textColor,
                            style = AppTheme.getTypography().bodyStyle
                        )
                    }

                    // With contentDescription set to null, accessibility services treat the image
                    // as decoration and skip it.
                    Image(
                        modifier = Modifier
                            .width(136.dp)
                            .height(224.dp),
                        painter = painterResource(PromoImages.syneTixImage),
                        contentDescription = null,
                    )
                }

                Spacer(modifier = Modifier.height(currentGap(AppDimens.contentGap)))

                // Buttons are stacked on narrow widths and placed side by side on expanded widths
                if (!windowSizeClass.isExpanded) {

                    AppButtons.primaryButton(
                        onClick = onConfirmClick,
                        text = confirmButtonText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = AppDimens.horizontalPadding),
                    )

                    // The stacked layout uses buttonGap as vertical space, and the row layout uses
                    // the same value as horizontal width, so the gap between the buttons matches
                    // in both layouts.
                    Spacer(modifier = Modifier.height(currentPadding(AppDimens.buttonGap)))

                    AppButtons.secondaryButton(
                        onClick = onCancelClick,
                        text = cancelButtonText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = AppDimens.horizontalPadding),
                    )
                } else {

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = AppDimens.horizontalPadding),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // weight(1f, fill = false) makes Row measure the unweighted secondary
                        // button first and then give the primary button at most the remaining
                        // width without forcing it to fill that width, so a long confirm label is
                        // constrained instead of pushing the cancel button out of the row.
                        AppButtons.primaryButton(
                            onClick = onConfirmClick,
                            text = confirmButtonText,
                            modifier = Modifier.weight(1f, fill = false)
                        )

                        Spacer(modifier = Modifier.width(currentPadding(AppDimens.buttonGap)))

                        AppButtons.secondaryButton(
                            onClick = onCancelClick,
                            text = cancelButtonText,
                            modifier = Modifier.height(IntrinsicSize.Min)
                        )
                    }
                }

                Spacer(modifier = Modifier.height(AppDimens.verticalSpacing))
            }
        }
    }
}

/**
 * A SyneTixDialog filled with the content-blocked strings.
 */
@Composable
fun ContentBlockedSyneTixDialog(
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The strings are resolved during composition, so they follow the current configuration; the
    // callbacks and modifier pass through unchanged.
    SyneTixDialog(
        title = stringResource(PromoStrings.contentBlockedTitle),
        message = stringResource(PromoStrings.contentBlockedMessage),
        confirmButtonText = stringResource(PromoStrings.contentBlockedConfirm),
        onConfirmClick = onConfirmClick,
        cancelButtonText = stringResource(PromoStrings.contentBlockedCancel),
        onCancelClick = onCancelClick,
        modifier = modifier,
    )
}

/**
 * A SyneTixDialog filled with the profile strings.
 */
@Composable
fun ProfileSyneTixDialog(
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same shape as ContentBlockedSyneTixDialog; only the four PromoStrings keys differ.
    SyneTixDialog(
        title = stringResource(PromoStrings.profileTitle),
        message = stringResource(PromoStrings.profileMessage),
        confirmButtonText = stringResource(PromoStrings.profileConfirm),
        onConfirmClick = onConfirmClick,
        cancelButtonText = stringResource(PromoStrings.profileCancel),
        onCancelClick = onCancelClick,
        modifier = modifier,
    )
}
