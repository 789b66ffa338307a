/*
 * Turns stored widgets and their teasers into the list models the UI shows. toHighlightList is the
 * main path: for each widget it picks one list builder from the widget type and the set of teaser
 * types. That builder maps the widget's teasers through TeaserMapper and usually keeps only
 * teasers of its own type. toGuideList separately gathers guide items across widgets, and the
 * video-based builders share toVideoModelList.
 */
package de.dradefen.dalletec.domain.mappers

import de.dradefen.dalletec.api.model.ard.widgets.Widget
import de.dradefen.dalletec.data.database.teaser.TeaserEntity
import de.dradefen.dalletec.data.database.widget.WidgetEntity
import de.dradefen.dalletec.domain.uimodels.compilations.CompilationList
import de.dradefen.dalletec.domain.uimodels.compilations.CompilationModel
import de.dradefen.dalletec.domain.uimodels.guide.GuideItem
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.lists.RalsaNo
import de.dradefen.dalletec.domain.uimodels.live.LiveChannel
import de.dradefen.dalletec.domain.uimodels.live.LiveChannelList
import de.dradefen.dalletec.domain.uimodels.live.LiveEvent
import de.dradefen.dalletec.domain.uimodels.live.LiveEventList
import de.dradefen.dalletec.domain.uimodels.series.SeriesList
import de.dradefen.dalletec.domain.uimodels.series.SeriesModel
import de.dradefen.dalletec.domain.uimodels.teasers.TeaserType
import de.dradefen.dalletec.domain.uimodels.video.HighlightsList
import de.dradefen.dalletec.domain.uimodels.video.MovieList
import de.dradefen.dalletec.domain.uimodels.video.VideoModel
import de.dradefen.dalletec.domain.uimodels.video.VideoTitledList

class WidgetMapper {

