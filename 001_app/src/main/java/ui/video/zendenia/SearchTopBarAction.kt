/*
 * Adds the top bar's trailing actions. A search icon button sends PlayerAction.OnSearchClick, and
 * a second button is added only when showChromecast is true.
 */
package ui.video.zendenia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.lint.ChromecastButton
import designsystem.ButtonIcons
import player.ui.PlayerAction
import ui.appbar2.TopAppBarIconButton as ArdTopAppBarIconButton

internal class SearchTopBarAction(
    private val onAction: (PlayerAction) -> Unit,
    private val showChromecast: Boolean,
) {
    @Composable
    fun RowScope.drawAction() {
        ArdTopAppBarIconButton(
            onClick = { onSearchClick(onAction) },
            iconId = ButtonIcons.search,
            contentDescription = "Suche",
        )

        // It is drawn after the search button, so it follows that button in the row.
        if (showChromecast) {
            ChromecastButton()
        }
    }

    private fun onSearchClick(onAction: (PlayerAction) -> Unit) {
        onAction(PlayerAction.OnSearchClick)
    }
}
