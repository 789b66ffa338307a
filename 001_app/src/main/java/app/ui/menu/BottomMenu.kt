/*
 * Builds and draws the profile screen's bottom menu. buildMenuItems turns a profile id and an
 * event callback into MenuItem entries whose lambdas emit ProfileEvent values through the emit
 * helpers, and bottomMenu filters them again by the profileEntity flags and renders them as text
 * buttons. Depending on those flags, a click either runs at once or is stored in a remembered
 * pendingAction state. The next composition then shows a PIN, exit or sub-profile dialog, where
 * confirming runs the stored lambda and then clears it.
 */
package app.ui.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.actions.Buttons as AppButtons
import app.button.ActionStyle
import app.auth.model.ContentEntity
import app.profiles2.ProfileEvent
import app.resources.ids.ResourceIds
import synetix.ProfileSyneTixDialog
import designsystem.AppTheme

/**
 * With a null profileId only showAlways items pass the filter, so the list shrinks to the settings
 * item; with any id all three stay. The manage-account item has two actions: onClick emits
 * OnManageAccount, onChangeToMainUser emits OnSelectProfile.
 */
fun buildMenuItems(profileId: String?, onUiEvent: (ProfileEvent) -> Unit): List<MenuItem> =
    listOf(
        MenuItem(
            labelRes = ResourceIds.manageAccountLabel,
            iconRes = DrawableRes.manageAccountIcon,
            showOnlyWhenLoggedInAsAdult = true,
            onClick = { emitSwitchProfile(profileId, onUiEvent) },
            onChangeToMainUser = { emitEditProfile(profileId, onUiEvent) },
        ),
        MenuItem(
            labelRes = StringRes.settingsLabel,
            iconRes = DrawableRes.settingsIcon,
            showAlways = true,
            onClick = { emitGroupAction(onUiEvent) },
        ),
        MenuItem(
            labelRes = ResourceIds.logoutLabel,
            iconRes = DrawableRes.logoutIcon,
            showOnlyWhenLoggedInAsAdult = true,
            onClick = { emitCloseMenu(onUiEvent) },
        ),
    ).filter { it.showAlways || profileId != null }

@Composable
private fun bottomMenuDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 24.dp),
        color = AppTheme.colors.divider,
    )
}

@Composable
fun ColumnScope.bottomMenu(
    profileEntity: ContentEntity?,
    menuItems: List<MenuItem>,
    uiEventHandler: (ProfileEvent) -> Unit = { ignoreUiEvent(it) }
) {
    // A child profile keeps only the settings item and guards it (PIN or the leave-children's-area
    // warning); a sub-profile confirms before switching to the main profile; the main profile acts at once.
    val isLoggedInAsAdult = profileEntity?.isChild ?: false
    val isChildProfile = profileEntity?.isMainProfile ?: false

    // Keyed on both inputs because isLoggedInAsAdult comes from profileEntity. When that flag is
    // true, items marked showOnlyWhenLoggedInAsAdult are removed, leaving only settings of the
    // three built items.
    val visibleItems = remember(profileEntity, menuItems) {
        menuItems.filter { !(isLoggedInAsAdult && it.showOnlyWhenLoggedInAsAdult) }
    }

    // Action waiting for confirmation through one of the dialogs below
    val pendingAction = remember { mutableStateOf<(() -> Unit)?>(null) }

    // Reading the state during composition subscribes to it, so a click that stores a lambda
    // recomposes the menu and brings up the matching dialog.
    val pendingNormal = getPendingAction(pendingAction)
    if (pendingNormal != null) {
        if (isLoggedInAsAdult) {
            // isLoggedInAsAdult is only true for a non-null profileEntity because the elvis falls
            // back to false, so the !! cannot throw.
            if (profileEntity!!.pin != null) {
                val pin = profileEntity.pin
                // The check above guarantees a pin here.
                requireNotNull(pin)
                // Success runs the stored action, then clears it. Cancel and forgot-PIN clear it
                // without running it. The page-tracking callback only emits an event and leaves
                // the action pending.
                PinDialog(
                    pin = pin,
                    onCancel = {
                        clearPendingAction(pendingAction)
                    },
                    onSuccess = {
                        runAndClearAction(pendingNormal, pendingAction)
                    },
                    onForgotPin = {
                        emitDismissAndClear(uiEventHandler, pendingAction)
                    },
                    onTrackPagePin = {
                        emitNavigateBack(uiEventHandler)
                    },
                )
            } else {
                // Keyed on the pending lambda, so the event is sent when the dialog appears for
                // that action, not on every recomposition.
                LaunchedEffect(pendingNormal) {
                    uiEventHandler(ProfileEvent.OnTrackPageInfoExitChildSection)
                }
                ProfileSyneTixDialog(
                    onConfirmClick = {
                        runAndClearSecondary(pendingNormal, pendingAction)
                    },
                    onCancelClick = {
                        clearPendingOnToggle(pendingAction)
                    },
                )
            }
        } else if (!isChildProfile) {
            // Reached when isChild and isMainProfile are both false; for the manage-account item
            // the stored lambda is onChangeToMainUser.
            SubprofileInfoDialog(
                onConfirm = {
                    runAndClearTertiary(pendingNormal, pendingAction)
                },
                onCancel = {
                    clearPendingAfterHide(pendingAction)
                }
            )
        } else {
            // Child profiles drop the pending action without running it
            setPendingAction(pendingAction, null)
        }
    }

    // Outer padding comes before background, so the 16dp margins lie outside the rounded surface
    // while the later 8dp vertical padding lies inside. align needs the ColumnScope receiver.
    val bottomMenu = Modifier
        .widthIn(max = 480.dp)
        .padding(horizontal = 16.dp)
        .padding(bottom = 16.dp)
        .align(Alignment.CenterHorizontally)

    Column(
        modifier = bottomMenu.background(
            color = AppTheme.colors.surface,
            shape = RoundedCornerShape(8.dp)
        ).padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A divider precedes every item but the first, so three items give two dividers.
        visibleItems.forEachIndexed { index, item ->
            if (index != 0) bottomMenuDivider()

            // Example: with isChild and isMainProfile false, settings runs at once, while manage
            // account stores emitEditProfile for the sub-profile dialog. With isChild true every
            // click is stored. With isMainProfile true and isChild false clicks run directly.
            val onClick = when {
                isLoggedInAsAdult -> {
                    {
                        setDefaultAction(item, pendingAction)
                    }
                }
                !isChildProfile && item.onChangeToMainUser != null -> {
                    {
                        setAlternateAction(item, pendingAction)
                    }
                }
                else -> {
                    item.onClick
                }
            }

            AppButtons.textButton(
                onClick = onClick,
                text = stringResource(item.labelRes),
                style = ActionStyle.IconContent(item.iconRes),
                paddingValues = PaddingValues(horizontal = 32.dp),
            )
        }
    }
}

