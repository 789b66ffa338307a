/*
 * Holds one media event's fields as a kotlinx-serializable value; every field has a default, so
 * input missing any key still decodes.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

/**
 * Unlike the empty-string defaults above them, the theme and buffering fields default to null,
 * meaning not set.
 */
@Serializable
data class ATIMediaObject(
    val action: String = "",
    val playerId: String = "",
    val mediaLabel: String = "",
    val mediaLevel2: String = "",
    val mediaTheme1: String? = null,
    val mediaTheme2: String? = null,
    val mediaTheme3: String? = null,
    val isBuffering: Boolean? = null,
)
