/*
 * Provides media teaser view holders for VideoModel items and inflates each teaser under its own
 * theme and size. The adapter's constructor values pass unchanged into every MediaTeaserViewHolder
 * it creates. The FACTORY methods fix width and height for common layouts: create and
 * createForGrid fill the parent's width and wrap the height, while createForRecommendations picks
 * a dimension resource by shelf type.
 */
package app.teaser

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.main.VideoDetailViewModel
import app.model.playlist.ContentShelf.ShelfType
import app.model.playlist.VideoModel
import app.player4.VideoDetailViewModel as PlayerViewModel
import app.res.AppTheme
import app.res.DimenRes
import app.res.LayoutIds
import app.teaser2.ViewHelpers
import de.dradefen.dalletec.styling.widget.teaser.MediaView
import de.dradefen.dalletec.tracking.events.TeaserTracker
import teaser.tracking.SectionHolderFactory

/**
 * The defaults here differ from the factory's: highlighted is false in the constructor but true in
 * create and createForRecommendations.
 */
class TeaserAdapter(
    private val clickListener: TeaserClickListener,
    private val mainViewModel: VideoDetailViewModel,
    private val source: PlayerViewModel? = null,
    private val themeRes: Int = AppTheme.teaser,
    private val expanded: Boolean = true,
    private val highlighted: Boolean = false,
    private val displayType: ShelfType = ShelfType.NORMAL,
    private val width: Int = DimenRes.teaserWidth,
    private val height: Int = -1,
    private val trackingEvents: TeaserTracker?,
    private val style: Int = 1
) : SectionHolderFactory(LayoutIds.mediaTeaser) {

    /**
     * Setting this to false makes isForItem reject every item, so this factory matches no
     * VideoModel items until the flag is set back to true.
     */
    var enabled = true

    /**
     * Wrapping the parent context with themeRes makes the inflated teaser resolve its attributes
     * from that theme. Inflation leaves attaching to the parent to the caller (attachToRoot is
     * false), and setSize then applies this adapter's width and height to the new view.
     */
    override fun inflateView(parent: ViewGroup, layoutId: Int): View =
        LayoutInflater.from(ContextThemeWrapper(parent.context, themeRes)).inflate(layoutId, parent, false).also {
            ViewHelpers.setSize(it, width, height)
        }

    override fun isForItem(item: Any): Boolean = enabled && item is VideoModel

    /**
     * The inflated root must be a MediaView, otherwise the cast throws. The style is applied once,
     * right after the holder is built.
     */
    override fun createSectionViewHolder(view: View) = MediaTeaserViewHolder(
        view as MediaView,
        mainViewModel,
        source,
        clickListener,
        expanded,
        highlighted,
        displayType,
        trackingEvents
    ).also { it.applyStyle(style) }

    /**
     * The screen hosting the teasers implements this listener, and it is handed to each holder
     * unchanged.
     */
    interface TeaserClickListener {
        fun onPopupRequested(view: View, item: VideoModel, type: ShelfType, callback: ((Int) -> Unit)?)
        fun onImageClicked(imageView: ImageView?, videoModel: VideoModel, imageUrl: String, imagePosition: Int, highlighted: Boolean)
    }

    companion object FACTORY {

        /**
         * Passes MATCH_PARENT as width and WRAP_CONTENT as height, so teasers built this way size
         * to their container instead of to DimenRes.teaserWidth.
         */
        fun create(
            clickListener: TeaserClickListener,
            mainViewModel: VideoDetailViewModel,
            source: PlayerViewModel? = null,
            themeRes: Int = AppTheme.teaser,
            expanded: Boolean = true,
            highlighted: Boolean = true,
            displayType: ShelfType = ShelfType.NORMAL,
            eventTracker: TeaserTracker?,
            style: Int = 1
        ): TeaserAdapter =
            TeaserAdapter(
                clickListener,
                mainViewModel,
                source,
                themeRes,
                expanded,
                highlighted,
                displayType,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                eventTracker,
                style
            )

        /** Grid cells: the teaser fills its column's width and wraps its height. */
        fun createForGrid(
            clickListener: TeaserClickListener,
            mainViewModel: VideoDetailViewModel,
            source: PlayerViewModel? = null,
            themeRes: Int = AppTheme.teaser,
            eventTracker: TeaserTracker?
        ): TeaserAdapter = create(clickListener, mainViewModel, source, themeRes, eventTracker = eventTracker)

        /**
         * Width depends on the shelf type. PLAYER_FULLSCREEN_RECOMMENDATIONS gets
         * DimenRes.recommendationTeaserWidth, and any other type, such as NORMAL, gets
         * DimenRes.teaserWidth. Height is -1, as in the constructor default, and style stays at
         * its default of 1.
         */
        fun createForRecommendations(
            clickListener: TeaserClickListener,
            mainViewModel: VideoDetailViewModel,
            source: PlayerViewModel? = null,
            themeRes: Int = AppTheme.teaser,
            expanded: Boolean = true,
            highlighted: Boolean = true,
            displayType: ShelfType = ShelfType.NORMAL,
            eventTracker: TeaserTracker?
        ): TeaserAdapter =
            TeaserAdapter(
                clickListener,
                mainViewModel,
                source,
                themeRes,
                expanded,
                highlighted,
                displayType,
                if (displayType == ShelfType.PLAYER_FULLSCREEN_RECOMMENDATIONS) DimenRes.recommendationTeaserWidth else DimenRes.teaserWidth,
                -1,
                eventTracker
            )
    }
}