private fun emitSwitchProfile(
    profileId: String?,
    onUiEvent: (ProfileEvent) -> Unit,
) {
    // A null id emits nothing; buildMenuItems already drops this item then.
    if (profileId != null) {
        onUiEvent(ProfileEvent.OnManageAccount(profileId))
    }
}

private fun emitEditProfile(profileId: String?, onUiEvent: (ProfileEvent) -> Unit) {
    if (profileId != null) {
        onUiEvent(ProfileEvent.OnSelectProfile(profileId))
    }
}

private fun emitGroupAction(onUiEvent: (ProfileEvent) -> Unit) {
    onUiEvent(ProfileEvent.OnOpenSettings())
}

private fun emitCloseMenu(onUiEvent: (ProfileEvent) -> Unit) {
    onUiEvent(ProfileEvent.OnLogout)
}

private fun emitNavigateBack(onUiEvent: (ProfileEvent) -> Unit) {
    onUiEvent.invoke(ProfileEvent.OnTrackPagePin)
}

/**
 * Clears without running the pending action, so a forgotten PIN never triggers the guarded item.
 */
private fun emitDismissAndClear(onUiEvent: (ProfileEvent) -> Unit, pending: MutableState<(() -> Unit)?>) {
    onUiEvent.invoke(ProfileEvent.OnForgotPin)
    pending.value = null
}

private fun getPendingAction(state: MutableState<(() -> Unit)?>): (() -> Unit)? = state.value

private fun setPendingAction(target: MutableState<(() -> Unit)?>, value: (() -> Unit)?) {
    target.value = value
}

/**
 * Runs before clearing; runAndClearSecondary and runAndClearTertiary keep the same order.
 */
private fun runAndClearAction(action: () -> Unit, state: MutableState<(() -> Unit)?>) {
    action.invoke()
    setPendingAction(state, null)
}

private fun setDefaultAction(item: MenuItem, pending: MutableState<(() -> Unit)?>) {
    setPendingAction(pending, item.onClick)
}

private fun setAlternateAction(item: MenuItem, pending: MutableState<(() -> Unit)?>) {
    setPendingAction(pending, item.onChangeToMainUser)
}

private fun clearPendingAction(state: MutableState<(() -> Unit)?>) {
    setPendingAction(state, null)
}

private fun runAndClearSecondary(action: () -> Unit, state: MutableState<(() -> Unit)?>) {
    action.invoke()
    setPendingAction(state, null)
}

private fun clearPendingOnToggle(state: MutableState<(() -> Unit)?>) {
    setPendingAction(state, null)
}

private fun runAndClearTertiary(action: () -> Unit, state: MutableState<(() -> Unit)?>) {
    action.invoke()
    setPendingAction(state, null)
}

private fun clearPendingAfterHide(state: MutableState<(() -> Unit)?>) {
    setPendingAction(state, null)
}

/**
 * Default for bottomMenu: every event is discarded, including forgot-PIN and tracking events.
 */
private fun ignoreUiEvent(event: ProfileEvent) {
    Unit
}
