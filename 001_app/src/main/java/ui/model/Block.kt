/*
 * Sealed set of block models that a consumer can branch on exhaustively with `when`. Each variant
 * holds only the fields its kind of block shows, so shared-looking fields such as infoLabels,
 * duration and currentProgress are repeated per variant rather than declared on the interface.
 * Titles are AdaptiveText and times are kotlin.time Duration values.
 */
package ui.model

import app.adaptive.AdaptiveText
import kotlin.time.Duration

sealed interface Block {
    /**
     * The only Block variant that holds a callback. Because onMore takes part in data-class
     * equality, two Candidates built with different lambda instances compare unequal.
     */
    data class Candidate(
        val showRegionLabel: Boolean = false,
        val infoLabels: List<String> = emptyList(),
        val title: AdaptiveText,
        val programName: String,
        val channelName: String? = null,
        val contentLabels: List<String>,
        val duration: Duration,
        val currentProgress: Duration? = null,
        val onMore: () -> Unit,
    ) : Block

    /**
     * Like Candidate but with no title, program or callback. duration is required, while
     * currentProgress defaults to null.
     */
    data class LiveTeaserModel(
        val showRegionLabel: Boolean = false,
        val infoLabels: List<String> = emptyList(),
        val duration: Duration,
        val currentProgress: Duration? = null,
    ) : Block

    /**
     * As a data object it is a single stateless instance, so every unsupported block compares
     * equal.
     */
    data object UnsupportedTeaserModel : Block

    /**
     * Both fields are nullable, so an EmptyTeaserModel may have neither title nor channel.
     */
    data class EmptyTeaserModel(
        val title: AdaptiveText?,
        val channelName: String?,
    ) : Block

    data class ProfileTeaserModel(
        val title: AdaptiveText,
        val linkLabel: String,
    ) : Block

    /**
     * Unlike Candidate and LiveTeaserModel, duration and progress are nullable here, and nothing
     * has a default, so every field must be passed explicitly.
     */
    data class EventTeaserModel(
        val infoLabels: List<String>,
        val title: AdaptiveText,
        val duration: Duration?,
        val currentProgress: Duration?,
    ) : Block

    /**
     * Unlike EventTeaserModel, also names the program and optionally a channel.
     */
    data class ClipTeaserModel(
        val infoLabels: List<String>,
        val title: AdaptiveText,
        val programName: String,
        val channelName: String?,
        val duration: Duration?,
        val currentProgress: Duration?,
    ) : Block
}
