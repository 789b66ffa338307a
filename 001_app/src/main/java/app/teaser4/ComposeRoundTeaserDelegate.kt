/*
 * Shows a wrapped teaser as a Compose Teaser inside a list and gives a text description of it. The
 * list's adapter asks isForItem first. Then renderItem casts the item to
 * RoundTeaserDelegateModelWrapper and hands it to createComposeContent, while describeItem makes
 * the same cast and returns getTeaserText. The click, the cover image and the text all come from
 * the wrapper's originalDelegateModel.
 */
package app.teaser4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.recyclerview.widget.RecyclerView
import app.ard.model.RoundTeaserDelegateModelWrapper
import app.injection.rememberTeaserFactory
import app.lint.ComposeItemDelegate
import app.lint.TeaserFactory
import app.live.LiveChannel
import app.live.LiveEvent
import app.mainlist.ItemActionHandler
import app.model.content.TeaserTrackingBase
import app.model.playlist.VideoModel
import app.model2.CompilationModel
import app.model2.PageModel
import app.model2.TeaserSetModel
import app.res.LayoutIds
import app.series.SeriesModel
import app.series.SeriesRelatedContentModel
import designsystem.foundation.AspectRatio
import teaser.tracking.ScrollStateManager
import teasers.Teaser
import ui.model.Block

class ComposeRoundTeaserDelegate(
    listId: Int?,
    private val delegateClickHandler: ItemActionHandler,
    scrollStateManager: ScrollStateManager,
    recycledViewPool: RecyclerView.RecycledViewPool,
) : ComposeItemDelegate<TeaserTrackingBase>(
    LayoutIds.composeRoundTeaser,
    listId,
    scrollStateManager,
    recycledViewPool,
) {
    @Composable
    fun createComposeContent(item: RoundTeaserDelegateModelWrapper, position: Int) {
        val teaserFactory = rememberTeaserFactory()
        // The variant passed to Teaser is always Block.UnsupportedTeaserModel, whatever type the
        // wrapped model has.
        val supportedModel = Block.UnsupportedTeaserModel

        // Keyed on the factory, this delegate and the item, so the click lambda is rebuilt when
        // any of them changes. It dispatches item.originalDelegateModel, not the wrapper.
        val onClick = remember(teaserFactory, this, item) {
            {
                teaserFactory.dispatchClick(delegateClickHandler, item.originalDelegateModel)
            }
        }

        // The cover is given as a function of aspect ratio and remembered per item, so Teaser asks
        // for the URL at the ratio it draws, and a new item gets a new function.
        Teaser(onClick = onClick, coverUrl = remember(item) {
            { aspectRatio: AspectRatio ->
                TeaserFactory.buildImageUrl(item.originalDelegateModel, aspectRatio)
            }
        }, teaserVariant = supportedModel)
    }

    /**
     * Chooses the text by the wrapped model's type: longTitle for live events, live channels,
     * pages, compilations, series and videos; title for teaser sets and series related content;
     * and an empty string for any other type.
     */
    fun getTeaserText(item: RoundTeaserDelegateModelWrapper): String {
        return when (val teaser = item.originalDelegateModel) {
            is LiveEvent -> {
                teaser.longTitle
            }

            is LiveChannel -> {
                teaser.longTitle
            }

            is PageModel -> {
                teaser.longTitle
            }

            is CompilationModel -> {
                teaser.longTitle
            }

            is SeriesModel -> {
                teaser.longTitle
            }

            is VideoModel -> {
                teaser.longTitle
            }

            is TeaserSetModel -> {
                teaser.title
            }

            is SeriesRelatedContentModel -> {
                teaser.title
            }

            else -> {
                ""
            }
        }
    }

    override fun isForItem(item: Any): Boolean = item is RoundTeaserDelegateModelWrapper

    @Composable
    override fun renderItem(item: TeaserTrackingBase, position: Int) {
        // The cast holds because isForItem accepts only RoundTeaserDelegateModelWrapper; any other
        // item would throw ClassCastException here.
        val roundTeaserWrapper = item as RoundTeaserDelegateModelWrapper
        createComposeContent(roundTeaserWrapper, position)
    }

    override fun describeItem(adapterItems: TeaserTrackingBase): String {
        return getTeaserText(adapterItems as RoundTeaserDelegateModelWrapper)
    }
}
