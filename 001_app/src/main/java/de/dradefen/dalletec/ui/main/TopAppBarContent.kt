package de.dradefen.dalletec.ui.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.lint.ChromecastButton
import designsystem.ButtonIcons
import topappbar.ArdTopAppBar
import ui.appbar2.ArdTopAppBarIconButton

/** Full-width top app bar with title, profile and search actions. */
@Composable
private fun AnimatedVisibilityScope.TopAppBarContent(
    activity: MainActivity,
    titleState: State<Boolean>,
    profileState: State<Boolean>,
    title: String,
    showChromecast: Boolean
) {
    // Profile goes in actions, while search and the optional cast button go in navigationActions;
    // ArdTopAppBar decides where each slot is placed.
    ArdTopAppBar(
        modifier = Modifier.fillMaxWidth(),
        title = {
            TopAppBarTitle(activity, titleState)
        },
        actions = {
            ProfileButtonContent(title, activity)()
        },
        navigationActions = {
            ArdTopAppBarIconButton(
                onClick = activity::onSearchClick,
                buttonIcon = ButtonIcons.search,
                buttonDescription = "Suche"
            )
            if (showChromecast) {
                // Added only when showChromecast is true, and always after the search button.
                ChromecastButton()
            }
        }
    )
}
