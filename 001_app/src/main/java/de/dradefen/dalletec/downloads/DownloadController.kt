/*
 * Connects Media3's download manager to the download button for one selected piece of content.
 * selectContent stores the request data and video and builds a DownloadHelper per stream variant
 * from the collection JSON. It prepares those helpers only when no usable download exists, and
 * maps any stored download onto the button. Prepare callbacks record each variant's first video
 * track group. startDownload turns one helper and a track position into a request, hands it and
 * the subtitles to other components, then releases every helper. Manager and tracker events reach
 * the button only for the selected content id.
 */
package de.dradefen.dalletec.downloads

import app.callback2.Listener
import app.downloads.DownloadViewModel
import app.downloads.SubtitlesScheduler
import app.media.filetype.isHlsMedia
import app.media.filetype.isMp4Media
import app.model.playlist.PlayerVideo
import app.model.playlist.StreamVariant
import app.model.playlist.VideoModel
import app.tracking.collectStreamKeys
import androidx.lifecycle.asFlow
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.source.TrackGroupArray
import de.briritra.elderio.lib.model.MediaCollection
import kotlinx.coroutines.flow.Flow
import logging.Logs
import android.content.Context
import android.net.Uri
import java.io.IOException

class DownloadController(
    private val context: Context,
    private val dataSourceFactory: DataSource.Factory,
    private val downloadManager: DownloadManager,
    private val downloadProgressTracker: DownloadProgressTracker,
    private val downloadViewModel: DownloadViewModel,
    private val buttonViewModel: DownloadButtonViewModel,
    private val subtitlesDownloadManager: SubtitlesScheduler,
) : Listener, DownloadProgressTracker.DownloadProgressListener, DownloadManager.Listener {
    /**
     * Decides which manager and tracker events reach the button. It is cleared by reset and by a
     * prepare error, but not by selectContent with nulls.
     */
    private var selectedContent: DownloadRequestData? = null
    private var currentVideo: VideoModel? = null
    private var ageVerificationCallback: (() -> Unit)? = null

    /**
     * Helpers live from selectContent until startDownload releases and clears them; reset and a
     * new selection release them too.
     */
    private val helpersByStream = mutableMapOf<StreamVariant, DownloadHelper>()
    /**
     * Filled by prepare callbacks with each variant's first video track group, or null when none
     * was found. It is cleared on every selection so groups from earlier content are not reused.
     */
    private val trackGroupsByStream = mutableMapOf<StreamVariant, TrackGroup?>()

    /**
     * Registers with both the manager and the tracker on construction; unregister removes both
     * registrations.
     */
    init {
        downloadManager.addListener(this)
        downloadProgressTracker.addListener(this)
    }

    /**
     * Stores the latest callback and locks the button; invokeAgeVerification runs whichever
     * callback was stored last.
     */
    override fun onEvent(startAgeVerification: () -> Unit) {
        ageVerificationCallback = startAgeVerification
        buttonViewModel.showContentLocked()
    }

    /**
     * Progress is forwarded only for the selected id while it is downloading or completed, so
     * progress from another download never moves this button.
     */
    override fun onProgressUpdate(download: Download) {
        Logs.compositeLogger.info("onProgressUpdate: ${download.percentDownloaded.toInt()}")
        if (isSelectedDownload(download)) {
            buttonViewModel.updateProgress(download)
        }
    }

    /**
     * Passing nulls only shows the disabled state. The stored selection stays, and restartSelected
     * can bring it back.
     */
    fun refreshDownloads() {
        selectContent(null, null)
    }

    /**
     * Maps each variant to the formats of its recorded video group, so a group of three tracks
     * gives three formats. Variants without a group map to an empty list.
     */
    fun getTrackFormats() = trackGroupsByStream.mapValues { (_, trackGroup) ->
        trackGroup?.let { (0..<it.length).map(it::getFormat) } ?: emptyList()
    }

    /**
     * LiveData.asFlow emits the current value first on collection, then each later one.
     */
    fun getButtonStateFlow(): Flow<DownloadButtonViewModel.DownloadState> {
        return buttonViewModel.downloadState.asFlow()
    }

    fun getProgressFlow(): Flow<Int> = buttonViewModel.progressPercent.asFlow()

    /**
     * Removes the stored download of the selected content through the download view model; does
     * nothing when nothing is selected.
     */
    fun refreshSubtitles() {
        val selected = selectedContent ?: return
        downloadViewModel.removeDownload(selected.contentId)
    }

    fun unregister() {
        downloadProgressTracker.removeListener(this)
        downloadManager.removeListener(this)
    }

    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: Download,
        finalException: Exception?
    ) {
        // The manager's paused flag and unmet requirement bits decide between paused, waiting for
        // Wi-Fi and pending.
        if (download.request.id == selectedContent?.contentId) {
            buttonViewModel.updateFromDownloadChange(
                download,
                downloadManager.downloadsPaused,
                downloadManager.notMetRequirements
            )
        }
    }

    /**
     * Re-runs the selection with the stored values; with nothing stored, it only shows the
     * disabled state.
     */
    fun restartSelected() {
        selectContent(selectedContent, currentVideo)
    }

    /**
     * Tells DownloadVideoService to accept any network connection, replacing the unmetered
     * requirement that startDownload may set.
     */
    fun requireAnyNetwork() {
        DownloadService.sendSetRequirements(
            /* context = */ context,
            /* clazz = */ DownloadVideoService::class.java,
            /* requirements = */ Requirements(Requirements.NETWORK),
            /* foreground = */ false
        )
    }

    /**
     * Clearing the selection stops later events from reaching the button.
     */
    fun reset() {
        selectedContent = null
        currentVideo = null
        buttonViewModel.showDownloadDisabled()

        helpersByStream.forEach { (_, helper) ->
            helper.release()
        }
    }

    /**
     * If content or video is null, the stored selection stays untouched and the button is only
     * disabled.
     */
    fun selectContent(content: DownloadRequestData?, video: VideoModel?) {
        if (content == null || video == null) {
            buttonViewModel.showDownloadDisabled()
            return
        }
        currentVideo = video
        selectedContent = content

        // Read before helpers are built; null means this content has no entry in the download
        // index.
        val download = downloadManager.downloadIndex.getDownload(content.contentId)

        // Helpers from an earlier selection are released before new ones take their place.
        helpersByStream.forEach { (_, helper) ->
            helper.release()
        }
        helpersByStream.clear()
        // A null result leaves no helpers, so startDownload has nothing to start.
        MediaCollection.decodeFromString(content.mediaCollectionJson)?.let { collection ->
            prepareHelpers(collection)
        }
        trackGroupsByStream.clear()

        // Helpers are only prepared when there is no download to continue
        if (download == null || download.state == Download.STATE_REMOVING) {
            // Each helper gets a callback bound to its own variant, so results land under the
            // right key. Preparation runs asynchronously, and the button keeps the state posted
            // below until a video group is found.
            helpersByStream.forEach { (stream, helper) ->
                helper.prepare(createPrepareCallback(stream))
            }
        }

        // For example, a stored download in STATE_QUEUED while the manager is paused shows as
        // paused with its percent, and no helper is prepared.
        buttonViewModel.updateFromNullableDownload(
            download,
            downloadManager.downloadsPaused,
            downloadManager.notMetRequirements
        )
    }

    /**
     * Does the same removal as refreshSubtitles, keyed by the selected content id.
     */
    fun trackCurrentContent() {
        val selected = selectedContent ?: return
        downloadViewModel.removeDownload(selected.contentId)
    }

    fun refreshViewModelState() {
        downloadViewModel.resumeDownloads()
    }

    fun invokeAgeVerification() {
        ageVerificationCallback?.invoke()
    }

    /**
     * Unmetered network is required only when the manager has no current downloads, so a
     * requirement set by requireAnyNetwork holds while downloads run.
     */
    fun startDownload(bitrateType: StreamVariant, position: Int) {
        if (downloadManager.currentDownloads.isEmpty()) {
            requireUnmeteredNetwork()
        }

        // A missing helper, request, video or selection skips the start, but the helpers are still
        // released below.
        helpersByStream[bitrateType]?.let { helper ->
            val downloadRequest = buildDownloadRequest(helper, bitrateType, position) ?: return@let
            val currentVideo = currentVideo ?: return@let
            val content = selectedContent ?: return@let
            subtitlesDownloadManager.enqueueSubtitles(
                contentId = content.contentId,
                subtitlesUrl = content.subtitlesUrl
            )

            downloadViewModel.startDownload(
                video = currentVideo,
                request = downloadRequest,
                collectionJson = content.mediaCollectionJson,
                streamUrl = content.streamUrls[bitrateType] ?: content.streamUrls.values.firstNotNullOf { it },
                subtitleUrl = content.subtitlesUrl,
            )
        }

        // After this, a new selectContent is needed before another download can start.
        helpersByStream.forEach { (_, helper) ->
            helper.release()
        }
        helpersByStream.clear()
    }

    private fun buildDownloadRequest(
        helper: DownloadHelper,
        bitrateType: StreamVariant,
        position: Int
    ): DownloadRequest? {
        // With a recorded group, the selection for period 0 becomes the single track at position
        // in that group, so position 2 picks the third track. Without a group, the helper's
        // default selection is used.
        trackGroupsByStream[bitrateType]?.let { trackGroup ->
            helper.replaceTrackSelections(
                /* periodIndex = */ 0,
                /* trackSelectionParameters = */ TrackSelectionParameters.Builder(context)
                    .addOverride(TrackSelectionOverride(trackGroup, position))
                    .build()
            )
        }
        // The title's UTF-8 bytes become the request's custom data. The result is null when
        // nothing is selected.
        return selectedContent?.let { content ->
            helper.getDownloadRequest(content.contentId, content.contentTitle.toByteArray())
        }
    }

    private fun createPrepareCallback(bitrateType: StreamVariant) =
        object : DownloadHelper.Callback {
            // Records the first video track group, or null. Only a non-empty result switches the
            // button to prepared, so the first variant that has video enables it.
            override fun onPrepared(helper: DownloadHelper, tracksInfoAvailable: Boolean) {
                trackGroupsByStream[bitrateType] =
                    findVideoTrackGroups(helper)
                        ?.let { if (it.length > 0) it.get(0) else null }
                        ?.also {
                            buttonViewModel.showDownloadPrepared()
                        }
            }

            override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                // Clearing the selection makes later manager and tracker events for this content
                // ignored.
                selectedContent = null
                buttonViewModel.showDownloadDisabled()
                // Only HTTP response-code errors yield a request URI here; other IO errors log an
                // empty URI.
                val cause = e as? HttpDataSource.InvalidResponseCodeException
                val uri = cause?.dataSpec?.uri?.toString() ?: ""
                Logs.compositeLogger.apply {
                    putMetaData("download_stream_type", bitrateType.name)
                    putMetaData("download_uri", uri)
                    logException(e, "onPrepareError:")
                }
            }
        }

    private fun findVideoTrackGroups(helper: DownloadHelper): TrackGroupArray? {
        val mappedTrackInfo = try {
            // Track info is read for period 0 only. If the helper throws IllegalStateException,
            // null is returned and no group is recorded.
            helper.getMappedTrackInfo(0)
        } catch (e: IllegalStateException) {
            return null as TrackGroupArray?
        }
        // The first video renderer is used. With none, EMPTY is returned, which onPrepared treats
        // like null because its length is 0.
        val videoRendererIndex =
            (0..<mappedTrackInfo.rendererCount).find {
                mappedTrackInfo.getRendererType(it) == C.TRACK_TYPE_VIDEO
            }
        return videoRendererIndex?.let { mappedTrackInfo.getTrackGroups(it) }
            ?: TrackGroupArray.EMPTY
    }

    private fun prepareHelpers(collection: MediaCollection) {
        // The variant keys the collection offers; used below to find variants that still have no
        // helper.
        val availableStreams = collection.collectStreamKeys()
        collection.streams.forEach { stream ->
            stream.media.filter { it.isHlsMedia() }.forEach { streamMedia ->
                val downloadHelper = DownloadHelper.forMediaItem(
                    context,
                    MediaItem.fromUri(Uri.parse(streamMedia.url)),
                    DefaultRenderersFactory(context),
                    dataSourceFactory
                )
                // The key combines the stream kind with the first audio's kind and language.
                // first() throws on media without audio, and a later media with the same key
                // replaces the earlier map entry.
                val streamKey =
                    StreamVariant.fromStreamInfo(
                        stream.kind,
                        streamMedia.audios.first().kind,
                        streamMedia.audios.first().languageCode
                    )
                helpersByStream[streamKey] = downloadHelper
            }
        }

        // Stream variants that got no helper above fall back to the other media files
        val helperKeys = helpersByStream.keys
        // For example, if the collection offers three variants and HLS covered two, only the third
        // is searched for among MP4 media.
        val remainingKeys = availableStreams.filterNot(helperKeys::contains)

        remainingKeys.forEach { streamKey ->
            collection.streams.forEach { stream ->
                val mp4Stream = stream.media
                    .filter { it.isMp4Media() }
                    .firstOrNull { streamMedia ->
                        StreamVariant.fromStreamInfo(
                            stream.kind,
                            streamMedia.audios.first().kind,
                            streamMedia.audios.first().languageCode
                        ) == streamKey
                    }
                // Every stream is scanned, so when several hold a matching MP4, the last one's
                // helper is kept.
                mp4Stream?.let { streamMedia ->
                    val downloadHelper = DownloadHelper.forMediaItem(
                        context,
                        MediaItem.fromUri(Uri.parse(streamMedia.url)),
                        DefaultRenderersFactory(context),
                        dataSourceFactory
                    )
                    helpersByStream[streamKey] = downloadHelper
                }
            }
        }
    }

    /**
     * Restricts DownloadVideoService to unmetered networks, so on a metered connection queued
     * downloads wait and the button shows waiting for Wi-Fi.
     */
    private fun requireUnmeteredNetwork() {
        DownloadService.sendSetRequirements(
            /* context = */ context,
            /* clazz = */ DownloadVideoService::class.java,
            /* requirements = */ Requirements(Requirements.NETWORK_UNMETERED),
            /* foreground = */ false
        )
    }

    private fun isSelectedDownload(download: Download) =
        download.request.id == selectedContent?.contentId &&
                (download.state == Download.STATE_DOWNLOADING ||
                download.state == Download.STATE_COMPLETED)

    /**
     * Holds what one piece of content needs for selection and download; streamUrls is keyed by the
     * same variant type as the helpers.
     */
    data class DownloadRequestData(
        val streamUrls: Map<StreamVariant, String?>,
        val contentId: String,
        val contentTitle: String,
        val subtitlesUrl: String,
        val mediaCollectionJson: String?,
    ) {

        companion object {
            /**
             * Copies the matching fields of a PlayerVideo one to one.
             */
            fun fromPlayerVideo(playerVideo: PlayerVideo) = DownloadRequestData(
                streamUrls = playerVideo.getCollectionMap(),
                contentId = playerVideo.contentId,
                contentTitle = playerVideo.title,
                subtitlesUrl = playerVideo.subtitleUrl,
                mediaCollectionJson = playerVideo.mcJson,
            )
        }
    }
}
