/*
 * Builds the video details item of a lazy list: an InfoBlock between two 24dp spacers. It holds
 * the title, description, genre labels, an info tag line, bookmark and download buttons, expiry
 * rows and a channel logo. Derived texts are remembered against their inputs, so they are rebuilt
 * only when the video, the context or the broadcast date changes. altLayout chooses one of two
 * variants for both the button row and the logo resource. A bookmark tap sends a remove or an add
 * action, depending on the isBookmarked flag.
 */
package ui.video.zendenia

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ard.model.Channel
import app.channel3.channelStyle
import app.lint.DownloadButtons
import app.model.playlist.VideoModel
import app.teaser.TeaserBinder
import app.teaser2.SubtitleBuilder
import app.ui.infoblock.InfoBlock
import de.dradefen.dalletec.downloads.DownloadButtonViewModel
import designsystem.AppTheme
import designsystem.table.HeaderTableCell
import designsystem.table.LogoTableCell
import designsystem.table.TextTableCell
import player.ui.PlayerAction
import player.ui.PlayerState
import res.TimeFormatter
import ui.model.listOfNotBlank

internal class VideoInfoSection(
    private val videoModel: VideoModel,
    private val channel: Channel,
    private val playerData: PlayerState.PlayerData,
    private val onAction: (PlayerAction) -> Unit,
    private val downloadState: DownloadButtonViewModel.DownloadState,
    private val downloadSize: Float,
    private val onDownload: () -> Unit,
    private val altLayout: State<Boolean>,
) {
    @Composable
    fun LazyItemScope.drawItem() {
        Spacer(Modifier.height(24.dp))
        val context = LocalContext.current
        // Genres come from splitting the subtitle on single spaces and dropping blank pieces, so a
        // double space leaves no empty label; e.g. "A  B" gives [A, B].
        val genres = remember(videoModel, context) {
            SubtitleBuilder.buildSubtitle(videoModel, context, false).split(' ').filter { it.isNotBlank() }
        }
        // A null description becomes an empty string, so InfoBlock always gets text.
        val subtitle = remember(videoModel, context) {
            TeaserBinder.buildDescription(videoModel, context)?.toString() ?: ""
        }
        val date = remember(videoModel.broadcastDate) {
            TimeFormatter.formatDate(videoModel.broadcastDate)
        }
        // The info tag is the date, show name and channel name, passed through listOfNotBlank and
        // joined with single spaces.
        InfoBlock(
            title = videoModel.shortTitle,
            description = subtitle,
            contentLabels = genres,
            infoTagText = listOfNotBlank(date, videoModel.showName, channel.name).joinToString(" "),
            modifier = Modifier.fillMaxWidth(),
            buttonRowContent = {
                if (altLayout.value) {
                    // When altLayout is true, PlaybackToggle is paired with the function download
                    // button; when it is false, PlaybackToggleAlt is paired with the secondary
                    // one. Reading altLayout.value here recomposes the row whenever the value
                    // changes.
                    PlaybackToggle(
                        playerData.isBookmarked,
                        onClick = { onPlaybackToggle(playerData, onAction) }
                    )
                    DownloadButtons.downloadFunctionButton(downloadState, downloadSize, onDownload)
                } else {
                    PlaybackToggleAlt(
                        playerData.isBookmarked,
                        onClick = { onPlaybackToggleAlt(playerData, onAction) }
                    )
                    DownloadButtons.downloadSecondaryButton(downloadState, downloadSize, onDownload)
                }
            },
            detailsContent = {
                with(videoModel) {
                    // The expiry rows appear only when expireDate passes
                    // TimeFormatter.isValidTimestamp; otherwise the details start with the logo.
                    if (TimeFormatter.isValidTimestamp(expireDate)) {
                        HeaderTableCell("Verfügbar bis", AppTheme.colors.infoText)
                        TextTableCell(
                            TimeFormatter.formatDateAndTime(
                                expireDate,
                                LocalContext.current.resources,
                            ),
                            AppTheme.colors.infoText,
                        )
                    }
                }
                // Channel logo resource, depending on the layout variant
                val id = remember(altLayout.value, channel) {
                    if (altLayout.value) {
                        channel.channelStyle.channelNumber
                    } else {
                        channel.channelStyle.startIndex
                    }
                }
                LogoTableCell(logo = id, contentDescription = "")
            },
        )
        Spacer(Modifier.height(24.dp))
    }

    private fun onPlaybackToggle(playerData: PlayerState.PlayerData, onAction: (PlayerAction) -> Unit) {
        // Sends the remove action when the video is already bookmarked and the add action
        // otherwise. The flag comes from the playerData given at construction, so it reflects the
        // state this section was built with.
        if (playerData.isBookmarked) {
            onAction(PlayerAction.OnRemoveBookmarkClick)
        } else {
            onAction(PlayerAction.OnBookmarkClick)
        }
    }

    private fun onPlaybackToggleAlt(
        playerData: PlayerState.PlayerData,
        onAction: (PlayerAction) -> Unit
    ) {
        // Same decision as onPlaybackToggle, used by the other layout variant.
        if (playerData.isBookmarked) {
            onAction(PlayerAction.OnRemoveBookmarkClick)
        } else {
            onAction(PlayerAction.OnBookmarkClick)
        }
    }
}
