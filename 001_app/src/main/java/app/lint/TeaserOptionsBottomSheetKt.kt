/*
 * Builds the body of a media item's options menu in Compose. showOptionItems walks a list of
 * MediaItemViewModel.MenuAction values and maps each one to a private button composable. Each of
 * those composables wraps textButton with an icon style and a label from a string resource. Every
 * button except the pending one gets a lambda that reports its option back to the caller. No state
 * is kept here, and the buttons appear in the order of the list.
 */
package app.lint

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.actions.Buttons.textButton
import app.button.ActionStyle
import app.resources.ids.ResourceIds
import designsystem.ButtonIcons

/**
 * Renders one full-width text button per option and reports the tapped option through
 * onOptionSelected.
 */
@Composable
internal fun showOptionItems(options: List<MediaItemViewModel.MenuAction>, onOptionSelected: (MediaItemViewModel.MenuAction)->Unit){
    // The column stacks buttons top to bottom in list order. An empty list yields an empty column,
    // and a repeated option is drawn twice, with both copies reporting the same value.
    Column (
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        options.forEach { option->
            // One click handler per option, shared by whichever button is shown for it
            val onClick = { onOptionSelected(option) }
            // Each button fills the row width, so its tap target spans the whole sheet.
            val modifier = Modifier.fillMaxWidth()
            // Every MenuAction constant has its own branch here, so a new constant needs a branch
            // before it can appear in the sheet.
            when(option){
                MediaItemViewModel.MenuAction.ADD_BOOKMARK -> {
                    AddBookmark(modifier = modifier, cancel = onClick)
                }
                MediaItemViewModel.MenuAction.CLEAR_BOOKMARK -> {
                    ClearBookmark(modifier = modifier, cancel = onClick)
                }
                MediaItemViewModel.MenuAction.SHARE -> {
                    Share(modifier = modifier, cancel = onClick)
                }
                MediaItemViewModel.MenuAction.START_DOWNLOAD -> {
                    StartDownload(modifier = modifier, cancel = onClick)
                }
                MediaItemViewModel.MenuAction.DELETE_DOWNLOAD -> {
                    DeleteDownload(modifier = modifier, cancel = onClick)
                }

                MediaItemViewModel.MenuAction.CANCEL_DOWNLOAD -> {
                    CancelDownload(modifier = modifier, cancel = onClick)
                }

                // PENDING_DOWNLOAD gets no click handler, so onOptionSelected is never called for it.
                MediaItemViewModel.MenuAction.PENDING_DOWNLOAD -> {
                    PendingDownload(modifier = modifier)
                }

            }

        }
    }
}

/**
 * The cancel parameter runs on click. showOptionItems passes this option's handler, so the same
 * parameter serves all the action buttons below.
 */
@Composable
private fun AddBookmark(modifier: Modifier = Modifier, cancel: ()->Unit) {
    textButton(
        modifier = modifier,
        onClick = cancel,
        style = ActionStyle.IconContent(icon = ButtonIcons.add),
        text = stringResource(ResourceIds.add_bookmark))
}
/**
 * Has the same shape as AddBookmark and differs only in icon and label. StartDownload,
 * DeleteDownload, CancelDownload and Share follow the same pattern.
 */
@Composable
private fun ClearBookmark(modifier: Modifier = Modifier, cancel: ()->Unit) {
    textButton(
        modifier = modifier,
        onClick = cancel,
        style = ActionStyle.IconContent(icon = ButtonIcons.clear),
        text = stringResource(ResourceIds.clear_bookmark))
}

@Composable
private fun StartDownload(modifier: Modifier = Modifier, cancel: ()->Unit) {
    textButton(
        modifier = modifier,
        onClick = cancel,
        style = ActionStyle.IconContent(icon = ButtonIcons.download),
        text = stringResource(ResourceIds.start_download))
}

@Composable
private fun DeleteDownload(modifier: Modifier = Modifier, cancel: ()->Unit) {
    textButton(
        modifier = modifier,
        onClick = cancel,
        style = ActionStyle.IconContent(icon = ButtonIcons.delete),
        text = stringResource(ResourceIds.delete_download))
}

@Composable
private fun CancelDownload(modifier: Modifier = Modifier, cancel: ()->Unit) {
    textButton(
        modifier = modifier,
        onClick = cancel,
        style = ActionStyle.IconContent(icon = ButtonIcons.add),
        text = stringResource(ResourceIds.cancel_download))
}

/**
 * Uses the same download icon as StartDownload, so only its label and disabled state tell the two
 * apart.
 */
@Composable
private fun PendingDownload(modifier: Modifier = Modifier) {
    // Shown disabled while the download is pending, so clicks do nothing
    textButton(
        modifier = modifier,
        enabled = false,
        onClick = {  },
        style = ActionStyle.IconContent(icon = ButtonIcons.download),
        text = stringResource(ResourceIds.pending_download))
}

/**
 * Reached from the SHARE branch. Its place in the sheet follows the position of SHARE in the
 * options list, not the order of the branches.
 */
@Composable
private fun Share(modifier: Modifier = Modifier, cancel: ()->Unit) {
    textButton(
        modifier = modifier,
        onClick = cancel,
        style = ActionStyle.IconContent(icon = ButtonIcons.share),
        text = stringResource(ResourceIds.share))
}
