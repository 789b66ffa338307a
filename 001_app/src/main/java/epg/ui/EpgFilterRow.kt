/*
 * Renders the EPG filter bar as a row of pill buttons, one per jump entry, in a touch version laid
 * out lazily and a TV version with hand-set focus rules. Plain entries call their own onJump with
 * their target when clicked. A date selector entry shows the label of its chosen date plus a
 * chevron, and opens a dropdown of dates while its selectedFlag is true. That flag is the state
 * the button and DatePicker share: the button sets it to open the menu, and choosing a date or
 * dismissing clears it. Choosing also writes selectedOffset, which the button reads back for its
 * label, and reports the index minus 7 to onDateOffsetSelected.
 */
package epg.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.epg2.EpgDateSelector
import app.epg2.EpgJumpEntry
import app.ui.compose.LocalTvMode
import common.ActionTarget
import teaser.presenter.EpgInteractor
import designsystem.ButtonIcons as TeaserIcons
import ui.theme2.ThemeColors
import ui.theme2.labelMedium

/**
 * Touch variant: it keeps no focus logic, and each entry's own state decides how its button looks.
 */
@Composable
internal fun EpgFilterRow(
    filter: ActionTarget,
    modifier: Modifier = Modifier
) {
    LazyRow(
        modifier = modifier.wrapContentWidth(),
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically) {

        // filter is read by position, so entries show in the order the ActionTarget holds them.
        items(filter.size) { index ->
            EpgFilterButton(filter[index])
        }

    }
}

/**
 * TV variant: the entry whose dayOffset equals selectedDayOffset is shown disabled, and focus
 * movement is limited so the row can't be left sideways past its last usable button.
 */
@Composable
internal fun EpgFilterRowInline(
    filter: ActionTarget,
    selectedDayOffset: Int,
    modifier: Modifier = Modifier,
    interactor: EpgInteractor? = null
) {
    // Tracks whether focus is anywhere inside the row; the canFocus rule below reads it.
    var focused by remember { mutableStateOf(false) }
    Row(
        modifier = modifier
            .onFocusChanged { focused = it.isFocused }
            .wrapContentWidth()
            .padding(horizontal = 8.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An entry counts as unselected when its target or dayOffset is null, or when its
        // dayOffset differs; with selectedDayOffset 0, an entry at offset 0 is disabled and one at
        // offset 1 stays enabled.
        filter.forEachIndexed { index, jump ->
            val isUnselected = jump.target?.dayOffset?.let { selectedDayOffset != it } ?: true
            EpgFilterButtonTv(
                modifier = Modifier
                    .focusProperties {
                        // From outside the row only the first button can take focus, so entering
                        // the row always lands there; once inside, the other unselected buttons
                        // become reachable.
                        canFocus = (index == 0) || (focused && isUnselected)
                        // Stops right movement at the end of the row so focus does not leave the
                        // bar.
                        right = when {
                            index == filter.lastIndex -> FocusRequester.Cancel
                            // If the last entry is the selected day it is disabled and can't take
                            // focus, so with 4 entries moving right is stopped at index 2 instead
                            // of index 3.
                            index == filter.lastIndex - 1 && filter.last().target?.dayOffset == selectedDayOffset -> FocusRequester.Cancel
                            else -> FocusRequester.Default
                        }
                    }
                    .onFocusChanged { if (it.isFocused) interactor?.onFilterFocused(index == 0) },
                interactor = interactor,
                entry = jump,
                enabled = isUnselected
            )
        }
    }
}

@Composable
private fun EpgFilterButton(entry: EpgJumpEntry) {

    val isDateSelector = entry is EpgDateSelector
    // Date selectors always use the light style, and other entries use it only while selectedState
    // is true.
    val selectedUnfocused = entry is EpgDateSelector || entry.selectedState.value
    val labelColor = if (selectedUnfocused) Color.Black else Color.White
    // For a date selector this is the entry's own selectedFlag, so setting it here opens the menu
    // in DatePicker, which reads the same state.
    val showMenu = remember { if (entry is EpgDateSelector) entry.selectedFlag else mutableStateOf(false) }

    androidx.compose.material3.Button(
        onClick = {
            if (entry is EpgDateSelector) {
                showMenu.value = true
            } else if (entry.target != null) {
                // An entry with a null target does nothing when clicked.
                entry.onJump(entry.target, entry)
            }
        },
        modifier = Modifier
            .requiredHeight(32.dp)
            .testTag("epg:button_row:${entry.label}"),
        colors = androidx.compose.material3.ButtonDefaults.buttonColors(
            containerColor = if (selectedUnfocused) {
                Color.White
            } else {
                ThemeColors.highlight2
            }
        ),
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 4.dp),
    ) {
        Row(
            modifier = Modifier
                .wrapContentWidth(unbounded = true)
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // date selectors show the selected date's label followed by an arrow graphic
            Text(
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        // For date selectors both the spoken and the shown text come from the date
                        // at selectedOffset, so that offset must be a valid index into dates.
                        contentDescription = entry.run { (if (this is EpgDateSelector) dates[selectedOffset.intValue].accessibilityLabel else label) }
                    },
                text = entry.run { if (this is EpgDateSelector) dates[selectedOffset.intValue].label else label },
                color = labelColor,
                maxLines = 1,
                style = labelMedium,
            )
            if (isDateSelector) {
                Image(
                    painter = painterResource(id = TeaserIcons.chevronDown),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(labelColor)
                )
            }
        }
        // The menu is composed inside the button so it anchors to it; it shows only while
        // selectedFlag is true.
        if (entry is EpgDateSelector) DatePicker(entry)
    }
}

