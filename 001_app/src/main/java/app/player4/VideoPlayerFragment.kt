package app.player4

import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import app.feature.VideoPlayerEntryPoint
import app.history.VideoEntity
import app.history.VideoHistoryEntity
import app.live2.MultiStreamSource
import app.model.playlist.PlayerVideo
import app.model.playlist.VideoModel
import app.player2.ExoMediaElement
import app.player3.PipController
import app.player3.PlayerController
import app.res.LayoutIds
import app.res.ViewIds
import app.teaser3.TeaserEntity
import app.tracking3.TrackerHolder
import app.ui.base.BaseFragment
import app.video.data.VideoRepository
import dagger.hilt.android.EntryPointAccessors
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.logger
import res.loadUrl
import java.util.Date

/**
 * The screen of [VideoRoute]: the item's header (image, title, show, date, duration, description)
 * from the backend's item page, its related teasers, and the player, which plays the item's stream
 * from the saved position. One player is shared by every visit, as the player library keeps one.
 */
class VideoPlayerFragment : BaseFragment(), PlayerController.PlayerCallback, PipController.PipActionListener {

    companion object {
        private const val HEADER_IMAGE_WIDTH = 1280
        private const val CLIENT = "ard"
        private var inPictureInPicture = false

        /** The image shown in the header while the item loads: the teaser's own image. */
        fun headerImageUrl(item: VideoModel): String = item.images.getImageUrl(ImageType.ASPECT_RATIO_16x9, HEADER_IMAGE_WIDTH)

        fun isPipEnabled(): Boolean = PlayerController.playerConnected

        fun player(): ExoMediaElement = PlayerController.player

        fun setInPictureInPicture(inPip: Boolean) {
            inPictureInPicture = inPip
            PlayerController.setPip(inPip)
        }
    }

    private lateinit var playerController: PlayerController
    private val disposables = CompositeDisposable()
    private val entryPoint by lazy { EntryPointAccessors.fromApplication(requireContext(), VideoPlayerEntryPoint::class.java) }
    private val videoId get() = requireArguments().getString("videoId")!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragmentVideoPlayer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The route's fields are the fragment's arguments under their own names.
        val route = requireArguments()
        val image = requireViewById(ViewIds.playerImage) as ImageView
        (requireViewById(ViewIds.toolbar) as Toolbar).setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        loadUrl(image, route.getString("headerImageUrl"))
        ViewCompat.setTransitionName(image, videoId)
        playerController = PlayerController(this, TrackerHolder(), ViewIds.playerContainer, ViewIds.contentContainer,
            overlayEnabled = false, listener = this, autoPlay = true)
        val startTime = route.get("startTime") as Long?
        val repository = VideoRepository(entryPoint.videoLocalSource(), entryPoint.videoRemoteSource())
        disposables.add(repository.getVideoWithFallback(videoId, startTime != null, CLIENT)
            .map { page -> page.rawData as VideoEntity }
            .flatMap { video -> entryPoint.database().videoHistoryDao().findById(video.id).map { it.lastPosition }.onErrorReturnItem(0L).map { video to it } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (video, saved) -> showVideo(video, startTime ?: saved) }, { logger().error("video $videoId: $it") }))
    }

    private fun showVideo(video: VideoEntity, position: Long) {
        (requireViewById(ViewIds.videoTitle) as TextView).text = video.title
        (requireViewById(ViewIds.videoShow) as TextView).text = video.showName
        (requireViewById(ViewIds.videoInfo) as TextView).text =
            "${DateFormat.getDateFormat(requireContext()).format(Date(video.broadcastDate))} · ${video.duration / 60} Min."
        (requireViewById(ViewIds.videoDescription) as TextView).text = video.synopsis
        val related = requireViewById(ViewIds.relatedList) as LinearLayout
        related.removeAllViews()
        video.relatedItems.filterIsInstance<TeaserEntity>().forEach { teaser ->
            related.addView(TextView(requireContext()).apply { text = teaser.mediumTitle; setTextColor(0xFFFFFFFF.toInt()); setPadding(0, 16, 0, 16) })
        }
        val playerVideo = PlayerVideo(contentId = video.id, title = video.title, subTitle = video.showName, description = video.synopsis,
            streamUrl = video.streamUrl, imageUrl = video.imageUrl, channel = video.channelId, duration = video.duration,
            contentRating = video.contentRating, mcJson = video.mcJson)
        playerController.requestedVideo = playerVideo
        playerController.play(playerVideo, position)
    }

    override fun onResume() {
        super.onResume()
        playerController.onResume(startVideo = true, defaultPort = false, useDivider = false)
    }

    override fun onPause() {
        // The position is saved when the page is left, so the next visit starts there.
        val video = playerController.requestedVideo
        if (video != null && PlayerController.playerConnected) {
            val entry = VideoHistoryEntity(video.contentId, playerController.playbackPositionSeconds().inWholeMilliseconds, System.currentTimeMillis())
            val dao = entryPoint.database().videoHistoryDao()
            Completable.fromAction { dao.upsert(entry) }.subscribeOn(Schedulers.io()).subscribe()
        }
        super.onPause()
    }

    override fun onStop() {
        playerController.onStopped(requireActivity().isChangingConfigurations)
        super.onStop()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onVariantSelected(selectedVariant: String, title: String, subTitle: String?) {}

    override fun onUiVisibilityChanged(visible: Boolean) {}

    override fun onRecommendationSelected(id: String) {}

    override fun onKeyEvent(event: KeyEvent): Boolean = playerController.dispatchKeyEvent(event)

    override fun onPlayerExit() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onStreamSelected(source: MultiStreamSource) {}

    /** The picture-in-picture window's play, pause, rewind and forward buttons. */
    override fun onMediaControlIntent(intent: Intent) = playerController.handleMediaControlIntent(intent)
}
