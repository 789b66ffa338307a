package ui.video.zendenia

import androidx.compose.runtime.Composable
import app.actions.Buttons
import app.button.ActionStyle
import designsystem.ButtonIcons

/** The bookmark button of the video's info block: a tap adds the video to the watch list or removes it. */
@Composable
internal fun PlaybackToggle(isBookmarked: Boolean, onClick: () -> Unit) {
    Buttons.primaryButton(
        onClick = onClick,
        text = bookmarkLabel(isBookmarked),
        style = ActionStyle.IconConfiguration(if (isBookmarked) ButtonIcons.Bookmarked else ButtonIcons.Bookmark),
    )
}

/** The same bookmark button in the secondary style, for the info block's other layout. */
@Composable
internal fun PlaybackToggleAlt(isBookmarked: Boolean, onClick: () -> Unit) {
    Buttons.secondaryButton(
        onClick = onClick,
        text = bookmarkLabel(isBookmarked),
        style = ActionStyle.IconConfiguration(if (isBookmarked) ButtonIcons.Bookmarked else ButtonIcons.Bookmark),
    )
}

private fun bookmarkLabel(isBookmarked: Boolean) = if (isBookmarked) "Gemerkt" else "Merken"
