/*
 * Turns content models that implement TeaserTrackingBase (videos, series, pages, live events and
 * channels, compilations, links and round-teaser wrappers) into the teaser UI models that
 * StageTeaser and Teaser draw. createTeaserModel and buildStageModel pick a Block or ContentItem
 * variant by the model's runtime type and fill it from helpers that resolve the channel name,
 * labels, badges, titles and image URLs. The two composables then draw the teaser: they read
 * bookmark or playback-progress state from MediaItemViewModel and attach impression tracking.
 * dispatchClick sends the model to the matching ItemActionHandler callback and then reports a
 * click through PianoEventTracker.
 */
package app.lint

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ard.model.Channel
import app.ard.model.ImageMap
import app.ard.model.RoundTeaserDelegateModelWrapper
import app.adaptive.AdaptiveText
import app.data3.ChannelRegistry
import app.links.LinkModel
import app.live.LiveChannel
import app.live.LiveEvent
import app.mainlist.ItemActionHandler
import app.model.content.TeaserTrackingBase
import app.model2.CompilationModel
import app.model2.PageModel
import app.model2.TeaserSetModel
import app.model.playlist.VideoModel
import app.series.SeriesModel
import app.theme4.TileDefaults
import app.ui.impression.trackImpression
import designsystem.foundation.AspectRatio
import designsystem.foundation.currentWindowSizeClass
import designsystem.foundation.isCompact
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import logging.logger
import media.streams.RatingMapper
import res.R
import teaser.tracking.TeaserTracker
import teasers.StageTeaser
import teasers.Teaser
import ui.model.Block
import ui.model.ContentItem
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Holds the Context for string resources and the PianoEventTracker; it keeps no other state
 * between calls.
 */
