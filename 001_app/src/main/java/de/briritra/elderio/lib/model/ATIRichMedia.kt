/*
 * Holds rich-media tracking attributes decoded with kotlinx.serialization; every property has a
 * default, so absent keys decode to empty strings, null or an empty map.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

@Serializable
data class ATIRichMedia(
    val mediaType: String = "",
    val playerId: String? = null,
    val mediaLevel2: String = "",
    val mediaLabel: String = "",
    val mediaTheme1: String? = null,
    val mediaTheme2: String? = null,
    val mediaTheme3: String? = null,
    val duration: String = "",
    val broadcastMode: String = "",
    val webdomain: String? = null,
    val refreshDuration: Map<Int, Int> = emptyMap(),
)
