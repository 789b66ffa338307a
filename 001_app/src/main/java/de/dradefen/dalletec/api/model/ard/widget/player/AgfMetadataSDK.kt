/*
 * Holds nineteen nullable strings whose property names double as the JSON keys that
 * AgfMetadataSDKJsonAdapter reads and writes, so none of them is required.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgfMetadataSDK(
    val assetid: String?,
    val type: String?,
    val program: String?,
    val title: String?,
    val length: String?,
    val livestream: String?,
    val uurl: String?,
    val nol_c2: String?,
    val nol_c5: String?,
    val nol_c7: String?,
    val nol_c8: String?,
    val nol_c9: String?,
    val nol_c10: String?,
    val nol_c12: String?,
    val nol_c15: String?,
    val nol_c16: String?,
    val nol_c18: String?,
    val nol_c19: String?,
    val nol_c20: String?,
)
