/*
 * Shows a TV side menu as a dimmed full-screen overlay, with a 360dp panel on the right that holds
 * an optional header and a lazily built list of text entries. sideMenu uses selectedIndex to pick
 * the first scroll position and the row that takes focus, wraps each row in tvMenuItem, and passes
 * the clicked row index to onSelect. sideMenuItemContent lays out one row as an optional check
 * mark, the label and a trailing arrow.
 */
package menu.tv.side

import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.nativeKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import ui.theme2.ThemeColors
import ui.theme2.labelMedium
import ui.theme2.titleMedium

@Composable
private fun menuHeader(s: String) {
    Text(text = s, color = Color.White,  modifier = Modifier.padding(16.dp, 24.dp, 0.dp, 16.dp), style = labelMedium)
}

@Composable
fun sideMenu(
    header: String?,
    entries: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    maxLines: Int = 1
) {
    // The onSurface colour at 75% alpha dims whatever is drawn behind, and the zIndex values keep
    // the overlay and panel above sibling content.
    Box(Modifier.fillMaxSize().zIndex(2f).background(ThemeColors.onSurface.copy(.75f)), contentAlignment = Alignment.TopStart) {
        Column(Modifier.align(Alignment.TopEnd).fillMaxHeight().zIndex(4f).width(360.dp).background(ThemeColors.highlight2),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (header != null) menuHeader(header)

            // This is remembered once, on first composition, so it marks when the menu appeared.
            // The key filter below compares it with each event's downTime, which Android also
            // counts in uptime milliseconds.
            val startTime = remember { SystemClock.uptimeMillis() }
            val requester = remember { FocusRequester() }
            var pendingFocus by remember { mutableStateOf(false) }
            // This starts the list a few rows above the selection. For example, selectedIndex 12
            // gives first visible row 7, while 3 or -1 give row 0.
            val state =rememberLazyListState((selectedIndex-5).coerceAtLeast(0))
            LazyColumn(
                // swallow key events that started before the menu was shown
                Modifier.focusGroup().selectableGroup().onPreviewKeyEvent { it.nativeKeyEvent.downTime < startTime },
                state
            ) {
                items(entries.size) {
                    // When there is no selection (-1), the first row takes focus instead.
                    val focus = selectedIndex == it || (selectedIndex==-1 && it==0)
                    val mod = Modifier.focusRequester(
                        if (focus) {
                            // The focused row flips this flag while it is composed. That change
                            // restarts the LaunchedEffect below, which can only request focus once
                            // the requester is attached to a composed row.
                            pendingFocus = true
                            requester
                        } else {
                            // All other rows keep the default focus behaviour.
                            FocusRequester.Default
                        }
                    ).padding(horizontal = 16.dp)
                    tvMenuItem(
                        mod,
                        onClick = { onSelect(it) }
                    ) {
                        // Rows get the tighter padding once there are more than five entries, and
                        // the check-mark column is left out entirely when nothing is selected.
                        sideMenuItemContent(
                            entries[it],
                            selectedIndex == it,
                            entries.size > 5,
                            selectedIndex != -1,
                            maxLines
                        )
                    }
                }
            }
            // This is keyed on pendingFocus, so focus is requested when the flag becomes true, not
            // on every recomposition.
            LaunchedEffect(pendingFocus) {
                if (pendingFocus) {
                    requester.requestFocus()
                }
            }
        }
    }
}

@Composable
private fun sideMenuItemContent(
    text: String,
    selected: Boolean,
    compact: Boolean,
    hasSelection: Boolean=true,
    maxLines: Int = 1
) {
    Row(
        Modifier.fillMaxWidth().padding(12.dp, if (compact) 10.dp else 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (hasSelection) {
            // Unselected rows hide the check with alpha 0 rather than dropping it, so the 24dp
            // slot still reserves space and all labels line up.
            Icon(
                modifier = Modifier.size(24.dp).alpha(if (selected) 1f else 0f),
                imageVector = Icons.Default.Check,
                contentDescription = null,
                tint = Color.White
            )
        }
        // weight(1f) gives the label the remaining width and pushes the arrow to the end. Text
        // beyond maxLines is cut off with an ellipsis.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            color = Color.White,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = titleMedium
        )
        Icon(
            modifier = Modifier.size(24.dp),
            imageVector = Icons.Default.KeyboardArrowRight,
            contentDescription = null
        )
    }
}
