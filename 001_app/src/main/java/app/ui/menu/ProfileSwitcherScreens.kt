/*
 * Draws the profile switcher from a ProfileState and sends every user action as a ProfileEvent
 * through one onEvent callback. showProfileSwitcher picks a themed age group from the current
 * profile. ProfileScreen then draws a title, a body chosen by the state (loading, error with
 * retry, a login prompt sized by window class, or the profile list) and the bottom menu. A switch
 * away from an active child profile is held in local state until a PIN dialog or a confirmation
 * dialog releases or drops it.
 */
package app.ui.menu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.actions.Buttons.secondaryButton as SecondaryButton
import app.designsystem.MediathekTheme
import app.designsystem.typography
import app.profiles2.ProfileDefaults
import app.profiles2.ProfileEvent
import app.profiles2.ProfileLoginRequired
import app.profiles2.ProfileState
import synetix.ProfileSyneTixDialog
import designsystem.AgeGroup
import designsystem.AppTheme
import designsystem.foundation.isCompact
import designsystem.foundation.windowSizeClass
import loading.LoadingIndicator
import res.R as ResR

@Composable
fun showProfileSwitcher(
    profileState: ProfileState,
    onEvent: (ProfileEvent) -> Unit,
) {
    // The School theme applies only when the state holds data and its current profile is a child;
    // loading, error and login states, and a list with no current user, all fall back to Default.
    val ageGroup = if (profileState is ProfileState.Data) {
        val currentProfile = profileState.profiles.find { it.isCurrentUser }
        if (currentProfile?.isChild == true) AgeGroup.School else AgeGroup.Default
    } else AgeGroup.Default

    MediathekTheme(
        ageGroup = ageGroup
    ) {
        CompositionLocalProvider {
            ProfileScreen(
                profileState = profileState,
                onEvent = onEvent,
            )
        }
    }
}

@Composable
private fun ProfileScreen(
    profileState: ProfileState,
    onEvent: (ProfileEvent) -> Unit,
) {
    // A non-null value is the deferred switch, and its presence is what shows a gate dialog in the
    // data branch.
    var pendingActionState by remember { mutableStateOf<(() -> Unit)?>(null) }

    // Keyed on profileState alone, so the menu is rebuilt on state changes but keeps the onEvent
    // captured at the last rebuild.
    val menuItems = remember(profileState) {
        // Non-data states give a null active id to the menu builder.
        val activeId = when (profileState) {
            is ProfileState.Data -> profileState.profiles.find { it.isCurrentUser }?.userId
            else -> null
        }

        buildMenuItems(activeId, onEvent)
    }

    Column(
        modifier = Modifier.fillMaxHeight().padding(top = 80.dp)
    ) {
        Text(
            text = stringResource(R.string.profile_switcher_title),
            style = AppTheme.typography.titleLarge,
            color = AppTheme.colors.onBackground,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(16.dp))

        when (profileState) {
            // Matched by equality rather than by type, unlike the other branches.
            ProfileDefaults -> {
                LoadingIndicator(
                    modifier = Modifier.weight(1f)
                )
            }
            is ProfileState.Error -> {
                ErrorContent(onEvent = onEvent)
            }
            is ProfileLoginRequired -> {
                // A compact width picks the phone login layout; any other width gets the tablet
                // one.
                if (windowSizeClass().isCompact) {
                    LoginScreenPhone(onEvent = onEvent)
                } else {
                    LoginScreenTablet(onEvent = onEvent)
                }
            }
            is ProfileState.Data -> {
                // Unlike the find calls above, first throws if no profile is marked current, so a
                // data state is expected to always contain one.
                val currentProfile = profileState.profiles.first { it.isCurrentUser }
                // Adding is offered only to a non-child current profile while fewer than nine
                // exist: with 8 profiles the button shows, and with 9 it hides.
                val canCreate = !currentProfile.isChild && profileState.profiles.size < 9

                // A switch away from a school profile waits here for the PIN or a confirmation.
                if (pendingActionState != null) {
                    // A child profile with a PIN is gated by PinDialog, and one without a PIN by a
                    // confirmation dialog.
                    if (currentProfile.pin != null) {
                        // Success runs the stored switch and then clears it. Cancel and forgot-PIN
                        // clear it without switching, and forgot-PIN also reports OnForgotPin.
                        PinDialog(
                            pin = requireNotNull(currentProfile.pin),
                            onSuccess = {
                                pendingActionState?.invoke()
                                pendingActionState = null
                            },
                            onCancel = { pendingActionState = null },
                            onForgotPin = {
                                onEvent(ProfileEvent.OnForgotPin)
                                pendingActionState = null
                            },
                            onTrackPagePin = { onEvent(ProfileEvent.OnTrackPagePin) }
                        )
                    } else {
                        // Keyed on Unit, so the tracking event fires once each time the dialog
                        // enters composition, not on every recomposition.
                        LaunchedEffect(Unit) {
                            onEvent(ProfileEvent.OnTrackPageInfoExitChildSection)
                        }
                        ProfileSyneTixDialog(
                            onConfirmClick = {
                                pendingActionState?.invoke()
                                pendingActionState = null
                            },
                            onCancelClick = { pendingActionState = null }
                        )
                    }
                }

                ProfileList(
                    profileList = profileState.profiles,
                    showAddButton = canCreate,
                    onEditProfile = { id -> onEvent(ProfileEvent.OnEditProfile(id)) },
                    onAddProfile = { onEvent(ProfileEvent.OnAddProfile) },
                    onSelectProfile = { userId ->
                        if (currentProfile.isChild && currentProfile.userId != userId) {
                            // Picking another profile while a child profile is active is stored,
                            // not sent. Picking the same child profile, or any profile from an
                            // adult one, is sent at once.
                            pendingActionState = {
                                onEvent(ProfileEvent.OnSelectProfile(userId))
                            }
                        } else {
                            onEvent(ProfileEvent.OnSelectProfile(userId))
                        }
                    }
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Gets a copy of the current profile, or null when there is no data or no current profile.
        bottomMenu(
            profileEntity = (profileState as? ProfileState.Data)?.profiles?.find { it.isCurrentUser }?.copy(),
            menuItems = menuItems,
            uiEventHandler = onEvent,
        )
    }
}

/**
 * It is declared on ColumnScope so it can use align and weight from the enclosing Column.
 */
@Composable
private fun ColumnScope.ErrorContent(onEvent: (ProfileEvent) -> Unit) {
    Text(
        text = stringResource(ResR.string.error_message),
        style = AppTheme.typography.bodyLarge,
        color = AppTheme.colors.onBackground,
        modifier = Modifier.align(Alignment.CenterHorizontally)
            .padding(16.dp)
    )
    SecondaryButton(
        onClick = { onEvent(ProfileEvent.OnRefresh) },
        text = stringResource(ResR.string.retry),
        modifier = Modifier.align(Alignment.CenterHorizontally)
    )
    // The weighted spacer takes the remaining height, pushing the bottom menu to the foot of the
    // screen, as the loading indicator's weight does.
    Spacer(modifier = Modifier.height(8.dp).weight(1f))
}
