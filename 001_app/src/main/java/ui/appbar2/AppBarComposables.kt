/*
 * Holds reusable composable lambdas for app bar slots: a navigation icon button, two action
 * buttons for the actions row, and empty placeholders. titleContentLambda combines them into a
 * topAppBar.
 */
package ui.appbar2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import designsystem.ButtonIcons

object AppBarComposables {

    internal val actionContentLambda: @Composable () -> Unit = {
        TopAppBarIconButton(
            onClick = {},
            contentDescription = "",
            iconId = ButtonIcons.actionIcon,
        )
    }

    /**
     * Runs in the app bar's RowScope, so the two buttons are laid out side by side in this order.
     */
    internal val rowActionsLambda: @Composable RowScope.() -> Unit = {
        TopAppBarIconButton(
            onClick = {},
            contentDescription = "",
            iconId = ButtonIcons.firstRowIcon,
        )
        TopAppBarIconButton(
            onClick = {},
            contentDescription = "",
            iconId = ButtonIcons.secondRowIcon,
        )
    }

    internal val rowEmptyLambda: @Composable RowScope.() -> Unit ={}
    // Sample app bar: empty title, one icon button and two action buttons
    private val titleContentLambda: @Composable () -> Unit = {
        topAppBar(
            title = AppBarComposables.trailingEmptyLambda,
            navigationIcon = actionContentLambda,
            actions = rowActionsLambda,
        )
    }
    /**
     * These placeholders come after titleContentLambda in the file, which works because its body
     * reads them only when composed, after the object has finished initializing.
     */
    internal val navEmptyLambda: @Composable () -> Unit = {}
    internal val leadingEmptyLambda: @Composable () -> Unit = {}
    internal val trailingEmptyLambda: @Composable () -> Unit = {}
}
