/*
 * Holds one tracking record: two required ints, a required title, optional texts and optional
 * nested custom variables.
 */
package de.dradefen.dalletec.api.model.ard.tracking

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tracking(
    val environmentId: Int,
    val aggregationLevelId: Int,
    val chapter2: String?,
    val chapter3: String?,
    val pageTitle: String,
    val searchText: String?,
    val atiCustomVars: ATICustomVars?,
)