@Composable
private fun EpgFilterButtonTv(
    interactor: EpgInteractor?,
    entry: EpgJumpEntry,
    modifier: Modifier,
    enabled: Boolean = true
) {

    // The flag and the composition-local lookup are read on every recomposition; focus is tracked
    // locally to pick the label colour.
    val isDateSelector = entry is EpgDateSelector
    val isTvMode = LocalTvMode.current.isTv
    var focused by remember { mutableStateOf(false) }
    val showMenu = remember { if (entry is EpgDateSelector) entry.selectedFlag else mutableStateOf(false) }

    // Order matters: disabled wins over focus, so a disabled focused button still gets a black
    // label; a focused enabled button is white on the background colour whatever its type.
    val labelColor = when {
        !enabled -> Color.Black
        focused -> Color.White
        isDateSelector -> Color.Black
        else -> Color.White
    }

    // TV variant of EpgFilterButton
    androidx.tv.material3.Button(
        onClick = {
            if (entry is EpgDateSelector) {
                // In TV mode the click goes to the interactor and the dropdown is not opened here;
                // otherwise it opens like the touch variant. With a null interactor in TV mode the
                // click has no effect.
                if (isTvMode) interactor?.onFilterSelected() else showMenu.value = true
            } else if (entry.target != null) {
                // Same jump as the touch variant, skipped when target is null.
                entry.onJump(entry.target, entry)
            }
        },
        modifier = modifier
            .requiredHeight(32.dp)
            .onFocusChanged { focused = it.isFocused },
        enabled = enabled,
            colors = androidx.tv.material3.ButtonDefaults.colors(
            containerColor = if (isDateSelector) Color.White else ThemeColors.highlight2,
            focusedContainerColor = ThemeColors.background,
            focusedContentColor = Color.White,
            disabledContainerColor = Color.White.copy(alpha = 0.5f)
        ),
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 4.dp),
    ) {
        Row(
            modifier = Modifier
                .wrapContentWidth(unbounded = true)
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // date selectors show the selected date's label followed by an arrow graphic

            Text(
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        contentDescription = entry.run { (if (this is EpgDateSelector) dates[selectedOffset.intValue].accessibilityLabel else label) }
                    },
                text = entry.run { if (this is EpgDateSelector) dates[selectedOffset.intValue].label else label },
                color = labelColor,
                maxLines = 1,
                style = labelMedium
            )
            if (isDateSelector) {
                Image(
                    painter = painterResource(id = TeaserIcons.chevronDown),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(labelColor)
                )
            }
        }
        // Composed for date selectors here too, although in TV mode this button's click does not
        // set the flag itself.
        if (entry is EpgDateSelector) DatePicker(entry)
    }
}

@Composable
private fun DatePicker(selector: EpgDateSelector) { // drop down menu from date selector button

    // Focus is handed to the item of the currently selected date when the menu opens.
    val selectorFocusRequester = remember { FocusRequester() }
    // The menu's visibility is bound to selectedFlag, and dismissing it clears that flag.
    DropdownMenu(
        expanded = selector.selectedFlag.value,
        onDismissRequest = { selector.selectedFlag.value = false },
        modifier = Modifier
            .defaultMinSize(minWidth = 120.dp)
            .background(ThemeColors.highlight2)
    ) {

        // dates is shown in list order, and the position in that list is what gets stored as
        // selectedOffset.
        selector.dates.forEachIndexed { index, date ->

            val selected = selector.selectedOffset.intValue == index


            DropdownMenuItem(
                modifier = Modifier
                    .clearAndSetSemantics {
                        // Replaces the item's merged semantics so screen readers hear
                        // accessibilityLabel instead of the visible label.
                        contentDescription = date.accessibilityLabel
                    }
                    .background(if (selected) {
                        ThemeColors.background
                    } else {
                        Color.Transparent
                    })
                    .focusRequester(if (selected) {
                        // Only the selected item is attached to the requester; the others use the
                        // default, so requestFocus below targets exactly that item.
                        selectorFocusRequester
                    } else {
                        FocusRequester.Default
                    }),
                text = {
                    Text(
                        text = date.label,
                        style = labelMedium,
                        softWrap = false,
                    )
                },
                onClick = {
                    selector.selectedOffset.intValue = index
                    selector.selectedFlag.value = false
                    selector.onDateOffsetSelected(index - 7)                },
                colors = MenuDefaults.itemColors(textColor = Color.White),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
            )
        }
        // The constant key makes this run once each time the menu content enters composition, that
        // is on each opening.
        LaunchedEffect(true) {
            selectorFocusRequester.requestFocus()
        }
    }
}
