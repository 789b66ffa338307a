/*
 * Draws the profile icon in MainActivity's top bar and, on every composition, hands the hosting
 * view to the activity's profile highlight state.
 */
package de.dradefen.dalletec.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import ui.appbar.ProfileIcon

internal class ProfileButtonContent(
    private val title: String,
    private val activity: MainActivity,
) {

    @Composable
    operator fun invoke() {
        // An empty title becomes a null image URL; MainTopAppBar passes a null avatarUrl as "",
        // which arrives here as null.
        ProfileIcon(imageUrl = title.ifEmpty { null }, onProfileIconClick = activity::onProfileClick)

        // Passes the hosting view to the profile highlight state.
        val controller = activity.profileHighlightState
        controller.setAnchorView(LocalView.current)
    }
}