    companion object {
        fun toGuideList(widgets: List<WidgetEntity>): List<GuideItem> {
            val list = mutableListOf<GuideItem>()
            widgets.forEach {
                // Only the first teaser's type is checked; when it is a guide teaser, the widget's
                // whole teaser list goes to TeaserMapper.mapGuide, and the results from all such
                // widgets are joined in widget order.
                if (it.teasers.isNotEmpty() && it.teasers.first().type == TeaserType.TYPE_GUIDE) {
                    list.addAll(TeaserMapper.mapGuide(it.teasers))
                }
            }
            return list
        }

        /**
         * Widgets without teasers add nothing, and every other widget adds at most one model, so
         * the result can be shorter than the input.
         */
        fun toHighlightList(widgets: List<WidgetEntity>, useStage: Boolean, genericLists: Boolean) = mutableListOf<DelegateModel>().apply {
            widgets.forEach { widget ->
                if (widget.teasers.isNotEmpty()) {
                    // A stage widget with useStage false is not dropped but goes through the
                    // teaser-type branches below.
                    if (widget.type == Widget.TYPE_STAGE && useStage) {
                        val stage = toHighlights(widget)
                        add(stage)
                    } else {
                        // toSet keeps first-seen order, so first() below is the type of the
                        // widget's first teaser.
                        val gleiche_teaser = widget.teasers.map { it.type }.toSet()
                        // Any poster teaser wins over the other cases, even with mixed types and
                        // genericLists set; toMovies then keeps only the poster teasers.
                        if (gleiche_teaser.contains(TeaserType.TYPE_POSTER)) {
                            val movies = toMovies(widget)
                            add(movies)
                        } else if (gleiche_teaser.size != 1 && genericLists) {
                            add(toRalsaNo(widget))
                        } else {
                            // Reached for a single type, or for mixed types when genericLists is
                            // false. For example, the types ondemand, live, ondemand give a
                            // VideoTitledList of the two on-demand teasers, and the live one is
                            // dropped. A first type not listed here, such as the guide type, adds
                            // nothing.
                            when (gleiche_teaser.first()) {
                                TeaserType.TYPE_ONDEMAND -> add(toVideoTitledList(widget))
                                TeaserType.TYPE_LIVE -> add(toLiveChannelList(widget))
                                TeaserType.TYPE_LIVE_EVENT -> add(toLiveEventList(widget))
                                TeaserType.TYPE_SHOW -> add(toSeriesList(widget))
                                TeaserType.TYPE_COMPILATION -> add(toCompilationsList(widget))
                            }
                        }
                    }
                }
            }
        }

        fun toLiveEventList(widget: WidgetEntity) = LiveEventList(
            widget.title,
            arrayListOf<DelegateModel>().apply {
                widget.teasers.forEach {
                    val teaser = TeaserMapper.map(it)
                    // Results of TeaserMapper.map that are not LiveEvent instances, including
                    // null, are skipped.
                    if (teaser is LiveEvent) {
                        add(teaser)
                    }
                }
            }
        )

        fun toRalsaNo(widget: WidgetEntity) = RalsaNo(
            widget.title,
            arrayListOf<DelegateModel>().apply {
                widget.teasers.forEach {
                    // Keeps every teaser that TeaserMapper.map turns into a non-null model,
                    // whatever its type, in teaser order.
                    TeaserMapper.map(it)?.let { teaser ->
                        add(teaser)
                    }
                }
            }
        )

        fun toSeriesList(widget: WidgetEntity) = SeriesList(
            widget.title,
            arrayListOf<SeriesModel>().apply {
                widget.teasers.forEach {
                    // Teasers of other types are left out, so a list can be empty even though its
                    // widget had teasers; the same holds for the compilation and live channel
                    // lists below.
                    if (it.type == TeaserType.TYPE_SHOW) {
                        add(TeaserMapper.toSeriesModel(it))
                    }
                }
            }
        )

        fun toCompilationsList(widget: WidgetEntity) = CompilationList(
            widget.title,
            arrayListOf<CompilationModel>().apply {
                widget.teasers.forEach {
                    if (it.type == TeaserType.TYPE_COMPILATION) {
                        add(TeaserMapper.toCompilationsModel(it))
                    }
                }
            }
        )

        fun toLiveChannelList(widget: WidgetEntity) = LiveChannelList(
            widget.title,
            arrayListOf<LiveChannel>().apply {
                widget.teasers.forEach {
                    if (it.type == TeaserType.TYPE_LIVE) {
                        add(TeaserMapper.toLiveChannel(it))
                    }
                }
            }
        )

        fun toMovies(widget: WidgetEntity) = MovieList(
            widget.title,
            toVideoModelList(widget.teasers, TeaserType.TYPE_POSTER)
        )

        fun toVideoTitledList(widget: WidgetEntity) = VideoTitledList(
            widget.title,
            toVideoModelList(widget.teasers)
        )

        /**
         * Works like toVideoTitledList but takes its title from the given channel string instead
         * of the widget title.
         */
        fun toChannelVideoTitledList(widget: WidgetEntity, channel: String) = VideoTitledList(
            channel,
            toVideoModelList(widget.teasers)
        )

        fun toHighlights(widget: WidgetEntity): HighlightsList {
            val highlights = mutableListOf<DelegateModel>()
            widget.teasers.forEach {
                // Live and live-event teasers both become models via toLiveEvent; poster, guide
                // and any other types are dropped, and the widget title is not passed on.
                when (it.type) {
                    TeaserType.TYPE_ONDEMAND -> {
                        highlights.add(TeaserMapper.toVideoModel(it))
                    }
                    TeaserType.TYPE_SHOW -> {
                        highlights.add(TeaserMapper.toSeriesModel(it))
                    }
                    TeaserType.TYPE_COMPILATION -> {
                        highlights.add(TeaserMapper.toCompilationsModel(it))
                    }
                    TeaserType.TYPE_LIVE -> {
                        highlights.add(TeaserMapper.toLiveEvent(it))
                    }
                    TeaserType.TYPE_LIVE_EVENT -> {
                        highlights.add(TeaserMapper.toLiveEvent(it))
                    }
                }
            }
            return HighlightsList(highlights)
        }

        fun toVideoModelList(teasers: List<TeaserEntity>, allowedType: String? = null): MutableList<VideoModel> {
            val list = arrayListOf<VideoModel>()
            teasers.forEach {
                // With no allowedType, both on-demand and poster teasers are taken; with one, only
                // exact matches are taken, so toMovies, which passes TYPE_POSTER, gets posters
                // alone.
                if (allowedType == null) {
                    if (it.type == TeaserType.TYPE_ONDEMAND || it.type == TeaserType.TYPE_POSTER) {
                        list.add(TeaserMapper.toVideoModel(it))
                    }
                } else if (it.type == allowedType) {
                    list.add(TeaserMapper.toVideoModel(it))
                }
            }
            return list
        }
    }

}
