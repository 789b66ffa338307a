/*
 * Turns show data into SeriesEntity rows from three sources: a stored TeaserEntity, a SeriesResult
 * API model and an Apollo GraphQL ShowsPage. The two list mappers put a grouping label in the
 * fifth constructor argument. For SeriesResult that label is the compilation key; for the GraphQL
 * page it is a glossary letter or "#". Every GraphQL entry passes through the private TeaserDetail
 * mapper, so its channel, title and image rules sit in one place. The functions keep no state, so
 * they can be called in any order.
 */
package de.dradefen.dalletec.data.database.series

import de.dradefen.dalletec.api.model.ard.shows.SeriesResult
import de.dradefen.dalletec.data.database.teaser.TeaserEntity
import de.dradefen.dalletec.data.database.teaser.TeaserEntityMapper
import de.dalletec.api.graphql.apollo.ShowsPageQuery
import de.dalletec.api.graphql.apollo.fragment.TeaserDetail

class SeriesEntityMapper {

    companion object {

        /**
         * Copies id, channel and series name from the teaser entity. If the image map has no
         * "aspect16x9" entry, the image becomes "" rather than null. The fifth and sixth arguments
         * are always "" here, so an entity built this way has no grouping label.
         */
        fun map(teaserEntity: TeaserEntity) = SeriesEntity(
            teaserEntity.id,
            teaserEntity.channel,
            teaserEntity.seriesName,
            teaserEntity.images["aspect16x9"] ?: "",
            "",
            ""
        )

        /**
         * Only the first widget is read, and first() throws NoSuchElementException when widgets is
         * empty. Each teaser gets its compilation key as its label. For example, a key "A" that
         * holds 3 teasers yields 3 entities labelled "A". The output follows the iteration order
         * of the compilations map.
         */
        fun map(channel: String, result: SeriesResult): List<SeriesEntity> =
            result.widgets.first().let {
                mutableListOf<SeriesEntity>().apply {
                    for (key in it.compilations.keys) {
                        // The key comes from this same map's key set. The !! still throws if the
                        // value stored for that key is null.
                        it.compilations[key]!!
                            .teasers
                            .forEach { teaser ->
                                add(SeriesEntity(teaser.id, channel, teaser.shortTitle, teaser.images.aspect16x9?.src ?: "", key, ""))
                            }
                    }
                }
            }

        /**
         * Glossary buckets are appended in a fixed order: "#" first, then A to Z. The result is
         * therefore already grouped by letter. An empty bucket adds nothing, but a null bucket
         * throws NullPointerException at its !!, and no list is returned then.
         */
        fun map(channel: String, page: ShowsPageQuery.ShowsPage): List<SeriesEntity> =
            mutableListOf<SeriesEntity>().apply {
                // The shows09 bucket is labelled "#" instead of with a letter.
                page.glossary().shows09()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "#")
                    )
                }
                page.glossary().showsA()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "A")
                    )
                }
                page.glossary().showsB()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "B")
                    )
                }
                page.glossary().showsC()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "C")
                    )
                }
                page.glossary().showsD()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "D")
                    )
                }
                page.glossary().showsE()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "E")
                    )
                }
                page.glossary().showsF()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "F")
                    )
                }
                page.glossary().showsG()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "G")
                    )
                }
                page.glossary().showsH()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "H")
                    )
                }
                page.glossary().showsI()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "I")
                    )
                }
                page.glossary().showsJ()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "J")
                    )
                }
                page.glossary().showsK()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "K")
                    )
                }
                page.glossary().showsL()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "L")
                    )
                }
                page.glossary().showsM()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "M")
                    )
                }
                page.glossary().showsN()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "N")
                    )
                }
                page.glossary().showsO()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "O")
                    )
                }
                page.glossary().showsP()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "P")
                    )
                }
                page.glossary().showsQ()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "Q")
                    )
                }
                page.glossary().showsR()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "R")
                    )
                }
                page.glossary().showsS()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "S")
                    )
                }
                page.glossary().showsT()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "T")
                    )
                }
                page.glossary().showsU()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "U")
                    )
                }
                page.glossary().showsV()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "V")
                    )
                }
                page.glossary().showsW()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "W")
                    )
                }
                page.glossary().showsX()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "X")
                    )
                }
                page.glossary().showsY()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "Y")
                    )
                }
                page.glossary().showsZ()!!.forEach {
                    add(
                        map(it.fragments().teaserDetail(), channel, "Z")
                    )
                }
            }

        /**
         * Every GraphQL entry is mapped here. The channel comes from
         * TeaserEntityMapper.getChannel, which is given the publication partner (null when
         * publicationService is absent) and the caller's channel. A null shortTitle throws. A null
         * at any optional step of the image chain gives "". The letter becomes the grouping label,
         * and the last argument is always "".
         */
        private fun map(teaser: TeaserDetail, channel: String, letter: String) = SeriesEntity(
            teaser.id(),
            TeaserEntityMapper.getChannel(teaser.publicationService()?.partner(), channel),
            teaser.shortTitle()!!,
            teaser.images().fragments().teaserImageFragment().aspect16x9()?.fragments()?.teaserZImageFragment()?.src() ?: "",
            letter,
            ""
        )
    }
}
