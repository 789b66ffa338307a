/*
 * Draws a top app bar back icon button. Its click sends PlayerAction.OnBackArrowClicked to the
 * owner's onAction callback, and the class holds no state of its own.
 */
package ui.video.zendenia

import androidx.compose.runtime.Composable
import designsystem.ButtonIcons
import player.ui.PlayerAction
import ui.appbar2.TopAppBarIconButton as ArdTopAppBarIconButton

internal class BackNavigationButton(private val onAction: (PlayerAction) -> Unit) {
    @Composable
    fun drawButton() {
        ArdTopAppBarIconButton(
            onClick = { onBackClick(onAction) },
            iconId = ButtonIcons.back,
            contentDescription = "",
        )
    }

    private fun onBackClick(onAction: (PlayerAction) -> Unit) {
        onAction(PlayerAction.OnBackArrowClicked)
    }
}
