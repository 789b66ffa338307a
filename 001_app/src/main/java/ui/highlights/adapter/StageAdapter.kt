/*
 * Builds and binds the individual stage pages of the highlights carousel. Each of six model
 * classes maps to a TeaserBinder, and that map decides both which items this factory accepts and
 * how a page is filled. A click on a page first makes its overlay transparent, then calls
 * clickListener with the item cast to the class its binder was registered for. Turning nested
 * scrolling off fades the last hidden overlay back in.
 */
package ui.highlights.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import app.config4.BroadcastTeaserBinder
import app.config4.ClipTeaserBinder
import app.config4.CollectionTeaserBinder
import app.config4.LiveTeaserBinder
import app.config4.TeaserBinder
import app.config4.TopicTeaserBinder
import app.config4.VideoPlaylistViewModel
import app.config4.VideoTeaserBinder
import app.live.LiveChannel
import app.live.LiveEvent
import app.model.content.TeaserTrackingBase
import app.model.playlist.VideoModel
import app.model2.CompilationModel
import app.model2.PageModel
import app.res.LayoutIds
import app.series.SeriesModel
import de.dradefen.dalletec.styling.widget.teaser.StageView
import teaser.tracking.SectionViewHolder
import res.WidgetIds
import teaser.tracking.SectionHolderFactory

class StageAdapter(
    private val clickListener: BasicButton,
    videoStageViewModel: VideoPlaylistViewModel,
    private val themeRes: Int,
    darkPalette: Boolean
) :
    SectionHolderFactory(LayoutIds.stageTeaser) {

    /**
     * Lookups use the exact runtime class, so a subclass of a registered model is neither accepted
     * nor bound.
     */
    private val handlers: MutableMap<Class<*>?, TeaserBinder> = LinkedHashMap()
    /**
     * Holds only the overlay last hidden by a click, shared across all holders;
     * setNestedScrollEnabled fades this one back in.
     */
    private var stageView: View? = null

    init {
        handlers[LiveEvent::class.java] = LiveTeaserBinder(darkPalette)
        handlers[LiveChannel::class.java] = BroadcastTeaserBinder(darkPalette)
        handlers[CompilationModel::class.java] = ClipTeaserBinder()
        handlers[VideoModel::class.java] = VideoTeaserBinder(videoStageViewModel, darkPalette)
        handlers[SeriesModel::class.java] = TopicTeaserBinder(darkPalette)
        handlers[PageModel::class.java] = CollectionTeaserBinder()
    }

    private fun hideOverlay(stageView: View) {
        this.stageView = stageView.findViewById<View>(WidgetIds.stageOverlay)
        // Made fully transparent at once, without animation.
        this.stageView!!.alpha = 0f
    }

    override fun inflateView(parent: ViewGroup, layoutId: Int): View {
        val themedContext: Context = ContextThemeWrapper(parent.context, themeRes)
        return LayoutInflater.from(themedContext).inflate(layoutId, parent, false)
    }

    override fun isForItem(item: Any): Boolean {
        return handlers[item.javaClass] != null
    }

    override fun createSectionViewHolder(itemView: View): SectionViewHolder {
        return StageViewHolder(itemView)
    }

    override fun setNestedScrollEnabled(enabled: Boolean) {
        super.setNestedScrollEnabled(enabled)
        if (!enabled) {
            if (stageView != null) {
                // Fades back to opaque over 800 ms.
                stageView!!.animate()
                    .alpha(1f)
                    .setDuration(800)
            }
        }
    }

    inner class StageViewHolder(view: View) :
        SectionViewHolder(view) {

        private val stageView: StageView
        private val clickListener = View.OnClickListener { view: View ->
            clickedStage(view)
        }

        init {
            this.stageView = view as StageView
        }

        /**
         * Looks up the binder for the currently bound item; null when nothing is bound.
         */
        private val handler: TeaserBinder?
            get() {
                val trackable = item as TeaserTrackingBase?
                if (trackable == null) {
                    return null
                }
                return handlers[trackable.javaClass]
            }

        private fun clickedStage(view: View) {
            hideOverlay(stageView)
            clicked()
        }

        private fun clicked() {
            val trackable = item as TeaserTrackingBase?
            if (trackable == null) {
                return
            }
            val handler = handler
            // Each binder type stands for the model class it was registered with in init, so each
            // cast matches. A binder not listed here makes the click do nothing.
            when (handler) {
                is VideoTeaserBinder -> {
                    this@StageAdapter.clickListener.onItemClicked(trackable as VideoModel)
                }

                is LiveTeaserBinder -> {
                    this@StageAdapter.clickListener.onItemClicked(trackable as LiveEvent)
                }

                is BroadcastTeaserBinder -> {
                    this@StageAdapter.clickListener.onItemClicked(trackable as LiveChannel)
                }

                is ClipTeaserBinder -> {
                    this@StageAdapter.clickListener.onItemClicked(trackable as CompilationModel)
                }

                is TopicTeaserBinder -> {
                    this@StageAdapter.clickListener.onItemClicked(trackable as SeriesModel)
                }

                is CollectionTeaserBinder -> {
                    this@StageAdapter.clickListener.onItemClicked(trackable as PageModel)
                }
            }
        }

        /**
         * Only video teasers have a playlist action; the stage view, the video and the outer
         * listener are handed to VideoTeaserBinder.bindPlaylistAction.
         */
        private fun playlistClicked(view: View) {
            val trackable = item as TeaserTrackingBase?
            if (trackable == null) {
                return
            }
            val handler = handlers[trackable.javaClass]
            if (handler is VideoTeaserBinder) {
                handler.bindPlaylistAction(
                    stageView,
                    trackable as VideoModel,
                    this@StageAdapter.clickListener
                )
            }
        }

        override fun bind(item: Any) {
            bindItem(item as TeaserTrackingBase)
        }

        fun bindItem(item: TeaserTrackingBase) {
            super.bind(item)
            val binder = handlers[item.javaClass]
            // An item without a registered binder is left unbound.
            binder?.bind(stageView, item)
        }

        override fun attachListeners() {
            super.attachListeners()
            // The page and its play button share one listener, so both hide the overlay and report
            // the same click.
            stageView.setOnClickListener(this.clickListener)
            stageView.playButton.setOnClickListener(this.clickListener)
            stageView.playlistButton.setOnClickListener { view: View -> this.playlistClicked(view) }
        }

        override fun recycle() {
            stageView.tag = null
            stageView.contentDescription = null
            // The binder for the currently bound item resets the view before the base recycle
            // runs.
            handler?.prepare(stageView)
            super.recycle()
        }
    }
}