class TeaserFactory(
    private val context: Context,
    private val eventTracker: PianoEventTracker,
) {

    // True when the show name already mentions the channel, so the channel name is not shown again.
    private fun matchesChannelName(channelName: String?, showName: String?): Boolean {
        // With no show name there is nothing to compare, so the channel name is always shown.
        if (showName == null) return false

        if (channelName == showName) return true

        // Example: channel "X" and show "Talk im X" match here.
        if (showName.contains("im $channelName")) return true

        // These phrases only count for their own channel; "im Ersten" in a show name does not hide
        // any other channel.
        if (showName.contains("im Ersten") && channelName == Channel.DasErsteChannel.name) return true

        if (showName.contains("in der ARD") && channelName == Channel.ArdChannel.name) return true

        return false
    }

    companion object {
        private val TAG: String = TeaserFactory::class.java.simpleName

        /**
         * Uses a 512-pixel width unless the caller passes another. buildTeaser passes a width
         * derived from resolveCornerRadius, and buildStageImageUrl passes 1080.
         */
        fun buildImageUrl(item: TeaserTrackingBase, aspectRatio: AspectRatio, width: Int = 512): String {
            val images = resolveAspectSource(item)
            return ImageUrlResolver.getImageUrl(images, aspectRatio, width)
        }

        /**
         * A RoundTeaserDelegateModelWrapper is unwrapped recursively to the model it holds. Any
         * type not listed throws IllegalStateException through error().
         */
        private fun resolveAspectSource(item: TeaserTrackingBase): ImageMap = when (item) {
            is VideoModel -> item.images
            is SeriesModel -> item.images
            is PageModel -> item.images
            is LiveEvent -> item.images
            is LiveChannel -> item.images
            is CompilationModel -> item.images
            is TeaserSetModel -> item.images
            is LinkModel -> item.images
            is RoundTeaserDelegateModelWrapper -> resolveAspectSource(item.originalDelegateModel)
            else -> error("unsupported model type ${item::class.java.name}")
        }

        /**
         * Picks one of four TileDefaults values from the two flags. Example: a live teaser with
         * isGrid true gives height158, and a teaser that is neither live nor grid gives height320.
         */
        fun resolveCornerRadius(isLive: Boolean, isGrid: Boolean): Dp {
            return when {
                isGrid && isLive -> Dp(TileDefaults.height158)
                !isGrid && isLive -> Dp(TileDefaults.height220)
                isGrid -> Dp(TileDefaults.height272)
                else -> Dp(TileDefaults.height320)
            }
        }
    }

    private fun formatImageUrl(model: TeaserTrackingBase, adjustedWidth: Int, aspectRatio: AspectRatio): String {
        return buildImageUrl(model, aspectRatio, width = adjustedWidth)
    }

    private fun buildStageImageUrl(model: TeaserTrackingBase, aspectRatio: AspectRatio): String {
        return buildImageUrl(model, aspectRatio, width = 1080)
    }

    private fun buildLabels(video: VideoModel): List<String> {
        // An age label is added only when RatingMapper finds an age for the content rating.
        val rating = RatingMapper.ratingToAge(video.contentRating)
        // Only the flags that are set add a label, and the order of the list is fixed: age,
        // subtitles, audio description, sign language, original version.
        return listOfNotNull(
            if (rating != null) context.getString(R.string.age_rating, rating) else null,
            if (video.hasSubtitles) context.getString(R.string.subtitles) else null,
            if (video.hasAudioDescription) context.getString(R.string.audio_description) else null,
            if (video.hasSignDescriptionLanguage) context.getString(R.string.sign_language) else null,
            if (video.isOriginalVersion) context.getString(R.string.original_version) else null
        )
    }

    private fun resolveChannelName(model: TeaserTrackingBase): String {
        // Types not listed here fall back to the channel id "ard".
        val channelId = when (model) {
            is VideoModel -> model.channelId
            is SeriesModel -> model.channelId
            is PageModel -> model.channelId
            is LiveEvent -> model.channelId
            is LiveChannel -> model.channelId
            is CompilationModel -> model.channelId
            else -> "ard"
        }
        // An id that ChannelRegistry does not know also falls back to the ARD channel name, so the
        // result is never null.
        return ChannelRegistry.findChannel(channelId)?.name ?: Channel.ArdChannel.name
    }

    private fun formatAvailabilityText(video: VideoModel): String? {
        // Time left until expiry, in milliseconds, measured against the device clock at the moment
        // of the call.
        val duration = (video.expireDate - System.currentTimeMillis()).milliseconds
        val days = duration.inWholeDays.toInt()

        // An expired video, or one with more than 7 whole days left, gets no text. Example: 7 days
        // and 20 hours left gives days = 7, so a text is still built.
        if (duration.isNegative() || days > 7) return null

        val timeLabel = when {
            // Under one minute is still shown as 1 minute, so the label never reads 0.
            duration < 1.minutes -> context.getString(R.string.remaining_minutes, 1)
            // Example: 90 seconds left is not under 1 minute but is under 1 hour, so
            // inWholeMinutes gives 1.
            duration < 1.hours -> context.getString(R.string.remaining_minutes, duration.inWholeMinutes)
            // Example: 30 hours left fails this test, so the else branch shows the plural form
            // with days = 1.
            duration < 1.days -> context.getString(R.string.remaining_hours, duration.inWholeHours)
            else -> context.resources.getQuantityString(R.plurals.remaining_days, days, days)
        }
        return context.getString(R.string.available_for, timeLabel)
    }

    /**
     * Live models always get the fixed "LIVE" badge. A video gets an availability badge only when
     * formatAvailabilityText returns text. Every other type gets none.
     */
    private fun buildBadges(model: TeaserTrackingBase): List<String> {
        return when (model) {
            is LiveEvent, is LiveChannel -> listOf("LIVE")
            is VideoModel -> listOfNotNull(formatAvailabilityText(model))
            else -> emptyList()
        }
    }

    /**
     * For the live types passed by buildStageModel this is null, so their LiveItem receives an
     * empty string.
     */
    private fun getSecondaryText(model: TeaserTrackingBase): String? {
        return when (model) {
            is VideoModel -> model.showName
            is CompilationModel -> model.seriesName
            else -> null
        }
    }

    fun getLabels(model: TeaserTrackingBase?): List<String> {
        return when (model) {
            is VideoModel -> buildLabels(model)
            else -> emptyList()
        }
    }

    private fun buildStageModel(
        model: TeaserTrackingBase,
        isBookmarked: Boolean,
        viewModel: MediaItemViewModel,
        onMore: () -> Unit,
    ): ContentItem {
        // Resolved once before the type switch because several branches use it.
        val channelName = resolveChannelName(model)
        return when (model) {
            is VideoModel -> ContentItem.OnDemandItem(
                programName = model.showName,
                channelName = when {
                    // On the stage an empty string hides the channel name, while createTeaserModel
                    // uses null for the same case.
                    !matchesChannelName(channelName, model.showName) -> channelName
                    else -> ""
                },
                duration = model.duration.seconds,
                contentLabels = getLabels(model),
                isBookmarked = isBookmarked,
                onPlay = onMore,
                onBookmark = { viewModel.toggleBookmark(model, isBookmarked) },
            )

            is SeriesModel -> ContentItem.InfoItem(
                channelName = channelName,
                contentLabels = emptyList(),
                onMore = onMore,
            )

            is PageModel -> ContentItem.InfoItem(
                channelName = channelName,
                contentLabels = emptyList(),
                onMore = onMore,
            )

            is LiveEvent, is LiveChannel -> ContentItem.LiveItem(
                emptyList(),
                getSecondaryText(model).orEmpty(),
                channelName,
                null,
                null,
                onMore,
            )

            is CompilationModel -> ContentItem.InfoItem(
                channelName = channelName,
                contentLabels = emptyList(),
                onMore = onMore,
            )

            else -> error("unsupported model type ${model::class.java.name}")
        }
    }

    fun createTeaserModel(
        model: TeaserTrackingBase,
        progress: Duration?,
        onMore: () -> Unit,
        isGrid: Boolean,
    ): Block {
        // Title, channel name and badges are built up front for every type, even for branches that
        // ignore them.
        val imageRequest = toImageRequest(model)
        val channelName = resolveChannelName(model)
        val badges: List<String> = buildBadges(model)
        return when (model) {
            is VideoModel -> if (!isGrid) {
                Block.Candidate(
                    infoLabels = badges,
                    title = imageRequest,
                    programName = model.showName,
                    channelName = if (!matchesChannelName(channelName, model.showName)) channelName else null,
                    contentLabels = getLabels(model),
                    duration = model.duration.seconds,
                    currentProgress = progress,
                    onMore = onMore,
                )
            } else {
                // model.duration is read as whole seconds.
                Block.LiveTeaserModel(
                    infoLabels = badges,
                    duration = model.duration.seconds,
                    currentProgress = progress,
                )
            }

            is SeriesModel -> Block.EmptyTeaserModel(
                title = if (model.titleVisible) imageRequest else null,
                channelName = null
            )

            is PageModel -> Block.EmptyTeaserModel(
                title = if (model.isTitleVisible) imageRequest else null,
                channelName = null
            )

            is LiveEvent -> Block.ClipTeaserModel(
                infoLabels = badges,
                title = imageRequest,
                programName = "",
                channelName = if (model.titleVisible) channelName else null,
                duration = null,
                currentProgress = null
            )

            is LiveChannel -> Block.EventTeaserModel(
                infoLabels = badges,
                title = imageRequest,
                duration = null,
                currentProgress = null,
            )

            is LinkModel -> Block.ProfileTeaserModel(
                title = imageRequest,
                linkLabel = model.ctaLabel
            )

            is CompilationModel -> Block.EmptyTeaserModel(
                title = if (model.isTitleVisible) imageRequest else null,
                channelName = null
            )

            is RoundTeaserDelegateModelWrapper -> Block.UnsupportedTeaserModel

            else -> error("unsupported model type ${model::class.java.name}")
        }
    }

    /**
     * Only videos and series give short, medium and long titles. The other types fill only the
     * long title, and a wrapper uses the title of the model it holds.
     */
    fun toImageRequest(item: TeaserTrackingBase): AdaptiveText {
        return when (item) {
            is VideoModel ->
                AdaptiveText(
                    short = item.shortTitle,
                    medium = item.mediumTitle,
                    long = item.longTitle
                )

            is SeriesModel ->
                AdaptiveText(
                    short = item.shortTitle,
                    medium = item.mediumTitle,
                    long = item.longTitle
                )

            is PageModel ->
                AdaptiveText(long = item.longTitle)

            is LiveEvent ->
                AdaptiveText(long = item.longTitle)

            is LiveChannel ->
                AdaptiveText(long = item.longTitle)

            is CompilationModel ->
                AdaptiveText(long = item.longTitle)

            is LinkModel ->
                AdaptiveText(long = item.longTitle)

            is RoundTeaserDelegateModelWrapper ->
                toImageRequest(item.originalDelegateModel)

            else -> error("unsupported model type ${item::class.java.name}")
        }
    }

    fun dispatchClick(clickListener: ItemActionHandler, item: TeaserTrackingBase) {
        // Types not listed are skipped here without a callback, but the click is still tracked
        // below.
        when (item) {
            is VideoModel ->
                clickListener.onItemClicked(item)

            is SeriesModel ->
                clickListener.onItemClicked(item)

            is CompilationModel ->
                clickListener.onItemClick(item)

            is LiveEvent ->
                clickListener.onTeaserClick(item)

            is LiveChannel ->
                clickListener.onItemClicked(item)

            is PageModel ->
                clickListener.onItemClicked(item)

            is LinkModel ->
                clickListener.onTeaserClick(item)

            is RoundTeaserDelegateModelWrapper ->
                return dispatchClick(clickListener, item.originalDelegateModel)
        }

        // Runs after the handler callback has returned.
        trackTeaserClick(item)
    }

    fun trackTeaserClick(item: TeaserTrackingBase) {
        // Without trackingData there is no teaser or widget index, so nothing is sent and only a
        // warning is logged.
        val trackingData = item.trackingData
        if (trackingData != null) {
            // Sends TEASER_CLICK with the teaser index, the params from TeaserTracker, the widget
            // index and an empty string as the last argument.
            eventTracker.trackTeaser(
                PianoEventTracker.TeaserEventType.TEASER_CLICK,
                trackingData.teaserIndex,
                TeaserTracker.getTrackingParams(item),
                trackingData.widgetIndex,
                ""
            )
        } else {
            logger().warn("track teaser click failed for ${item.trackingLabel}", tag = TAG)
        }
    }

    /**
     * Works like trackTeaserClick but sends TEASER_VIEW. Both composables call it through
     * trackImpression.
     */
    fun trackTeaserImpression(item: TeaserTrackingBase) {
        val trackingData = item.trackingData
        if (trackingData != null) {
            eventTracker.trackTeaser(
                PianoEventTracker.TeaserEventType.TEASER_VIEW,
                trackingData.teaserIndex,
                TeaserTracker.getTrackingParams(item),
                trackingData.widgetIndex,
                ""
            )
        } else {
            logger().warn("track teaser impression failed for ${item.trackingLabel}", tag = TAG)
        }
    }

    @Composable
    fun buildStageTeaser(model: TeaserTrackingBase, onClick: () -> Unit, modifier: Modifier = Modifier, viewModel: MediaItemViewModel = viewModel()) {
        // Reads false until the bookmark flow first emits, so the stage first draws as not
        // bookmarked.
        val isBookmarked by viewModel.isBookmarked(model).collectAsStateWithLifecycle(initialValue = false)
        val item = buildStageModel(model, isBookmarked, viewModel, onMore = onClick)
        // The impression key joins the tracking label with the string form of trackingData.
        val teaserModifier = modifier.trackImpression("${model.trackingLabel}${model.trackingData}") {
            trackTeaserImpression(model)
        }
        StageTeaser(
            onClick = onClick,
            coverUrl = { aspectRatio -> buildStageImageUrl(model, aspectRatio) },
            title = toImageRequest(model),
            variant = item,
            modifier = teaserModifier,
        )
    }

    @Composable
    fun buildTeaser(
        model: TeaserTrackingBase,
        onMore: () -> Unit,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        viewModel: MediaItemViewModel = viewModel(),
        isGrid: Boolean = false
    ) {
        // Keyed on model, so the progress flow is made again only when the model changes, not on
        // every recomposition.
        val teaserFlow = remember(model) { viewModel.observePlayed(model) }
        val item = createTeaserModel(
            model = model,
            progress = teaserFlow.collectAsStateWithLifecycle(initialValue = null).value,
            onMore = onMore,
            isGrid = isGrid
        )

        // The result is passed to resolveCornerRadius as its isGrid flag, so it reflects a compact
        // window rather than the isGrid parameter.
        val gridSize = isCompact(currentWindowSizeClass())
        // Converts the chosen Dp to pixels with the current density. Example: at density 2, a
        // 100dp value gives 200 pixels.
        val cornerRadius = with(LocalDensity.current) {
            resolveCornerRadius(
                item is Block.LiveTeaserModel,
                gridSize
            ).roundToPx()
        }

        val teaserModifier = modifier.trackImpression("${model.trackingLabel}${model.trackingData}") {
            trackTeaserImpression(model)
        }

        Teaser(
            onClick = onClick,
            coverUrl = { aspectRatio -> formatImageUrl(model, cornerRadius, aspectRatio) },
            teaserVariant = item,
            modifier = teaserModifier
        )
    }
}
