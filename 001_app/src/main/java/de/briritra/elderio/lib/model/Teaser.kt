/*
 * Models a teaser entry for kotlinx.serialization, with a nested Publisher record and a Show
 * record that reuses Publisher. Every property is nullable and defaults to null, so a field
 * missing from the input decodes as null instead of failing.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

@Serializable
data class Teaser(
    val availableTo: String? = null,
    val broadcastedOn: String? = null,
    val duration: Int? = null,
    val id: String? = null,
    val shortTitle: String? = null,
    val longTitle: String? = null,
    val mediumTitle: String? = null,
    val personalized: Boolean? = null,
    val publicationService: Publisher? = null,
    val show: Show? = null,
    val subtitled: Boolean? = null,
    val type: String? = null
) {
    /**
     * Serves as both the teaser's publicationService and Show.publisher, so both decode from the
     * same shape.
     */
    @Serializable
    data class Publisher(
        val name: String? = null,
        val publisherType: String? = null,
        val partner: String? = null,
        val id: String? = null
    )

    @Serializable
    data class Show(
        val id: String? = null,
        val coremediaId: String? = null,
        val title: String? = null,
        val publisher: Publisher? = null,
        val shortSynopsis: String? = null,
        val synopsis: String? = null,
        val longSynopsis: String? = null,
        val groupingType: String? = null,
        val homepage: String? = null
    )
}
