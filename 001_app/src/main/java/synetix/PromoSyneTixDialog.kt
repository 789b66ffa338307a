/*
 * Shows a modal promo dialog and sends each button press to one of three caller-supplied
 * callbacks; the label of the extra action button depends on a ChildWarningAction.
 * PromoSyneTixDialog picks that label resource, opens the dialog through AppDialog.show, and picks
 * one of two private layouts based on the current window width class. Both layouts show the same
 * sequence of image, title, message and three buttons, wired to the same callbacks. They differ in
 * image resource, in where their spacing values come from, and in how the buttons are arranged.
 * Nothing here holds state between compositions.
 */
package synetix

import app.actions.Buttons as AppButtons
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import common.AppDialog
import dialog.AppDimens
import de.dradefen.apps.ui.compound.composables.WidthConstrainedColumn
import designsystem.AppTheme
import designsystem.currentGap
import designsystem.currentPadding
import designsystem.foundation.WindowSizeClassHelper
import app.designsystem.getTypography
import warning.ChildWarningAction
import warning.PromoImages
import warning.PromoStrings

/**
 * Only type varies the content: it selects the label of the extra action button, while the title,
 * message, cancel and confirm texts are fixed resources.
 */
@Composable
fun PromoSyneTixDialog(
    type: ChildWarningAction,
    onPromoActionClick: () -> Unit,
    onCancelClick: () -> Unit,
    onConfirmClick: () -> Unit
) {
    // The when has no else branch, so it must name every ChildWarningAction value; a new value
    // needs a label here or this expression stops compiling. The result is a string resource id,
    // passed down as an Int.
    val promoActionLabel = when (type) {
        ChildWarningAction.LOGIN -> PromoStrings.loginAction
        ChildWarningAction.SWITCH_PROFILE -> PromoStrings.switchProfileAction
        ChildWarningAction.ADD_PROFILE -> PromoStrings.addProfileAction
    }

    // Turning off the platform default width lets the content composables set their own width,
    // such as the 500 dp cap in the stacked layout.
    AppDialog.show(
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Expanded windows place the buttons in one row, other sizes stack them.
        if (WindowSizeClassHelper.isExpandedWidth(WindowSizeClassHelper.windowSizeClass())) {
            ExpandedPromoSyneTixDialogContent(
                promoActionLabel = promoActionLabel,
                onPromoActionClick = onPromoActionClick,
                onCancelClick = onCancelClick,
                onConfirmClick = onConfirmClick,
                modifier = Modifier
            )
        } else {
            CompactMediumPromoSyneTixDialogContent(
                promoActionLabel = promoActionLabel,
                onPromoActionClick = onPromoActionClick,
                onCancelClick = onCancelClick,
                onConfirmClick = onConfirmClick,
                modifier = Modifier
            )
        }
    }
}

/**
 * Stacked layout for compact and medium widths: image, centered title, message, the promo action,
 * a faint divider, then cancel and confirm, one under the other.
 */
@Composable
private fun CompactMediumPromoSyneTixDialogContent(
    promoActionLabel: Int,
    onPromoActionClick: () -> Unit,
    onCancelClick: () -> Unit,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.widthIn(max = 500.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The horizontal inset, the bottom space and the image gap below all come from the same
        // dialogPadding dimension, so changing it moves all three together.
        val horizontalPadding = currentPadding(AppDimens.dialogPadding)
        val bottomSpacing = currentPadding(AppDimens.dialogPadding)

        // The image has no horizontal padding, so it spans the dialog edge to edge, unlike the
        // inset text and buttons. A null contentDescription keeps it out of accessibility
        // services.
        Image(
            painter = painterResource(PromoImages.compactImage),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )

        val imageSpacing = currentPadding(AppDimens.dialogPadding)

        Spacer(Modifier.height(imageSpacing))

        Text(
            modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
            text = stringResource(PromoStrings.title),
            style = AppTheme.getTypography().titleStyle,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(8.dp))

        // Without fillMaxWidth the message wraps to its own width and sits at the start edge,
        // while the title above is centered across the full width.
        Text(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            text = stringResource(PromoStrings.message),
            style = AppTheme.getTypography().bodyStyle
        )

        Spacer(Modifier.height(currentGap(AppDimens.sectionGap)))

        // The type-specific action comes first, set apart from cancel and confirm by the divider
        // and the two section gaps around it.
        AppButtons.secondaryButton(
            onClick = onPromoActionClick,
            text = stringResource(promoActionLabel),
            modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding)
        )
        Spacer(Modifier.height(currentGap(AppDimens.sectionGap)))
        // An alpha of 0.2f draws the theme divider color at 20 percent opacity.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = horizontalPadding).fillMaxWidth(),
            color = AppTheme.colors.divider.copy(alpha = 0.2f)
        )
        Spacer(Modifier.height(currentGap(AppDimens.sectionGap)))

        // Cancel uses the primary style and confirm the secondary style, in both layouts.
        AppButtons.primaryButton(
            onClick = onCancelClick,
            text = stringResource(PromoStrings.cancel),
            modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding)
        )
        Spacer(Modifier.height(currentPadding(AppDimens.buttonSpacing)))
        AppButtons.secondaryButton(
            onClick = onConfirmClick,
            text = stringResource(PromoStrings.confirm),
            modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding)
        )

        Spacer(Modifier.height(bottomSpacing))
    }
}

/**
 * Layout for expanded widths: same image, title and message sequence, but the three buttons share
 * one row.
 */
@Composable
private fun ExpandedPromoSyneTixDialogContent(
    promoActionLabel: Int,
    onPromoActionClick: () -> Unit,
    onCancelClick: () -> Unit,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    WidthConstrainedColumn(modifier = modifier) {
        // These two values are used straight from AppDimens, not passed through currentPadding as
        // in the stacked layout.
        val horizontalPadding = AppDimens.contentHorizontalPadding
        val bottomSpacing = AppDimens.bottomSpacing

        Image(
            painter = painterResource(PromoImages.expandedImage),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )

        val imageSpacing = currentPadding(AppDimens.imageSpacing)
        Spacer(Modifier.height(imageSpacing))

        Text(
            text = stringResource(PromoStrings.title),
            style = AppTheme.getTypography().titleStyle,
            textAlign = TextAlign.Start,
            modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.contentHorizontalPadding)
        )

        Spacer(Modifier.height(8.dp))

        Text(
            text = stringResource(PromoStrings.message),
            style = AppTheme.getTypography().bodyStyle,
            modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding)
        )

        Spacer(Modifier.height(currentGap(AppDimens.sectionGap)))

        val buttonSpacing = currentPadding(AppDimens.buttonSpacing)
        // spacedBy puts buttonSpacing between neighbouring buttons and centers the group
        // horizontally. Each button gets a plain Modifier and so takes only its content width.
        // Here the promo action comes last, after cancel and confirm, not first as in the stacked
        // layout.
        Row(
            modifier = applyModifier(Modifier)
                .padding(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(buttonSpacing, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppButtons.primaryButton(
                onClick = onCancelClick,
                text = stringResource(PromoStrings.cancel),
                modifier = Modifier
            )
            AppButtons.secondaryButton(
                onClick = onConfirmClick,
                text = stringResource(PromoStrings.confirm),
                modifier = Modifier
            )
            AppButtons.secondaryButton(
                onClick = onPromoActionClick,
                text = stringResource(promoActionLabel),
                modifier = Modifier
            )
        }

        Spacer(Modifier.height(bottomSpacing))
    }
}
