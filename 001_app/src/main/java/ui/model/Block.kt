package ui.model

import app.adaptive.AdaptiveText
import kotlin.time.Duration

sealed interface Block {
    /**
     * Region label defaults off, info labels empty, progress null.
     */
    data class Media(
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

    data class Poster(
        val showRegionLabel: Boolean = false,
        val infoLabels: List<String> = emptyList(),
        val duration: Duration,
        val currentProgress: Duration? = null,
    ) : Block

    /**
     * Carries no data, so one shared instance serves every use.
     */
    data object Round : Block

    /**
     * Both fields are nullable, so a Show may have neither title nor channel.
     */
    data class Show(
        val title: AdaptiveText?,
        val channelName: String?,
    ) : Block

    data class ExternalLink(
        val title: AdaptiveText,
        val linkLabel: String,
    ) : Block

    data class Live(
        val infoLabels: List<String>,
        val title: AdaptiveText,
        val duration: Duration?,
        val currentProgress: Duration?,
    ) : Block

    /**
     * Unlike Live, also names the program and optionally a channel.
     */
    data class LiveEvent(
        val infoLabels: List<String>,
        val title: AdaptiveText,
        val programName: String,
        val channelName: String?,
        val duration: Duration?,
        val currentProgress: Duration?,
    ) : Block
}
