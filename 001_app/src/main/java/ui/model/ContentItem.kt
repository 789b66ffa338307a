/*
 * Sealed set of item models, each pairing display text with the click callbacks that item offers,
 * so a renderer can branch exhaustively on the variant.
 */
package ui.model

import kotlin.time.Duration

sealed interface ContentItem {
    /**
     * Duration and progress may be null, unlike OnDemandItem.
     */
    data class LiveItem(
        val infoLabels: List<String>,
        val programName: String,
        val channelName: String,
        val duration: Duration?,
        val currentProgress: Duration?,
        val onPlay: () -> Unit,
    ) : ContentItem

    /**
     * The only variant with two callbacks. isBookmarked is a val, so showing a change after
     * onBookmark needs a new OnDemandItem instance.
     */
    data class OnDemandItem(
        val programName: String,
        val channelName: String,
        val duration: Duration,
        val contentLabels: List<String>,
        val isBookmarked: Boolean,
        val onPlay: () -> Unit,
        val onBookmark: () -> Unit,
    ) : ContentItem

    /**
     * Carries no duration or play action; its only callback is onMore.
     */
    data class InfoItem(
        val channelName: String,
        val contentLabels: List<String>,
        val onMore: () -> Unit,
    ) : ContentItem
}
