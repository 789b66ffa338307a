package app.player4

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import app.model.playlist.VideoModel
import app.player2.ExoMediaElement
import app.res.LayoutIds
import app.res.ViewIds
import app.ui.base.BaseFragment
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import res.loadUrl

/**
 * The screen of [VideoRoute]: the header image of the item and the player below the toolbar.
 * One Media3 player view is shared by every visit, as the player library keeps one session.
 */
class VideoPlayerFragment : BaseFragment() {

    /** MainActivity hands key events to the screen that implements this. */
    interface KeyEventHandler {
        fun onKeyEvent(event: KeyEvent): Boolean
    }

    companion object {
        private const val HEADER_IMAGE_WIDTH = 1280
        private var sharedPlayer: ExoMediaElement? = null
        private var inPictureInPicture = false

        /** The image shown in the header while the item loads: the teaser's own image. */
        fun headerImageUrl(item: VideoModel): String = item.images.getImageUrl(ImageType.ASPECT_RATIO_16x9, HEADER_IMAGE_WIDTH)

        fun isPipEnabled(): Boolean = sharedPlayer != null

        fun player(): ExoMediaElement = requireNotNull(sharedPlayer)

        fun setInPictureInPicture(inPip: Boolean) {
            inPictureInPicture = inPip
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragmentVideoPlayer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The route's fields are the fragment's arguments under their own names.
        val route = requireArguments()
        val image = requireViewById(ViewIds.playerImage) as ImageView
        (requireViewById(ViewIds.toolbar) as Toolbar).setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        loadUrl(image, route.getString("headerImageUrl"))
        ViewCompat.setTransitionName(image, route.getString("videoId"))
        val player = sharedPlayer ?: ExoMediaElement(requireContext().applicationContext).also { sharedPlayer = it }
        (player.parent as? ViewGroup)?.removeView(player)
        (requireViewById(ViewIds.playerContainer) as FrameLayout).addView(player)
    }

    override fun onDestroyView() {
        sharedPlayer?.let { (it.parent as? ViewGroup)?.removeView(it) }
        super.onDestroyView()
    }
}
