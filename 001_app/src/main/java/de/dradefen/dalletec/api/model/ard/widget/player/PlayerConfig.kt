/*
 * Pairs an optional embedded player configuration with an optional href string.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerConfig(

    val embedded: PlayerConfigEmbedded? = null,

    val href: String? = null,

    )
