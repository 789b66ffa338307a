/*
 * Serializable holder pairing optional programme guide details with optional clip details; both
 * default to null, so a decoded payload may carry either, both or neither.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

@Serializable
data class EPGData (
    val epg: EPG? = null,
    val clip: Clip? = null) {

    @Serializable
    data class EPG(
        val title: String,
        val subtitle: String,
        val synopsis: String,
        val image: String,
        val imageTitle: String?,
    )

    @Serializable
    data class Clip(
        val title: String,
        val type: String,
        //Clips haben nicht immer ein Bild
        val image: String?,
        val imageTitle: String?
    )
}
