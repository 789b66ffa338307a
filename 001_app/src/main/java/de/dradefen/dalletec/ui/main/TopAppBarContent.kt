/*
 * Builds the main top bar: MainTopAppBar animates it in and out, and TopAppBarContent fills the
 * slots of topAppBar. The title slot shows the app label or a back button, the actions slot holds
 * the profile icon, and the navigation slot holds search plus Chromecast. The State values are
 * read during composition, so a change to any of them recomposes the bar.
 */
package de.dradefen.dalletec.ui.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.lint.ChromecastButton
import designsystem.ButtonIcons
import ui.appbar2.TopAppBarIconButton
import ui.appbar2.topAppBar

/** Full-width top app bar with title, profile and search actions. */
@Composable
private fun AnimatedVisibilityScope.TopAppBarContent(
    activity: MainActivity,
    titleState: State<Boolean>,
    profileState: State<Boolean>,
    title: String,
    showChromecast: Boolean
) {
    topAppBar(
        modifier = Modifier.fillMaxWidth(),
        title = {
            TopAppBarTitle(activity, titleState)
        },
        actions = {
            if (profileState.value) {
                // Here title holds the avatar URL string. The trailing () calls the new instance
                // at once, so the icon exists only while profileState is true.
                ProfileButtonContent(title, activity)()
            }
        },
        navigationIcon = { Row {
            // Search and Chromecast share the navigation slot at the start of the bar, not the
            // actions slot.
            TopAppBarIconButton(
                onClick = activity::onSearchClick,
                iconId = ButtonIcons.search,
                contentDescription = "Suche"
            )
            if (showChromecast) {
                ChromecastButton()
            }
        } }
    )
}

/** The top bar while the bars are shown: a back button below a graph's start, the profile button on top level. */
@Composable
internal fun MainTopAppBar(
    visible: State<Boolean>,
    activity: MainActivity,
    isGraphStart: State<Boolean>,
    isTopLevel: State<Boolean>,
    avatarUrl: String?,
) {
    AnimatedVisibility(visible = visible.value) {
        // isGraphStart drives the title slot and isTopLevel drives the profile action; a null
        // avatarUrl becomes "".
        TopAppBarContent(activity, isGraphStart, isTopLevel, avatarUrl.orEmpty(), showChromecast = true)
    }
}

@Composable
private fun TopAppBarTitle(activity: MainActivity, titleState: State<Boolean>) {
    // True shows the application label from the package manager; false shows a back button that
    // calls navigateBack.
    if (titleState.value) {
        Text(activity.applicationInfo.loadLabel(activity.packageManager).toString())
    } else {
        TopAppBarIconButton(onClick = activity::navigateBack, iconId = ButtonIcons.back, contentDescription = "Zur\u00fcck")
    }
}
