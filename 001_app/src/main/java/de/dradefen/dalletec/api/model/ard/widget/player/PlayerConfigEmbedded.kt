/*
 * Holds player settings read from JSON, and only the pixel configuration list lacks a default, so
 * it must always be passed explicitly.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerConfigEmbedded(

    val _baseUrl: String? = null,

    val _baseAssetUrl: String? = null,

    val _autoplay: String? = null,

    val _showSubtitelAtStart: Boolean = false,

    val _pixelConfig: List<PixelConfig>?,

    )
