/*
 * Renders an optional display list as bottom-sheet content, first providing composition locals for
 * focus state, dimensions, dark mode and a SelectionViewModel, then applying EldeRioTheme. While
 * visible, focus moves right once per list id unless the list names a focus target. A null list
 * draws nothing.
 */
package theme

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.Dp
import de.briritra.elderio.lib.model.displayList.DisplayList

@Composable
fun BottomSheetComposable(
    visible: Boolean = false,
    dimens: DisplayListStyle = emptyDimens,
    list: DisplayList? = null,
    isDark: Boolean = false,
    connection: NestedScrollConnection? = null,
    bottomPadding: Dp = WindowInsets.safeDrawing.asPaddingValues().calculateBottomPadding()
) {
    CompositionLocalProvider(
        LocalFocusRequestState provides SystemConfig(visible),
        LocalDimens provides dimens,
        LocalIsDark provides isDark,
        LocalMotionPreferences provides remember(list?.id) { SelectionViewModel() }
    ) {
        EldeRioTheme(isLight = LocalIsDark.current) {
            if (visible) {
                val focusManager = LocalFocusManager.current
                // The effect reruns only when a different list id appears. Hiding and reshowing
                // the sheet removes the effect and then restarts it.
                LaunchedEffect(list?.id) {
                    // Move focus into the sheet unless the list requests a specific focus target
                    if (list != null && list.focusRequest.isNullOrBlank()) {
                        focusManager.moveFocus(FocusDirection.Right)
                    }
                }
            }
            // With no list, no BackHandler is registered, so back presses reach outer handlers.
            list?.apply {
                BackHandler {
                    // showBack is read on each press, so one press either steps back within the
                    // list or closes it.
                    if (showBack) {
                        back()
                    } else {
                        close()
                    }
                }
                ComposeDisplayList(
                    displayList = this,
                    gap = bottomPadding,
                    modifier = connection?.let { Modifier.nestedScroll(it) } ?: Modifier
                )
            }
        }
    }
}
