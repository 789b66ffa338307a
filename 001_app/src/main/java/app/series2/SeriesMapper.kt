/*
 * Builds SeriesEntity values either from a whole series page or from the teasers inside a list of
 * widgets. Show teasers go through teaserToSeries, and every other teaser type is built inline
 * with its own id and target rules. Channel names come from ChannelRegistry for pages and from
 * ChannelAliases for teasers.
 */
package app.series2

import app.api.widget.TeaserImageMapper
import app.api.widget.WidgetMapper
import app.api.widget.copyPianoFields
import app.data3.ChannelRegistry
import de.dradefen.dalletec.api.model.ard.constants.TeaserType
import de.dradefen.dalletec.api.model.ard.page.SeriesPage
import de.dradefen.dalletec.api.model.ard.widget.Widget
import de.dradefen.dalletec.api.model.ard.widget.WidgetTeaser

internal object SeriesMapper {
    /**
     * Single wins when both flags are set, and neither flag gives SHOW_SERIES, so UNKNOWN never
     * comes from here.
     */
    private fun seriesTypeOf(isSingle: Boolean, isSeason: Boolean) = when {
        isSingle -> SeriesType.SINGLE_SERIES
        isSeason -> SeriesType.SEASON_SERIES
        else -> SeriesType.SHOW_SERIES
    }

    /**
     * The resolved channel fills both channel and target; letter stays empty, and teaserType and
     * targetLink stay null.
     */
    fun pageToSeries(
        id: String,
        page: SeriesPage,
        isSingle: Boolean,
        isSeason: Boolean
    ): SeriesEntity {
        val channel = ChannelRegistry.resolveChannelName(page.publicationService?.partner)
        return SeriesEntity(
            id,
            channel,
            page.publicationService?.name.orEmpty(),
            channel,
            page.title,
            TeaserImageMapper.extractUrls(page.images),
            "",
            page.synopsis.orEmpty(),
            seriesTypeOf(isSingle, isSeason),
            page.isChildContent == true,
            page.isFamilyFriendly == true,
            trackingPiano = WidgetMapper.trackingPianoToMap(page.trackingPiano),
            // A show's own page names it: stored from there (a subscription), its tile shows the name.
            isTitleVisible = true,
        )
    }

    fun widgetsToSeries(
        channel: String,
        widgets: List<Widget>
    ): List<SeriesEntity> {
        // Entities follow widget order, then teaser order, and an empty widget list yields an
        // empty list.
        val results = mutableListOf<SeriesEntity>()
        for (widget in widgets) {
            for (teaser in widget.teasers) {
                // Runs on each teaser with its widget's tracking data before the teaser's
                // trackingPiano is read below.
                copyPianoFields(teaser, widget.trackingPiano)
                // SHOW teasers take channel and target from the publication partner; every other
                // type, including a null type, takes its target from the link partner and its
                // channel from the caller.
                when (teaser.type) {
                    TeaserType.SHOW -> {
                        results.add(teaserToSeries(teaser, widget.title))
                    }

                    else -> {
                        val reference = teaser.links.target
                        val rawPartner = reference?.partner ?: ""
                        // For example, a partner of "das_erste" becomes "daserste", and a missing
                        // partner gives an empty string that mapChannel returns unchanged.
                        val partDataName = ChannelAliases.mapChannel(rawPartner)
                        val pubName = teaser.publicationService?.name.orEmpty()
                        // "ard" is not kept as a target channel
                        val target = if (partDataName != "ard") partDataName else ""

                        // External links use the href as id and other teasers the URL id; either
                        // falls back to the teaser's own id.
                        val id =
                            if (teaser.type == TeaserType.EXTERNAL_LINK)
                                reference?.href ?: teaser.id
                            else reference?.urlId ?: teaser.id
                        // Here the widget title fills the letter field and the synopsis stays
                        // empty.
                        results.add(
                            SeriesEntity(
                                id,
                                channel,
                                pubName,
                                target,
                                teaser.mediumTitle,
                                TeaserImageMapper.extractUrls(teaser.images),
                                widget.title,
                                "",
                                SeriesType.fromCoreAssetType(teaser.coreAssetType),
                                teaser.isChildContent == true,
                                teaser.isFamilyFriendly == true,
                                teaser.type,
                                trackingPiano = WidgetMapper.trackingPianoToMap(teaser.trackingPiano),
                                isTitleVisible = teaser.titleVisible == true,
                            )
                        )
                    }
                }
            }
        }
        return results
    }

    private fun teaserToSeries(teaser: WidgetTeaser, title: String): SeriesEntity {
        // This value becomes the entity id, and the targetLink field is left null.
        val targetLink = teaser.links.target?.id ?: teaser.id
        // Unlike the inline branch, the partner is lowercased before aliasing, so "Das_Erste" also
        // becomes "daserste"; the result fills both channel and target, and teaserType stays null.
        return (teaser.publicationService?.partner?.lowercase().orEmpty().let {
            ChannelAliases.mapChannel(it)
        }).let {
            SeriesEntity(
                targetLink,
                it,
                teaser.publicationService?.name.orEmpty(),
                it,
                teaser.mediumTitle,
                TeaserImageMapper.extractUrls(teaser.images),
                title,
                "",
                SeriesType.fromCoreAssetType(teaser.coreAssetType),
                teaser.isChildContent == true,
                teaser.isFamilyFriendly == true,
                trackingPiano = WidgetMapper.trackingPianoToMap(teaser.trackingPiano),
                isTitleVisible = teaser.titleVisible == true,
            )
        }
    }
}
