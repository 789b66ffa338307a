/*
 * Converts a widget from the API model into a WidgetEntity, and converts Piano and legacy tracking
 * data between model objects and string-keyed maps. buildWidgetData walks the widget's teasers in
 * order. For each one it first copies the widget's Piano fields into the teaser's own tracking,
 * then hands the teaser to TeaserMapper. Teasers that become neither a page teaser nor a linked
 * teaser are dropped. liveTeaserItems follows the same copy-then-map path for live teasers only.
 * pianoFromMap and trackingPianoToMap use the same snake_case keys, and mergeWidgetParams lays
 * widget keys over page-level tracking params.
 */
package app.api.widget

import app.database.livestream.LivestreamEntity
import app.teaser3.TeaserMapper
import de.dradefen.dalletec.api.model.ard.constants.TeaserType
import de.dradefen.dalletec.api.model.ard.tracking.Tracking
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import de.dradefen.dalletec.api.model.ard.widget.Widget

abstract class WidgetMapper {
    companion object {
        /**
         * pageContentId is stored as the entity's position, and channelId and page are stored as
         * given. A missing description or compilationType becomes "", and images, when present,
         * are reduced to URLs keyed by the string form of each image type.
         */
        fun buildWidgetData(
            widget: Widget,
            pageContentId: Int,
            channelId: String,
            page: String
        ): WidgetEntity {
            // Each built teaser keeps its original index, so the indexes can have gaps. With three
            // teasers where the middle one has no target id and is no page teaser, the entity gets
            // two teasers built with indexes 0 and 2.
            val teaserItems = buildList {
                widget.teasers.forEachIndexed { index, teaser ->
                    copyPianoFields(teaser, widget.trackingPiano)
                    // Branch order matters: a page or editorial-page teaser with a target always
                    // goes to createTeaserModel, even when its target also has an id. Only the
                    // remaining teasers with a target id become linked teasers.
                    val segmentTeaser = when {
                        teaser.isPageTeaser() ->
                            TeaserMapper.run { teaser.createTeaserModel(widget.id, index) }
                        teaser.links.target?.id != null ->
                            TeaserMapper.run { teaser.createLinkedTeaserModel(widget.id, index) }
                        else -> null
                    }
                    // A null result, whether from TeaserMapper or from the else branch, adds
                    // nothing to the list.
                    segmentTeaser?.let { add(it) }
                }
            }
            return WidgetEntity(
                id = widget.id,
                position = pageContentId,
                title = widget.title,
                type = widget.type,
                page = page,
                channel = channelId,
                titleVisible = widget.titleVisible,
                description = widget.description ?: "",
                images = widget.images?.let { TeaserImageMapper.extractUrls(it).mapKeys { (type, _) -> type.toString() } },
                teasers = teaserItems,
                personalized = widget.personalized,
                compilationType = widget.compilationType ?: "",
                regions = widget.regions,
                links = widget.links,
                userVisibility = widget.userVisibility,
                trackingPiano = widget.trackingPiano,
                persoRecoType = widget.persoRecoType
            )
        }

        /**
         * Each field is read by its snake_case key. A missing, null or non-String value becomes
         * "", so a non-null map gives non-null strings for every string field. teaser_recommended
         * is taken as Boolean? and stays null when the key is absent.
         */
        fun pianoFromMap(data: Map<String, @kotlin.jvm.JvmSuppressWildcards Any?>?): TrackingPiano {
            return if (data != null) {
                TrackingPiano(
                    site = data.getStringOrEmpty("site"),
                    pageId = data.getStringOrEmpty("page_id"),
                    pageTitle = data.getStringOrEmpty("page_title"),
                    pageChapter1 = data.getStringOrEmpty("page_chapter1"),
                    pageChapter2 = data.getStringOrEmpty("page_chapter2"),
                    pageInstitution = data.getStringOrEmpty("page_institution"),
                    pageInstitutionId = data.getStringOrEmpty("page_institution_id"),
                    pagePublisher = data.getStringOrEmpty("page_publisher"),
                    pagePublisherId = data.getStringOrEmpty("page_publisher_id"),
                    pageShow = data.getStringOrEmpty("page_show"),
                    pageShowId = data.getStringOrEmpty("page_show_id"),
                    pageContentTitle = data.getStringOrEmpty("page_content_title"),
                    pageContentId = data.getStringOrEmpty("page_content_id"),
                    teaserRecommended = data["teaser_recommended"] as Boolean?,
                    widgetId = data.getStringOrEmpty("widget_id"),
                    widgetTitle = data.getStringOrEmpty("widget_title"),
                    widgetTyp = data.getStringOrEmpty("widget_typ"),
                    widgetType = data.getStringOrEmpty("widget_type"),
                    widgetSection = data.getStringOrEmpty("widget_section"),
                    teaserTitle = data.getStringOrEmpty("teaser_title"),
                    teaserId = data.getStringOrEmpty("teaser_id"),
                    teaserContentType = data.getStringOrEmpty("teaser_content_type"),
                    teaserInstitution = data.getStringOrEmpty("teaser_institution"),
                    teaserInstitutionId = data.getStringOrEmpty("teaser_institution_id"),
                    teaserRegion = data.getStringOrEmpty("teaser_region")
                )
            } else {
                // With no map, all 25 positional arguments are null. This differs from an empty
                // map, which yields "" for every string field.
                TrackingPiano(
                    null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null
                )
            }
        }

        /**
         * A null tracking gives an empty map. Because filterNulls runs with allowEmptyStrings,
         * every null field, teaser_recommended included, is written as "". So a non-null tracking
         * always yields all 25 keys. For example, a TrackingPiano with only site = "x" maps to
         * site = "x" and 24 other keys holding "".
         */
        fun trackingPianoToMap(tracking: TrackingPiano?): Map<String, Any> {
            return tracking?.run {
                filterNulls(
                    mapOf(
                        "site" to site,
                        "page_id" to pageId,
                        "page_title" to pageTitle,
                        "page_chapter1" to pageChapter1,
                        "page_chapter2" to pageChapter2,
                        "page_institution" to pageInstitution,
                        "page_institution_id" to pageInstitutionId,
                        "page_publisher" to pagePublisher,
                        "page_publisher_id" to pagePublisherId,
                        "page_show" to pageShow,
                        "page_show_id" to pageShowId,
                        "page_content_title" to pageContentTitle,
                        "page_content_id" to pageContentId,
                        "teaser_recommended" to teaserRecommended,
                        "widget_id" to widgetId,
                        "widget_title" to widgetTitle,
                        "widget_typ" to widgetTyp,
                        "widget_type" to widgetType,
                        "widget_section" to widgetSection,
                        "teaser_title" to teaserTitle,
                        "teaser_id" to teaserId,
                        "teaser_content_type" to teaserContentType,
                        "teaser_institution" to teaserInstitution,
                        "teaser_institution_id" to teaserInstitutionId,
                        "teaser_region" to teaserRegion
                    ),
                    allowEmptyStrings = true
                )
            } ?: emptyMap()
        }

        /**
         * Same normalization as trackingPianoToMap: null fields become "", so all six top-level
         * keys are always present. atiCustomVars is a nested map. It is empty when the tracking
         * has no custom vars; otherwise it holds all ten keys, with nulls turned into "".
         */
        fun trackingToMap(tracking: Tracking): Map<String, Any> {
            val customVars = tracking.atiCustomVars
            return filterNulls(
                mapOf(
                    "environmentId" to tracking.environmentId,
                    "aggregationLevelId" to tracking.aggregationLevelId,
                    "chapter2" to tracking.chapter2,
                    "chapter3" to tracking.chapter3,
                    "pageTitle" to tracking.pageTitle,
                    "atiCustomVars" to (customVars?.run {
                        filterNulls(
                            mapOf(
                                "clipTitle" to clipTitle,
                                "mediaType" to mediaType,
                                "lra" to lra,
                                "channel" to channel,
                                "show" to show,
                                "contentTypes" to contentTypes,
                                "metadataId" to metadataId,
                                "mediaDistributionType" to mediaDistributionType,
                                "contentId" to contentId,
                                "clipLength" to clipLength
                            ),
                            allowEmptyStrings = true
                        )
                    } ?: emptyMap())
                ),
                allowEmptyStrings = true
            )
        }

        /**
         * Only LIVE and LIVE_EVENT teasers are kept, and the indexes count within that filtered
         * list: the first live teaser gets 0 even if it is the fifth teaser of the widget. Teasers
         * for which createTeaserItem returns null are dropped without shifting the indexes of the
         * others.
         */
        fun liveTeaserItems(widget: Widget): List<LivestreamEntity> {
            return widget.teasers
                .filter { it.type == TeaserType.LIVE || it.type == TeaserType.LIVE_EVENT }
                .mapIndexedNotNull { index, teaser ->
                    copyPianoFields(teaser, widget.trackingPiano)
                    TeaserMapper.run { teaser.createTeaserItem(index) }
                }
        }

        /**
         * If either map is null or empty, the other is returned unchanged, so two null maps give
         * null. Otherwise pageParams itself is modified and returned. The five widget keys always
         * overwrite the page values, with missing or wrongly typed values becoming "" or false.
         * Example: page {site=a, widget_id=old} and widget {widget_id=w1} give {site=a,
         * widget_id=w1, widget_typ="", widget_type="", widget_title="", teaser_recommended=false}.
         */
        fun mergeWidgetParams(
            pageParams: MutableMap<String, Any?>?,
            widgetParams: MutableMap<String, Any?>?
        ): MutableMap<String, Any?>? {
            if (pageParams.isNullOrEmpty()) return widgetParams
            if (widgetParams.isNullOrEmpty()) return pageParams

            pageParams["widget_id"] = widgetParams["widget_id"] as? String ?: ""
            pageParams["widget_typ"] = widgetParams["widget_typ"] as? String ?: ""
            pageParams["widget_type"] = widgetParams["widget_type"] as? String ?: ""
            pageParams["widget_title"] = widgetParams["widget_title"] as? String ?: ""
            pageParams["teaser_recommended"] = widgetParams["teaser_recommended"] as? Boolean ?: false
            return pageParams
        }

        /**
         * Absent keys, null values and values of any non-String type all give "".
         */
        private fun Map<String, Any?>.getStringOrEmpty(key: String): String {
            return this[key] as? String ?: ""
        }
    }
}
