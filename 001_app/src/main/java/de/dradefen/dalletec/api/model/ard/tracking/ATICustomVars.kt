/*
 * Holds ten nullable text and number values that Moshi maps to and from JSON; a key absent from
 * the input leaves its field null.
 */
package de.dradefen.dalletec.api.model.ard.tracking

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ATICustomVars(
    val clipTitle: String?,
    val mediaType: String?,
    val lra: String?,
    val channel: String?,
    val show: String?,
    val contentTypes: String?,
    val mediaDistributionType: Int?,
    val contentId: Int?,
    val metadataId: String?,
    val clipLength: Int?,
)
